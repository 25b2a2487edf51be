/*
 * Click handler that pops the current screen through the delegate's navigator.
 */
package ru.melvilor.dmbonus.children.terms.delegate

class DefaultClick(private val receiver: TermsOfPromotionsDelegate) : () -> Unit {
    override fun invoke() {
        receiver.nav.pop()
    }
}
