/*
 * Mirrors the delegate's loading result into a title and a request state for the upgrade-delivery
 * screen. On creation it registers the delegate, starts text loading in the delegate's own scope,
 * and collects the delegate's state in the view model's scope. Loading maps to progress, success
 * sets the title and goes idle, and an error shows a transparent error state whose reload calls
 * back into the delegate.
 */
package ru.melvilor.dmbonus.mainpage.main.upgrade_delivery

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.mainpage.main.delegates.UpgradeDeliveryDelegate
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.zoo.R

class UpgradeDeliveryViewModel(
    private val delegate: UpgradeDeliveryDelegate,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    private val titleState = MutableStateFlow<CharSequence>("")
    val title = titleState.asStateFlow()

    /**
     * Starts as Progress so the screen shows loading before the delegate emits its first state.
     */
    private val progressState = MutableStateFlow<RequestState>(RequestState.Progress())
    val progress = progressState.asStateFlow()

    init {
        initDelegates(delegate)

        // Loading runs in the delegate's own scope
        delegate.delegateScope.launch { delegate.loadText() }

        viewModelScope.launch {
            delegate.state.collect { data ->
                when (data) {
                    is Result2.Loading -> {
                        progressState.value = RequestState.Progress()
                    }
                    is Result2.Success -> {
                        // The title is replaced only on success, so a later error or reload keeps
                        // the last loaded title.
                        titleState.value = data.data
                        progressState.value = RequestState.Idle
                    }
                    is Result2.Error -> progressState.value = RequestState.Error(
                        background = R.color.colorTransparent,
                        reloadClicked = delegate::onClickReload
                    )
                }
            }
        }
    }
}
