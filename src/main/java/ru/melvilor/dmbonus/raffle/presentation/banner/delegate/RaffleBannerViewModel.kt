/*
 * Presentation delegate for raffle banners whose injected collaborators are public, so the helper
 * classes in this package can reach them through the view model. Closing a raffle launches a job
 * in delegateScope that runs the close use case as a flow. A failure goes to ErrorHandlerLambda,
 * which shows a snackbar, and each emitted value goes to RaffleUpdateLambda, which refreshes
 * through mainRaffleDelegate. Sharing goes straight to the text navigator. mainRaffleDelegate is
 * attached from outside and is set back to null in onCleared.
 */
package ru.melvilor.dmbonus.raffle.presentation.banner.delegate

import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.raffle.RaffleBannerDelegate
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.TextNavigator
import ru.melvilor.dmbonus.raffle.api.domain.model.RaffleModel
import ru.melvilor.dmbonus.raffle.api.ui.RaffleBannerItem
import ru.melvilor.dmbonus.raffle.domain.usecase.AliasFlowLambda
import ru.melvilor.dmbonus.raffle.domain.usecase.AliasRaffleUseCase
import ru.melvilor.dmbonus.raffle.presentation.banner.interactor.RaffleBannerGetDataInteractor
import ru.melvilor.dmbonus.raffle.presentation.banner.mapper.RaffleBannerMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class RaffleBannerViewModel @Inject constructor(
    val raffleBannerGetDataInteractor: RaffleBannerGetDataInteractor,
    val sendRaffleCloseUseCase: AliasRaffleUseCase,
    val markAdvertisementDelegate: AdsLabelDelegate,
    val exceptionHandlerDelegate: ErrorReporter,
    val raffleAdaptiveMapper: RaffleBannerMapper,
    val resManager: ResourceProvider,
    val navigation: AppNavigator,
    val navShare: TextNavigator
) : BaseDelegate() {

    var mainRaffleDelegate: RaffleBannerDelegate? = null

    var updateJob: Job? = null

    val dataState: MutableStateFlow<List<RaffleBannerItem.State>?> = MutableStateFlow(null)

    /**
     * Holds the current close request; a new click cancels it first, so at most one close runs at
     * a time.
     */
    var closeJob: Job? = null

    /**
     * Closes the raffle on the backend, then refreshes the banners; a failure shows the error
     * message and leaves the banners as they are.
     */
    fun onCloseClick(raffle: RaffleModel) {
        closeJob?.cancel()
        closeJob = delegateScope.launch {
            // The catch operator sits before collect, so a failing close is turned into the
            // snackbar and no refresh runs for it.
            flow<Unit> { AliasFlowLambda(sendRaffleCloseUseCase, AliasRaffleUseCase.Alias(raffle.alias))(this) }
                .catch { with(ErrorHandlerLambda(this@RaffleBannerViewModel)) { invoke(it) } }
                .collect { RaffleUpdateLambda(this@RaffleBannerViewModel, raffle)() }
        }
    }

    fun onShareClick(link: String?, title: String?) {
        // The title is passed first and the link second, which is the reverse of this method's
        // parameter order.
        navShare.showTitled(title, link)
    }

    override fun onCleared() {
        // Once this is null, a close that finishes later finds no delegate in RaffleUpdateLambda
        // and refreshes nothing.
        mainRaffleDelegate = null
        super.onCleared()
    }
}
