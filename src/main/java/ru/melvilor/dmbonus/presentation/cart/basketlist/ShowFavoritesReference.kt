/*
 * Wraps a receiver as a no-argument callback whose invoke casts it to Navigator and calls
 * gotoCard(); other receivers fail the cast.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import ru.melvilor.dmbonus.nav.Navigator

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowFavoritesReference(receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    Navigator::class.java,
    "gotoCard", "gotoCard()V", 0), () -> Unit {

    override fun invoke() {
        (receiver as Navigator).gotoCard()
    }
}
