/*
 * Shows a progress state while it works out where the basket flow should go next, then swaps
 * itself for that screen. start sets Progress and, on the IO dispatcher, reads the express
 * setting, loads the basket list and asks the fast-cart interactor for a BasketProcessResult; for
 * UPDATE it also writes the stored recipients back. Back in the view-model scope, the result
 * chooses a navigation branch. Any exception thrown along the way sets an Error state whose retry
 * action calls start again.
 */
package ru.melvilor.dmbonus.basket.presentation.basketprocessloader

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basket.delegates.ExpressDelegate2
import ru.melvilor.dmbonus.basket.domain.BasketFastCartInteractor
import ru.melvilor.dmbonus.basket.domain.models.BasketProcessResult
import ru.melvilor.dmbonus.domain.basket.BasketDataSource
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class BasketProcessLoaderViewModel(
    private val nav: Navigator,
    private val basketFastCartInteractor: BasketFastCartInteractor,
    private val basketListInteractor: BasketListFacade,
    private val basketRecipientsInteractor: BasketDataSource,
    private val expressDelegate: ExpressDelegate2,
    private val resManager: ResourceManager
) : BaseViewModel() {

    /**
     * Starts as Idle and is changed only by start: to Progress first, then to Error on failure; a
     * successful run leaves it unchanged.
     */
    private val mutableRequestState = MutableStateFlow<RequestState>(RequestState.Idle)

    val requestState: StateFlow<RequestState> = mutableRequestState.asStateFlow()

    override fun start() {
        mutableRequestState.value = RequestState.Progress()
        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    val processResult = fetchProcessResult()
                    // A null recipient list becomes empty, so under UPDATE setAndUpdate receives
                    // an empty list rather than null.
                    val recipients = basketRecipientsInteractor.getRecipients() ?: emptyList()

                    if (processResult is BasketProcessResult.UPDATE) {
                        basketRecipientsInteractor.setAndUpdate(recipients)
                    }

                    processResult
                }
            }.onSuccess { processResult ->
                when {
                    processResult == BasketProcessResult.UPDATE && !basketRecipientsInteractor.isEnabled -> {
                        nav.pop()
                        nav.showOrder(false, fromBasket = true)
                    }
                    processResult == BasketProcessResult.UPDATE && expressDelegate.isActive -> {
                        nav.pop()
                        nav.showFastCart()
                    }
                    processResult == BasketProcessResult.UPDATE -> {
                        nav.pop()
                        nav.showForm(null)
                    }
                    processResult == BasketProcessResult.FAST_CART -> {
                        nav.pop()
                        nav.showFastCart(fastCartFromMinBasket = true)
                    }
                    processResult == BasketProcessResult.WITH_MESSAGE -> {
                        // Unlike the other branches, this one shows the message before popping.
                        nav.showMessage(resManager.getStringResource(R.string.basket_add_goods), true)
                        nav.pop()
                    }
                }
            }.onFailure {
                // The retry action runs start again, which first sets Progress once more.
                mutableRequestState.value = RequestState.Error(action = { start() })
            }
        }
    }

    /**
     * Passes the delegate's express value into the basket-list request, then uses that list and
     * the fast-cart flag to decide the result.
     */
    private suspend fun fetchProcessResult(): BasketProcessResult {
        val actual = expressDelegate.getExpress()

        val list = basketListInteractor.getBasketList(
            shouldAddRestClientInfo = true,
            shouldResolveBadges = true,
            express = actual
        )

        return basketFastCartInteractor.getBasketProcessResult(
            list = list,
            isFastCartEnabled = !basketFastCartInteractor.localDataSource.preferences.getBoolean("fast_cart_disabled", false)
        )
    }
}
