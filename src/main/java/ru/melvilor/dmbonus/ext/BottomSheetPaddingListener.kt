/*
 * Sets a bottom sheet's bottom padding from the anchor view's IME and navigation bar bottom
 * insets. Its other paddings are kept and the insets are returned unchanged.
 */
package ru.melvilor.dmbonus.ext

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

class BottomSheetPaddingListener(
    private val anchorView: View,
) : (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat {

    override fun invoke(bottomSheet: View, insets: WindowInsetsCompat, initialPadding: Rect): WindowInsetsCompat {
        val imeVisibleHeight = anchorView.getImeBottomInset()
        val navigationBarHeight = anchorView.getNavigationBarBottomInset()
        var imeHeight = imeVisibleHeight

        val systemInsets = if (imeVisibleHeight > 0) {

            // системный padding уменьшен инсетом nav bar при наличии navBar и при его отсутствии
            imeHeight -= navigationBarHeight
            // For example, with an initial bottom of 16, an IME inset of 800 and a nav bar of 48,
            // the padding is 16 + 752 = 768. With no IME inset the padding stays 16.
            initialPadding.bottom + imeHeight
        } else {
            initialPadding.bottom
        }

        bottomSheet.setPadding(
            bottomSheet.paddingLeft,
            bottomSheet.paddingTop,
           bottomSheet.paddingRight,
            systemInsets
        )
        return insets
    }
}
