/*
 * Registers a KeyboardDismissingTouchListener, built around this view, as a scroll listener on
 * attach and removes it on detach. The input method service is looked up lazily and cached.
 */
package com.lantarel.CitasClient.utils

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import app.appointments.KeyboardDismissingTouchListener

/**
 * A null context fails here through the non-null assertion.
 */
class KeyboardDismissingRecyclerView(context: Context?, attrs: AttributeSet?) :RecyclerView(context!!, attrs, -1){

    var inputMethodManager: InputMethodManager? = null
        get() {
            // Only the first read queries the system service; later reads return the cached one.
            if (field == null) {
                field = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            }
            return field
        }
    var dismissTouchListener: KeyboardDismissingTouchListener? = KeyboardDismissingTouchListener(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // the listener hides the keyboard while the list is being scrolled
        addOnScrollListener(dismissTouchListener!!)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnScrollListener(dismissTouchListener!!)
    }


}
