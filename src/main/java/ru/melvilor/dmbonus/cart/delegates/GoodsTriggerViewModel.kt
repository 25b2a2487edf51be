/*
 * Ties a product delegate and a trigger communication presenter to this cart delegate's start,
 * stop and clear callbacks. Both presenter fields refer to the same presenter instance, and it is
 * the only child host reported. On start, the product delegate's postponed goods are routed into
 * the presenter's showcase update. On clear, the product delegate is cleared before the base
 * cleanup runs.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.triggercommunication.api.AccessResult
import ru.melvilor.dmbonus.triggercommunication.api.TriggerCommunicationHost
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter

class GoodsTriggerViewModel(goodsDelegate: ProductDelegateImpl, triggerDelegate: TriggerCommunicationPresenter) : CartBaseDelegate() {
    internal val goodsProductDelegate: ProductDelegateImpl = goodsDelegate

    private val secondaryTriggerDelegate: TriggerCommunicationPresenter = triggerDelegate

    internal val triggerCommunicationDelegate: TriggerCommunicationPresenter = triggerDelegate

    private val triggerSource: AccessResult.Unknown = AccessResult.Unknown

    override fun onCleared() {
        goodsProductDelegate.clear()
        super.onCleared()
    }

    override fun onStart() {
        // While started, the product delegate's dialog results come back and refresh the
        // trigger's showcase.
        goodsProductDelegate.postponeAllGoods(triggerCommunicationDelegate::onShowcaseUpdated)
    }

    override fun onStop() {
        goodsProductDelegate.selectSize()
    }

    /**
     * Returns the presenter as the sole child host so the parent can reach it.
     */
    override fun getChildren(): List<TriggerCommunicationHost> {
        return listOf(secondaryTriggerDelegate)
    }
}
