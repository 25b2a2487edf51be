/*
 * Holds the next button's state as a flow that the fragment reads, starting from a default
 * BigButtItem.State.
 */
package ru.melvilor.dmbonus.legacy.presentation.expresspromo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class ExpressPromoViewModel(
    private val resManager: ResourceManager
) : BaseViewModel() {

    /**
     * Left public and mutable, and gives each new collector the default state at once.
     */
    val state = MutableStateFlow(BigButtItem.State())

    init {
        viewModelScope.launch {
        }
    }
}
