@file:JvmName("AboutComposeCalls")

package app.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp

/*
 * Compose calls of the about/library screens that Java cannot name (Dp and Color parameters or
 * results); colours travel as packed Color values (Long), dp as Float.
 */

fun spacedBy(dp: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(dp.dp)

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

/** Keyboard options with the given capitalization: 1 characters, 2 words, 3 sentences, else none. */
fun keyboardCapitalization(capitalization: Int): KeyboardOptions =
    KeyboardOptions(
        capitalization = when (capitalization) {
            1 -> KeyboardCapitalization.Characters
            2 -> KeyboardCapitalization.Words
            3 -> KeyboardCapitalization.Sentences
            else -> KeyboardCapitalization.None
        }
    )

@Composable
fun circularProgressIndicator(modifier: Modifier, color: Long, strokeWidth: Float) {
    CircularProgressIndicator(modifier, Color(color.toULong()), strokeWidth.dp)
}

@Composable
fun alertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    dismissButton: (@Composable () -> Unit)?,
    title: (@Composable () -> Unit)?,
    text: (@Composable () -> Unit)?
) {
    AlertDialog(onDismissRequest, confirmButton, dismissButton = dismissButton, title = title, text = text)
}
