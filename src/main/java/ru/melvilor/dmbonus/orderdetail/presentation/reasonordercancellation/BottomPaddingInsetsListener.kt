/*
 * Sets a view's bottom padding from the keyboard (IME) inset on each insets pass, falling back to
 * bottomPadding, leaves the other sides as they are, and returns the insets unconsumed.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import ru.melvilor.dmbonus.ext.getImeBottomInset

internal class BottomPaddingInsetsListener(
    private val bottomPadding: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeBottomInset = v.getImeBottomInset()
        // Without a positive inset the fixed bottom padding is used
        val paddingBottom = if (imeBottomInset <= 0) bottomPadding else imeBottomInset
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, paddingBottom)
        return insets
    }
}
