/*
 * Date, text, number, dialog and image helpers shared as top-level extensions and functions by the
 * app's screens. The date helpers turn an integer format key into a pattern through SharedHelpers,
 * then build a new SimpleDateFormat on each call. Normalizing a date means formatting and then
 * reparsing it, so fields outside that pattern are dropped before comparison. The UI helpers build
 * Android dialogs and toasts, style GradientDrawable backgrounds, and load images from Firebase
 * Storage URLs with Glide.
 */
@file:JvmName("AppUtils")
@file:JvmMultifileClass

package app.appointments

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lantarel.CitasClient.App
import com.lantarel.CitasClient.R
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.storage.FirebaseStorage
import app.agenda.SharedHelpers
import java.text.DecimalFormat
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * Mutates the passed Date in place through Calendar.add, so callers holding the same instance see
 * the shift, and overflow rolls into higher fields.
 */
fun addToDateField(date: Date, field: Int, value: Int) {
    val cal = Calendar.getInstance()
    cal.time = date
    cal.add(field, value)
    date.time = cal.time.time
    cal.clear()
}

fun String.parseDate(formato: Int): Date = run {
    SimpleDateFormat(SharedHelpers.dateFormatPattern(formato)).parse(this)
}

/**
 * Formatting and then reparsing with the same pattern discards every field the pattern does not
 * print.
 */
fun Date.normalizeDate(formato: Int): Date = run {
    val formateador = SimpleDateFormat(SharedHelpers.dateFormatPattern(formato))
    formateador.parse(formateador.format(this))
}

/**
 * Parses and reprints the string with one pattern, so the result always follows that pattern's
 * layout.
 */
fun String.reformatDate(formato: Int): String = run {
    val formateador = SimpleDateFormat(SharedHelpers.dateFormatPattern(formato))
    formateador.format(formateador.parse(this))
}

fun Date.formatDate(formato: Int): String = run {
    SimpleDateFormat(SharedHelpers.dateFormatPattern(formato)).format(this)
}

/**
 * The Long literal makes the product Long, so large minute counts do not overflow Int; 90 minutes
 * adds 5,400,000 ms.
 */
fun Date.addMinutes(minutes: Int): Date {
    return Date(this.time + minutes * 60000L)
}

/**
 * The pattern yields weekday, year, month and day separated by hyphens; these are rebuilt as
 * weekday, day, month name and year, so month "03" becomes "Marzo".
 */
fun Date.formatFullDate(currentLocale: Locale): String {
    val sdf = SimpleDateFormat("EEEE-yyyy-MM-dd", currentLocale)
    val formattedDate = sdf.format(this)
    val parts = formattedDate.split("-")
    return "${parts[0].capitalize()} ${parts[3]} ${parts[2].monthName()} ${parts[1]}"
}

fun formatDayOfMonth(date: Date, currentLocale: Locale): String {
    val sdf = SimpleDateFormat("dd", currentLocale)
    return sdf.format(date).capitalize()
}

fun formatWeekday(date: Date, currentLocale: Locale): String {
    val sdf = SimpleDateFormat("EEEE", currentLocale)
    return sdf.format(date).capitalize()
}

fun formatMonth(date: Date, currentLocale: Locale): String {
    val sdf = SimpleDateFormat("MM", currentLocale)
    return sdf.format(date).monthName().capitalize()
}

fun formatYear(date: Date, currentLocale: Locale): String {
    val sdf = SimpleDateFormat("yyyy", currentLocale)
    return sdf.format(date).capitalize()
}

/**
 * Fixed English locale plus root lowercasing gives a device-independent key such as "monday".
 */
fun Date.weekdayName(): String = SimpleDateFormat("EEEE", Locale.ENGLISH).format(this).lowercase(Locale.ROOT)

/**
 * Posting defers the scroll until after layout, so the last child's bottom is measured; the
 * container is expected to have at least one child.
 */
fun ScrollView.scrollToEnd(parentContainer: LinearLayout) {
    this.post {
        val lastChild = parentContainer.getChildAt(parentContainer.childCount - 1)
        this.smoothScrollTo(0, lastChild.bottom)
    }
}

/**
 * Both sides are normalized with pattern key 1 first, so only the fields that pattern keeps take
 * part in the comparison.
 */
fun Date.isAfterDay(other: Date): Boolean = (this.normalizeDate(1) > other.normalizeDate(1))

/**
 * Both bounds are inclusive: a date equal to min or max counts as between.
 */
fun Date.isBetween(min: Date, max: Date): Boolean = !(this < min || this > max)

fun String.collapseWhitespace(): String {
    // Turns the literal two-character sequence backslash-n into a real newline, which the next
    // step then collapses into a single space with the other whitespace.
    val evitarNL = this.replace("\\n", "\n")
    val collapsed = evitarNL.replace("\\s+".toRegex(), " ")
    return collapsed.trim()
}

fun String.trimTrailingNewlines() = dropLastWhile { it == '\n' }

fun String.removeWhitespace() = this.replace("\\s".toRegex(), "")

/**
 * Scales, rounds to the nearest long and scales back: 3.14159 becomes 314.159, then 314, then
 * 3.14.
 */
fun Double.roundToTwoDecimals() = Math.round(this * 100.0) / 100.0

/**
 * Shows up to five fraction digits and drops trailing zeros, so 3.0 prints as "3" and 2.5 as
 * "2.5".
 */
fun Double.formatDecimal(): String = DecimalFormat("0.#####").format(this)

