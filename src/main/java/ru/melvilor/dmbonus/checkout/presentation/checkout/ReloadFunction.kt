/*
 * A function object that calls updateState() on its view model when invoked.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

class ReloadFunction(private val receiver: CheckoutViewModel): () -> Unit {

    override fun invoke() { receiver.updateState() }
}
