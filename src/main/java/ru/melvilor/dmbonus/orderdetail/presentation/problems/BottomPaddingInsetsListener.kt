/*
 * Keeps a view's bottom padding equal to the keyboard's bottom inset, falling back to a minimum
 * padding when that inset is zero or negative.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import ru.melvilor.dmbonus.ext.getImeBottomInset

internal class BottomPaddingInsetsListener(private val minBottomPadding: Int, private val targetView: View) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(root: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val paddingBottom: Int = getImeBottomInset(root).let { if (it <= 0) minBottomPadding else it }
        targetView.setPadding(targetView.paddingLeft, targetView.paddingTop, targetView.paddingRight, paddingBottom)
        // The insets go back untouched, so this listener consumes nothing.
        return insets
    }
}
