/*
 * Fetches the favorite shops from the cabinet repository on the IO dispatcher and turns the result
 * into a UIState. On success the result is kept in favoriteShops and ViewStateMapper builds the
 * state; on failure the error is reported and the state becomes error.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteshops

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter
import ru.melvilor.dmbonus.appinfo.presentation.ViewStateMapper
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.LoadState2 as UiStatus
import ru.melvilor.dmbonus.domain.legacy.model.store.FavoriteShops
import ru.melvilor.dmbonus.domain.shops.StoreMapper
import ru.melvilor.dmbonus.domain.usersapi.shops.CabinetShopsRepository
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class FavoriteShopsViewModel(
    generalExceptionHandlerDelegate: ErrorReporter,
    val cabinetShopsRepository: CabinetShopsRepository,
    @JvmField val navigation: AppNavigator,
    @JvmField val shopsNavigation: ShopsNavigator,
    @JvmField val mapAnalytics: MapReporter,
    val storeConverter: StoreMapper,
    val resourceManager: ResourceProvider,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle, generalExceptionHandlerDelegate) {

    /**
     * Last successfully loaded result; null until the first success, and a later failure leaves
     * the previous value in place.
     */
    var favoriteShops: FavoriteShops? = null

    override fun start() {
        loadFavoriteShops()
    }

    override fun getInitialState(): UIState = UIState(
        uiStatus = UiStatus.LOADING,
        requestState = RequestState.Progress(),
        items = emptyList()
    )

    fun loadFavoriteShops() {
        // Reset to loading on every call, so a repeated call after an error shows progress again
        // while the current items are kept.
        updateState<UIState> { it.copy(uiStatus = UiStatus.LOADING, requestState = RequestState.Progress()) }

        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO) { cabinetShopsRepository.getFavoriteShops().await() }
            }.onFailure {
                exceptionHandler.reportError(it, CallerFinder.getCaller(), false, true)
            }.onSuccess {
                // Assigned before the mapper is built from this view model, so the mapper sees the
                // new result.
                favoriteShops = it
                updateState(ViewStateMapper(this@FavoriteShopsViewModel))
            }.onFailure {
                updateState<UIState> { state -> state.copy(uiStatus = UiStatus.ERROR, requestState = RequestState.Error()) }
            }
        }
    }

    companion object {
        const val DEFAULT_ZERO: Int = 0
    }
}
