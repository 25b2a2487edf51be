/*
 * Derives a per-view-model id string by appending a fixed suffix to that view model's uuid.
 */
package ru.melvilor.dmbonus.presentation.webauthconfirmation

import ru.melvilor.dmbonus.presentation.BaseViewModel

interface WebAuthActionSelection {
    companion object {
        fun getIdFor(baseViewModel: BaseViewModel): String {
            return baseViewModel.getUuid() + "WebAuthActionSelection"
        }
    }
}
