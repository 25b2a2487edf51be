/*
 * Sets a view's bottom padding from window insets: the keyboard inset while it is positive,
 * otherwise the fixed bottomInset. For example, a keyboard inset of 0 with a bottomInset of 16
 * gives a padding of 16.
 */
package ru.melvilor.dmbonus.reviews.presentation.report

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import ru.melvilor.dmbonus.ext.getImeBottomInset

class BottomInsetsListener(
    val bottomInset: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        view.updatePadding(
            bottom = view.getImeBottomInset().let { if (it > 0) it else bottomInset }
        )
        return insets
    }
}
