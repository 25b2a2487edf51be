/*
 * Adapts BottomSheetPaddingListener to OnApplyWindowInsetsListener by passing the Rect given at
 * construction to each insets pass. Repeated passes then start from that padding rather than
 * piling up.
 */
package ru.melvilor.dmbonus.ext

import android.graphics.Rect
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class WindowInsetsDelegate(
    private val delegate: BottomSheetPaddingListener,
    private val initialPadding: Rect,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return delegate(v, insets, initialPadding)
    }
}
