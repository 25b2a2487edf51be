/*
 * Maps a previous screen state to the next one, choosing the reducer from the selector fixed at
 * construction. Selector 0 runs `AppInfoViewModel.updateState`, and 1 runs the e-gift card success
 * screen's `buildLoadingState`. Any other value marks the favourite-shops state as `ERROR` with a
 * reload action. Each branch casts both the view model and the state, so a selector paired with
 * the wrong types throws `ClassCastException` when invoked.
 */
package ru.melvilor.dmbonus.appinfo.presentation

import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.catalog.domain.loaders.LoaderFunction
import ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen.EgiftCardSuccessViewModel
import ru.melvilor.dmbonus.shops.presentation.favoriteshops.FavoriteShopsViewModel
import ru.melvilor.dmbonus.shops.presentation.favoriteshops.UIState
import ru.melvilor.dmbonus.ui.progresserror.RequestState

/** State reducer shared by several view models; [switching_field] selects which one runs. */
class ErrorStateMapper(baseViewModel: BaseViewModel, selector: Int) : Function1<Any?, Any?> {
    val switching_field: Int = selector
    val target: BaseViewModel = baseViewModel

    override fun invoke(prevState: Any?): Any? {
        val selector = this.switching_field
        val baseViewModel = this.target
        return when (selector) {
            0 -> (baseViewModel as AppInfoViewModel).updateState(prevState as AppInfoUiState)
            1 -> (baseViewModel as EgiftCardSuccessViewModel).buildLoadingState(prevState as EgiftCardSuccessViewModel.UiState)
            else -> {
                val favoriteShopsViewModel = baseViewModel as FavoriteShopsViewModel
                val uIState = prevState as UIState
                // The reload lambda builds a `LoaderFunction` with selector 1 over the same view
                // model only when the user taps it; the other state fields are kept by `copy`.
                uIState.copy(
                    uiStatus = LoadState2.ERROR,
                    requestState = RequestState.Error(reloadClicked = { LoaderFunction(favoriteShopsViewModel, 1).invoke() })
                )
            }
        }
    }
}
