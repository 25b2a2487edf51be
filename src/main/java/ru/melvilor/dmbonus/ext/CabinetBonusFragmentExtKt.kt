package ru.melvilor.dmbonus.ext

import android.os.Build
import android.view.View
import ru.melvilor.dmbonus.cabinet.presentation.bonus.main.CabinetBonusFragment
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics

/**
 * Returns 0 if any step throws, for example when the fragment is not attached.
 */
fun CabinetBonusFragment.getBottomInsetHeight(rootView: View): Int {
    return try {
        // API 30+ uses the window bounds; older versions add the navigation bar inset to the
        // screen height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = requireActivity().windowManager.currentWindowMetrics.bounds
            bounds.bottom - ScreenMetrics.actionBarHeight - rootView.safeTopInset
        } else {
            rootView.getNavigationBarBottomInset() +
                    ScreenMetrics.screenHeight() -
                    ScreenMetrics.actionBarHeight -
                    rootView.safeTopInset
        }
    } catch (e: Throwable) {
        0
    }
}
