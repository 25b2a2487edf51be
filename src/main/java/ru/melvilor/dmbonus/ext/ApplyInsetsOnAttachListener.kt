/*
 * Requests a new insets dispatch the first time a view attaches to a window, then stops listening.
 */
package ru.melvilor.dmbonus.ext

import android.view.View
import androidx.core.view.ViewCompat

class ApplyInsetsOnAttachListener : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        ViewCompat.requestApplyInsets(v)
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Nothing to do
    }
}
