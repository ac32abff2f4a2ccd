/*
 * Glide request listener that updates the view itself: a loaded drawable goes into the logo view
 * and makes it visible, and a failure hides the view.
 */
package app.appointments

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Shows a salon logo once Glide has it; when it cannot be loaded the logo view is hidden.
 */
class LogoRequestListener(private val logoView: ImageView) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        logoView.setImageDrawable(resource)
        logoView.visibility = View.VISIBLE
        // Returning true tells Glide the result is handled, so the request's target is not updated
        // as well; onLoadFailed does the same.
        return true
    }

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
    ): Boolean {
        logoView.visibility = View.GONE
        return true
    }
}
