/*
 * Holds the button state for FittingInfoDialogFragment in a MutableStateFlow that starts with a
 * default BigButtItem.State.
 */
package ru.melvilor.dmbonus.legacy.presentation.fitting

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager

/**
 * @see FittingInfoDialogFragment
 */
class FittingInfoViewModel(
    private val nav: Navigator,
    private val resManager: ResourceManager,
) : BaseViewModel() {

    val state: MutableStateFlow<BigButtItem.State> = MutableStateFlow(
        BigButtItem.State()
    )

    /**
     * A StateFlow drops a value equal to its current one, so whether collectors see this second
     * default state depends on how BigButtItem.State defines equality.
     */
    init {
        viewModelScope.launch {
            state.emit(BigButtItem.State())
        }
    }

}
