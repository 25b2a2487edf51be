/*
 * Pads a view's bottom for the navigation bar and pads the fragment host for the bottom menu when
 * window insets are applied.
 */
package ru.melvilor.dmbonus

import android.view.View
import android.view.WindowInsets
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.orZeroInt

class InsetsPaddingListener(val activity: MainActivity) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        var bottomInset = v.paddingBottom
        // Only after state restoration, with zero existing padding, is the navigation bar inset
        // used; otherwise the current padding stays.
        if (activity.restoredFromState && bottomInset == 0) {
            bottomInset = v.getNavigationBarBottomInset()
        }
        // Host padding equals the bottom nav height when it is shown and not hidden; a missing
        // view gives 0.
        val bottomMenuPadding = if (activity.bottomNavVisible && !activity.bottomNavHidden) activity.bottomNavigation?.height.orZeroInt() else 0
        activity.hostFragmentContainer?.let {
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, bottomMenuPadding)
        }
        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            bottomInset
        )
        return insets
    }
}
