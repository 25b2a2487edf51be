/*
 * Fetches one store by the id held in lastQuery and stores it in the view model, moving
 * requestStateFlow from Progress to Idle, or to Error. The zero-argument invoke reads lastQuery
 * from the view model. The Error state carries a retry callback that builds a fresh
 * LoadStoreLambda and runs it again. The work runs in viewModelScope, and only the repository call
 * switches to the IO dispatcher.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.favorites.FavoriteBinding
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

internal class LoadStoreLambda(private val viewModel: StoreInfoViewModel) : () -> Unit {
    override fun invoke() {
        invoke(viewModel.lastQuery, viewModel)
    }

    /**
     * Загрузка магазина по lastQuery.
     */
    operator fun invoke(lastQuery: String?, viewModel: StoreInfoViewModel) {
        with (viewModel) {
            // A null query does nothing: the request state is not touched and no coroutine starts.
            if (lastQuery != null) {
                viewModelScope.launch {
                    runCatching {
                        requestStateFlow.value = RequestState.Progress()
                        val store = withContext(Dispatchers.IO) {
                            try {
                                // Only the first returned store is used, so an empty result goes
                                // to the Error branch.
                                storesRepository.getShopsByIds(null, listOf(lastQuery)).await()
                                    .firstOrNull()
                            } catch (e: Exception) {
                                AppLogger.logException(e)
                                null
                            }
                        }
                        if (store != null) {
                            storeInfoData = StoreInfoData(store, true)
                            favoriteBinding = FavoriteBinding(showButton = true)
                            loadFavoriteStatus()
                            requestStateFlow.value = RequestState.Idle
                        } else {
                            requestStateFlow.value = RequestState.Error(reloadClicked = LoadStoreRetryReference(viewModel))
                        }
                    }.onFailure {
                        generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), true, true)
                    }
                }
            }
        }
    }

    /**
     * The retry reads lastQuery again when clicked, not the value the failed request used.
     */
    class LoadStoreRetryReference(private val viewModel: StoreInfoViewModel) : () -> Unit {
        override fun invoke() {
            LoadStoreLambda(viewModel).invoke()
        }
    }
}