/**
 * NFD splits accented letters into a base letter plus combining marks, which the pattern removes,
 * so "Canción" becomes "Cancion".
 */
fun String.stripAccents(): String {
    val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
    val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
    return pattern.matcher(temp).replaceAll("")
}

fun String.isBlank(): Boolean {
    // trim() strips every char up to the space character, so only such control and space chars
    // count as blank.
    return this.trim().isEmpty()
}

/**
 * Only GradientDrawable backgrounds change; null and other drawable types are left as they are.
 */
fun Drawable?.applyGradientStyle(resources: Resources, colorRes: Int, isActive: Boolean) {
    if (this is GradientDrawable) {
        this.setColor(ResourcesCompat.getColor(resources, colorRes, null))
        if (isActive) {
            // An active item gets a 6-pixel white border; an inactive one gets width 0, which
            // removes the border.
            this.setStroke(6, ResourcesCompat.getColor(resources, R.color.white, null))
        } else {
            this.setStroke(0, null)
        }
    }
}

fun Activity.showAlertDialog(title: String, message: String, textButtonPositivo: String, textButtonNegativo: String? = null,
    cancelable: Boolean? = true, positivoCallback:((Int)->Unit)? = null) {
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMessage(message)
    // A null value leaves the builder's default cancelable setting in place.
    cancelable?.let { builder.setCancelable(cancelable) }
    // The negative button calls the same callback with 0, the positive one with 1.
    textButtonNegativo?.let { builder.setNegativeButton(textButtonNegativo) { _, which -> positivoCallback?.invoke(0)
    }}
    builder.setPositiveButton(textButtonPositivo) { _, which ->
        positivoCallback?.let{ cb -> cb(1) }
    }
    builder.show()
}

fun AppCompatActivity.showAuthError( ex: Exception? ) {
    // Rethrown so the message can be chosen by exception type
    val mensaje = try {
        throw ex!!
    } catch (e: FirebaseAuthException) {
        // Codes not listed fall through to the generic contact message.
        when (e.errorCode) {
            "ERROR_EMAIL_ALREADY_IN_USE" ->  "⚠️ Este email ya está en uso, usa otra cuenta o recupera la contraseña"
            "ERROR_USER_NOT_FOUND" ->  "⚠️ ️El email o la contraseña es incorrecto"
            "ERROR_USER_DISABLED" -> "⚠️ Usuario deshabilitado, has infringido alguna norma"
            "ERROR_WRONG_PASSWORD" -> "⚠️ ️El email o la contraseña es incorrecto"
            "ERROR_INVALID_EMAIL" -> "⚠️ Introduce un email válido"
            "ERROR_WEAK_PASSWORD" -> "⚠️ La contraseña tiene que ser de mínimo 6 carácteres"
            else -> "Error, por favor contacta por Instagram con @salon_demo o por correo a equipo@salon.example gracias 😊"
        }
    } catch (e: FirebaseNetworkException) {
        // Network failures use a string resource read through the application instance rather than
        // this activity.
        App.instance.getString(R.string.CX_0001)
    } catch (e: Exception) {
        "Error, por favor contacta por Instagram con @salon_demo o por correo a equipo@salon.example gracias 😊 ${e.localizedMessage}"
    }
    // The message is shown as a long toast centered on screen.
    Toast.makeText(this, mensaje, Toast.LENGTH_LONG).apply { setGravity(Gravity.CENTER, 0, 0)
    }.show()
}

fun AppCompatActivity.hideActionBar() {
    // Activities without a support action bar are left unchanged.
    if (this.supportActionBar != null)
        this.supportActionBar?.hide()
}

/**
 * Accepts month numbers with or without a leading zero; any other text maps to "Error".
 */
fun String.monthName() = when (this) {
    "1","01" -> "Enero"
    "2","02" -> "Febrero"
    "3","03" -> "Marzo"
    "4","04" -> "Abril"
    "5","05" -> "Mayo"
    "6","06" -> "Junio"
    "7","07" -> "Julio"
    "8","08" -> "Agosto"
    "9","09" -> "Septiembre"
    "10" -> "Octubre"
    "11" -> "Noviembre"
    "12" -> "Diciembre"
    else -> "Error"
}

fun loadImage(ivToLoad: ImageView, imgURL: String?, context: Context, placeHolder: Int) {

    // Center-crops first so the 10-pixel rounded corners are cut on the final, cropped bounds.
    val transformation = MultiTransformation(
        CenterCrop(), RoundedCorners(10)
    )

    // A null or empty URL skips the storage lookup and shows the bundled no-photo drawable
    // instead.
    if (!imgURL.isNullOrEmpty()) {
        // The image is stored in Firebase Storage and loaded through its reference
        Glide.with(context).load(FirebaseStorage.getInstance().getReferenceFromUrl(imgURL))
            .transform(transformation)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    resource!!
                    ivToLoad.setImageDrawable(resource)
                    ivToLoad.visibility = View.VISIBLE
                    // Returning true tells Glide the listener has handled the result, so the
                    // drawable is set here and the view made visible.
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    e!!
                    // On failure the caller's placeholder resource is shown and the view is made
                    // visible.
                    ivToLoad.setImageResource(placeHolder)
                    ivToLoad.visibility = View.VISIBLE
                    return true
                }
            })
            .override(0, 0)
            .into(ivToLoad)
    } else {
        // This path has no listener, so the view's visibility is not changed.
        Glide.with(context).load(R.drawable.ic_no_photo).transform(transformation).into(ivToLoad)
    }
}
