/*
 * Builds a per-view-model identifier by appending a fixed suffix to that view model's uuid.
 */
package ru.melvilor.dmbonus.presentation.storelist.base

import ru.melvilor.dmbonus.presentation.BaseViewModel

interface FavoritesStores {

    companion object {

        fun getIdFor(baseViewModel: BaseViewModel): String {
            return baseViewModel.uuid + "FavoritesShops"
        }
    }
}
