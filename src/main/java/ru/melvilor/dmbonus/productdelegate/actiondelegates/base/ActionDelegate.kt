/*
 * Defines the base type that action delegates extend: the holder and scope are lateinit, so
 * reading one before it is assigned throws, and the view stays null until it is set.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates.base

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.productdelegate.actiondelegates.holder.ActionDelegatesHolder
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView

abstract class ActionDelegate {

    lateinit var delegateScope: CoroutineScope
    lateinit var holder: ActionDelegatesHolder
    @JvmField var productDelegateApi: ProductDelegateView? = null

    open fun onUuidStart(uuid: String) {
    }

    /**
     * The default implementation ignores the callback and only replays onUuidStart.
     */
    open fun onUuidResult(uuid: String, result: (() -> Unit)?) {
        onUuidStart(uuid)
    }

    open fun onUuidCancel(uuid: String){
    }
}
