/*
 * Packs two callbacks into one class, chosen by kind. Kind 0 handles the processing flag for an
 * OrderPayFragment, as the fragment's inline observer does. Any other kind adds a button bound to
 * an AnimatedWebpDelegate's buttonState.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay

import ru.melvilor.dmbonus.basket.api.BasketListener
import ru.melvilor.dmbonus.uidemo.delegate.AnimatedWebpDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder

class PayVisibilityLambda(
    private val target: Any?,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as OrderPayFragment
                // Only an exact true acts here, so null and false are ignored. Without a parent
                // fragment, the safe calls end the walk.
                if (value == true) {
                    fragment.parentFragment?.childFragmentManager?.fragments
                        ?.filterIsInstance<BasketListener>()
                        ?.forEach { it.javaClass }
                }
            }
            else -> {
                val delegate = target as AnimatedWebpDelegate
                // A value that is not a DelegateBuilder throws ClassCastException here.
                val builder = value as DelegateBuilder
                val buttonState = delegate.buttonState
                builder.addButton(buttonState)
            }
        }
    }
}
