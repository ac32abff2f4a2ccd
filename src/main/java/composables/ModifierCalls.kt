@file:JvmName("ModifierCalls")

package composables

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/*
 * Modifier.background takes a Color, so its JVM name is mangled and Java cannot call it; this
 * passes a packed colour (Long) through.
 */

fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
    modifier.background(Color(color.toULong()), shape)
