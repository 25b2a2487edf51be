/*
 * Adapts the offers-and-discounts delegate to a no-argument callback that launches
 * OffersDiscountsCoroutine in the delegate's scope and returns without waiting for it.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.launch

class StartCoroutineReference(private val receiver: OffersAndDiscountsDelegate) : Function0<Unit> {

    override fun invoke() {
        receiver.delegateScope.launch {
            OffersDiscountsCoroutine(receiver).invoke()
        }
    }
}
