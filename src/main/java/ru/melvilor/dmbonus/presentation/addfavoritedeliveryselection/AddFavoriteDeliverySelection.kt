/*
 * Builds a per-view-model key by appending a fixed suffix to the view model's uuid.
 */
package ru.melvilor.dmbonus.presentation.addfavoritedeliveryselection

import ru.melvilor.dmbonus.presentation.BaseViewModel

interface AddFavoriteDeliverySelection {
    companion object {
        fun getIdFor(baseViewModel: BaseViewModel): String = "${baseViewModel.uuid}AddFavoriteDeliverySelection"
    }
}
