package ru.tinkoff.dolyame.sdk.internal.feature.bid

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Hands the URL to the bid coordinator within the view model's scope.
internal fun BidUrlCheckLambda(viewModel: BidViewModel, url: String) {
    // Runs in viewModelScope, so processing is cancelled when the view model is cleared.
    viewModel.viewModelScope.launch {
        viewModel.bidCoordinator.processBid(url)
    }
}
