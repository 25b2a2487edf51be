/*
 * Wraps an insets listener to spot keyboard visibility changes. It reads the root window insets
 * and notifies every observer in ObserverRegistry whenever visibility differs from the stored
 * value. It then passes the insets to the delegate unchanged.
 */
package ru.melvilor.dmbonus.ext

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ru.melvilor.dmbonus.utils.ObserverRegistry

class KeyboardVisibilityInsetsListener(
    private val delegate: OnApplyWindowInsetsListener
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(decorView: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeVisible = ViewCompat.getRootWindowInsets(decorView)?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
        // Only the first call seeds the stored value, so that call notifies no one.
        ObserverRegistry.pendingValue = ObserverRegistry.pendingValue ?: imeVisible

        if (imeVisible != ObserverRegistry.pendingValue) {
            // Iterating over a copy lets an observer register or unregister during the callback.
            ObserverRegistry.observers.toSet().forEach {
                it(imeVisible)
            }
            ObserverRegistry.pendingValue = imeVisible
        }

        return delegate.onApplyWindowInsets(decorView, insets)
    }
}
