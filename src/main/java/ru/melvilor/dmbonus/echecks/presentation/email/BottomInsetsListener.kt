/*
 * Reacts to window inset changes by syncing the email view model with the keyboard's bottom inset
 * and then resetting the view's bottom padding. On every pass it writes the model's flags and
 * calls buildScreenItems before the padding is applied.
 */
package ru.melvilor.dmbonus.echecks.presentation.email

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import ru.melvilor.dmbonus.ext.getImeBottomInset

class BottomInsetsListener(
    private val fragment: ElectronicCheckEmailFragment,
    private val bottomPadding: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeInset = v.getImeBottomInset()
        val closedKeyboard = imeInset > 0

        fragment.viewModel.apply {
            buttonHidden = closedKeyboard
            if (!closedKeyboard) {
                if (loadingState.value == true) {
                    emailChanged = true
                }
            }
            buildScreenItems()
        }

        // Example: an inset of 800 with bottomPadding 48 gives padding 752, while a zero inset
        // falls back to 48.
        val newBootsPadding = if (closedKeyboard) {
            imeInset - bottomPadding
        } else bottomPadding
        v.setPadding(
            v.paddingLeft,
            v.paddingTop,
            v.paddingRight,
            newBootsPadding
        )
        return insets
    }
}
