/*
 * Top-level wrappers compiled into a ComposeCalls class for Java. Each one takes plain primitives,
 * turns them into Compose's Color, Dp, sp, KeyboardType or TextAlign values, and calls the
 * matching Compose API or Modifier extension, returning the new Modifier or object. Colours
 * round-trip as raw bits: Color.value is converted toLong here and back with toULong, so WHITE,
 * BLACK and UNSPECIFIED pass through Java unchanged.
 */
@file:JvmName("ComposeCalls")

package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/*
 * Compose calls for the Java screens. Functions taking Color, Dp, TextUnit or TextAlign get JVM
 * names Java cannot call, so Java reaches them through these: a colour is its packed Color value
 * (Color.value as a long), a dp a float, a font size whole sp (0 = unspecified), a text alignment
 * its TextAlign number (0 = none).
 */

@JvmField val WHITE: Long = Color.White.value.toLong()

@JvmField val BLACK: Long = Color.Black.value.toLong()

/**
 * Passed to text(), this leaves the colour to the style or LocalContentColor; horizontalDivider
 * turns it into the divider's default colour.
 */
@JvmField val UNSPECIFIED: Long = Color.Unspecified.value.toLong()

/** The same packed colour with another alpha. */
fun copyAlpha(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/**
 * Each dp helper wraps the float in Dp, so width(m, 16f) applies 16.dp. The result is a new
 * Modifier, so callers must use it in place of the one they passed in.
 */
fun width(modifier: Modifier, dp: Float): Modifier = modifier.width(dp.dp)

fun height(modifier: Modifier, dp: Float): Modifier = modifier.height(dp.dp)

fun size(modifier: Modifier, dp: Float): Modifier = modifier.size(dp.dp)

fun padding(modifier: Modifier, dp: Float): Modifier = modifier.padding(dp.dp)

/**
 * The sides are start, top, end and bottom, so start and end swap in right-to-left layouts.
 */
fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

fun clickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.clickable(onClick = onClick)

fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
    modifier.background(Color(color.toULong()), shape)

/**
 * Codes 1 to 9 pick a keyboard type, and 0 or any other number gives Unspecified. For example, 6
 * gives the e-mail keyboard and 10 the default.
 */
fun keyboardOptions(keyboardType: Int): KeyboardOptions =
    KeyboardOptions(
        keyboardType = when (keyboardType) {
            1 -> KeyboardType.Text
            2 -> KeyboardType.Ascii
            3 -> KeyboardType.Number
            4 -> KeyboardType.Phone
            5 -> KeyboardType.Uri
            6 -> KeyboardType.Email
            7 -> KeyboardType.Password
            8 -> KeyboardType.NumberPassword
            9 -> KeyboardType.Decimal
            else -> KeyboardType.Unspecified
        }
    )

/**
 * Width and height are in dp; the viewport sizes stay plain floats and set the coordinate space of
 * the path data.
 */
fun imageVectorBuilder(name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float): ImageVector.Builder =
    ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight)

fun addPath(builder: ImageVector.Builder, pathData: List<PathNode>, fill: Brush?): ImageVector.Builder =
    builder.addPath(pathData, fill = fill)

/**
 * Generic so Java can remember any non-null value. The value survives configuration changes only
 * if it can be saved in a Bundle.
 */
@Composable
fun <T : Any> rememberSaved(init: () -> T): T = rememberSaveable(init = init)

@Composable
fun text(
    text: String,
    modifier: Modifier,
    color: Long,
    fontSizeSp: Int,
    fontWeight: FontWeight?,
    textAlign: Int,
    style: TextStyle?
) {
    // A font size of 0 or less means unspecified, so the style's size applies. textAlign 3 gives
    // Center, while 0 gives null and leaves the style's alignment. A null style falls back to
    // TextStyle.Default.
    Text(
        text,
        modifier,
        color = Color(color.toULong()),
        fontSize = if (fontSizeSp > 0) fontSizeSp.sp else TextUnit.Unspecified,
        fontWeight = fontWeight,
        textAlign = when (textAlign) {
            1 -> TextAlign.Left
            2 -> TextAlign.Right
            3 -> TextAlign.Center
            4 -> TextAlign.Justify
            5 -> TextAlign.Start
            6 -> TextAlign.End
            else -> null
        },
        style = style ?: TextStyle.Default
    )
}

@Composable
fun surface(modifier: Modifier, color: Long, content: @Composable () -> Unit) {
    Surface(modifier = modifier, color = Color(color.toULong()), content = content)
}

@Composable
fun icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier, tint: Long) {
    Icon(imageVector, contentDescription, modifier, Color(tint.toULong()))
}

@Composable
fun buttonColors(containerColor: Long): ButtonColors =
    ButtonDefaults.buttonColors(containerColor = Color(containerColor.toULong()))

/**
 * One colour covers the focused, unfocused and disabled states of both text and border, so the
 * field does not change colour with focus. All other parts keep their defaults.
 */
@Composable
fun outlinedTextFieldColors(textColor: Long, borderColor: Long, cursorColor: Long): TextFieldColors =
    OutlinedTextFieldDefaults.colors(
        focusedTextColor = Color(textColor.toULong()),
        unfocusedTextColor = Color(textColor.toULong()),
        disabledTextColor = Color(textColor.toULong()),
        focusedBorderColor = Color(borderColor.toULong()),
        unfocusedBorderColor = Color(borderColor.toULong()),
        disabledBorderColor = Color(borderColor.toULong()),
        cursorColor = Color(cursorColor.toULong())
    )

/** UNSPECIFIED as the colour takes the divider's default colour. */
@Composable
fun horizontalDivider(modifier: Modifier, thickness: Float, color: Long) {
    androidx.compose.material3.HorizontalDivider(modifier, thickness.dp, Color(color.toULong()).takeOrElse { DividerDefaults.color })
}

/**
 * For Brush parameters such as addPath's fill, which takes a Brush rather than a colour.
 */
fun solidColor(color: Long): SolidColor = SolidColor(Color(color.toULong()))
