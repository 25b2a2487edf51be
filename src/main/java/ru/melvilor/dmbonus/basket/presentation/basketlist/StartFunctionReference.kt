/*
 * Adapts BasketListViewModel.start into a Function0 that can be stored and invoked later.
 */
package ru.melvilor.dmbonus.basket.presentation.basketlist

class StartFunctionReference(private val r: BasketListViewModel) :Function0<Unit> {
    override fun invoke(): Unit
            = r.start()
}
