/*
 * Sets up the pet list delegate when the view model is created and loads pets once. It reloads
 * whenever a REFRESH_PET_LIST message arrives through the exchanger and unsubscribes when the view
 * model is cleared.
 */
package ru.melvilor.dmbonus.petprofile.list.presentation

import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.petprofile.list.delegate.PetsListDelegate

class PetsListViewModel(
    val delegate: PetsListDelegate,
    val exchanger: Exchanger,
    stateHandle: SavedStateHandle
) : BaseViewModel() {

    init {
        // Null when the saved state has no ANALYTICS_TYPE entry; the null is passed on to the
        // delegate as is.
        val type = stateHandle.get<Analytics.PetProfileType>("ANALYTICS_TYPE")

        val listener = { _: Any? ->
            delegate.loadPets()
        }

        initDelegates(delegate)

        // The type is set before the first loadPets call so that load can see it.
        delegate.petProfileType = type
        delegate.loadPets()

        exchanger.subscribe("REFRESH_PET_LIST", listener)
    }

    override fun onCleared() {
        exchanger.unsubscribe("REFRESH_PET_LIST")

        super.onCleared()
    }
}
