/*
 * Keeps a subscription to basket-list updates for a product delegate. onUuidResult starts
 * collecting the basket flow in delegateScope and calls the given callback on each emission, and
 * onUuidCancel cancels that collection.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate

/** Подписка на обновление списка корзины. Дернет function при обновлении списка корзины.
 */
class BasketFlowActionDelegate(
    private val basketListInteractor: BasketListFacade,
) : ActionDelegate() {

    /**
     * Holds the job of the running basket collection so that onUuidCancel can stop it.
     */
    private var observeJob: Job? = null

    override fun onUuidResult(uuid: String, function: (() -> Unit)?) {
        observeJob = delegateScope.launch {
            basketListInteractor.observeBasket().collect {
                function?.invoke()
            }
        }
        // Runs the base per-uuid start step after the collector has been launched.
        onUuidStart(uuid)
    }

    override fun onUuidCancel(uuid: String) {
        observeJob?.cancel()
    }
}
