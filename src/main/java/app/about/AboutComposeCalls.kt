@file:JvmName("AboutComposeCalls")

package app.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

/*
 * Compose calls of the about/library screens that Java cannot name (Dp and Color parameters or
 * results); colours travel as packed Color values (Long), dp as Float.
 */

fun spacedBy(dp: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(dp.dp)

fun solidColor(color: Long): Brush = SolidColor(Color(color.toULong()))

@Composable
fun contentColor(): Long = LocalContentColor.current.value.toLong()

@Composable
fun primaryColor(): Long = MaterialTheme.colorScheme.primary.value.toLong()

/** Checkbox with the given checked-box colour; the box outline and the check mark take otherColor. */
@Composable
fun checkbox(checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, checkedColor: Long, otherColor: Long) {
    Checkbox(
        checked,
        onCheckedChange,
        colors = CheckboxDefaults.colors(
            checkedColor = Color(checkedColor.toULong()),
            uncheckedColor = Color(otherColor.toULong()),
            checkmarkColor = Color(otherColor.toULong())
        )
    )
}
