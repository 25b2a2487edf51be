/*
 * Holds the info sheet's state as a StateFlow that stays null until `start()` copies in the state
 * read from `SavedStateHandle`.
 */
package ru.melvilor.dmbonus.basket.presentation.universalinfo

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.model.UniversalInfoState

class UniversalInfoViewModel @Inject constructor(
    internal val deepLink: GoodsDeeplinks,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Writable inside the module, while `state` gives collectors a read-only view.
     */
    internal val mutableState = MutableStateFlow<UniversalInfoState?>(null)
    val state: StateFlow<UniversalInfoState?> = mutableState
    /**
     * Read once at construction; it is null when nothing is stored under the key.
     */
    private val savedState: UniversalInfoState? = savedStateHandle["UNIVERSAL_INFO_STATE_KEY"]

    override fun start() {
        // StateFlow ignores equal values, so calling this again with the same state emits nothing
        // new.
        mutableState.value = savedState
    }
}
