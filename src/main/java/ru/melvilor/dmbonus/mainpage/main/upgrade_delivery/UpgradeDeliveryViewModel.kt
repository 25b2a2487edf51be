package ru.melvilor.dmbonus.mainpage.main.upgrade_delivery

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.mainpage.main.delegates.UpgradeDeliveryDelegate
import ru.melvilor.dmbonus.mainpage.mapper.upgrade_delivery.UpgradeDeliveryTextMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.domain.DataResult
import ru.melvilor.dmbonus.zoo.R

class UpgradeDeliveryViewModel(
    private val delegate: UpgradeDeliveryDelegate,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Empty until the first Success; Loading and Error never overwrite it, so a reload keeps the
     * last title.
     */
    private val titleState = MutableStateFlow("")
    val title = titleState.asStateFlow()

    /**
     * Starts in Progress so a loader shows before the delegate's first emission.
     */
    private val progressState = MutableStateFlow<RequestState>(RequestState.Progress())
    val progress = progressState.asStateFlow()

    init {
        initDelegates(delegate)

        // Loading runs in the delegate's own scope
        delegate.delegateScope.launch { delegate.loadText() }

        // Collection stops with viewModelScope when the view model is cleared. The Error state's
        // retry goes back to the delegate through onClickReload.
        viewModelScope.launch {
            delegate.state.collect { data ->
                when (data) {
                    is DataResult.Loading -> {
                        progressState.value = RequestState.Progress(containerWidth = UpgradeDeliveryTextMapper.MAP_WIDTH_PX)
                    }
                    is DataResult.Success -> {
                        titleState.value = data.data
                        progressState.value = RequestState.Idle
                    }
                    is DataResult.Error -> progressState.value = RequestState.Error(
                        containerWidth = UpgradeDeliveryTextMapper.MAP_WIDTH_PX,
                        background = R.color.colorTransparent,
                        onClickListener = delegate::onClickReload
                    )
                }
            }
        }
    }
}
