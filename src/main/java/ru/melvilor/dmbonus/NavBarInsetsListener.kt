/*
 * Sets a view's height to the bottom navigation bar height once. It uses the view's inset, or the
 * system dimension resource when that inset is zero or less, or zero if the lookup throws.
 */
package ru.melvilor.dmbonus

import android.annotation.SuppressLint
import android.view.View
import android.view.WindowInsets
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset

@SuppressLint("InternalInsetResource")
class NavBarInsetsListener(val activity: MainActivity) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        var navHeight = v.getNavigationBarBottomInset()
        if (navHeight <= 0) {
            navHeight = try {
                activity.resources.getDimensionPixelSize(activity.resources.getIdentifier("navigation_bar_height", "dimen", "android"))
            } catch (e: Throwable) {
                0
            }
        }
        v.isVisible = navHeight > 0
        v.layoutParams.height = navHeight
        // Removing the listener means later inset changes no longer resize the view.
        v.setOnApplyWindowInsetsListener(null)
        return insets
    }
}
