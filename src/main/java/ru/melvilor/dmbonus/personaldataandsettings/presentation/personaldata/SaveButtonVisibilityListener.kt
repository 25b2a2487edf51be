/*
 * Visibility callback that records the flag on the fragment and sets the main button's visibility
 * from it.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import android.view.View

internal class SaveButtonVisibilityListener(
    private val fragment: PersonalDataFragment
) : (Boolean) -> Unit {

    override fun invoke(isVisible: Boolean) {
        fragment.isAttached = isVisible
        if (isVisible) {
            // The main button is hidden while the flag is true.
            fragment.binding.mainButton.visibility = View.GONE
        } else {
            // With the flag false, a null save-button flow value gives GONE and any non-null value
            // gives VISIBLE.
            fragment.binding.mainButton.visibility =
                if (fragment.viewModel.saveButtonFlow.value != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }
}
