/*
 * Adjusts the pet editor layout whenever window insets change. A positive keyboard bottom inset
 * counts as the keyboard being shown: it sets isSaveInProgress and hides the button container, and
 * only then refreshes button visibility.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import ru.melvilor.dmbonus.ext.getImeBottomInset
import ru.melvilor.dmbonus.ext.setBottomMargin

class EditorWindowInsetsListener(
    private val fragment: PetsEditorFragment,
    private val fallbackBottomInset: Int
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeBottomInset = view.getImeBottomInset()
        val isImeVisible = imeBottomInset > 0
        fragment.viewModel.isSaveInProgress = isImeVisible

        fragment.binding.petsEditorBtnContainer.isGone = isImeVisible

        fragment.updateButtonVisibility()

        // A keyboard inset of 300 sets the bottom margin to 300, while an inset of 0 falls back to
        // fallbackBottomInset.
        setBottomMargin(if (imeBottomInset <= 0) fallbackBottomInset else imeBottomInset, view)
        return insets
    }
}
