@file:JvmName("ModifierCalls")

package composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/*
 * Modifier.background and Modifier.padding take Color and Dp, so their JVM names are mangled and
 * Java cannot call them; these pass a packed colour (Long) and dp (Float) through.
 */

fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
    modifier.background(Color(color.toULong()), shape)

fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)
