/*
 * Adapts PrizeLinkDelegate.openLink into a (String) -> Unit value, passing each link through
 * unchanged.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize.delegate

class OpenLinkAltFunction(private val receiver: PrizeLinkDelegate) : (String) -> Unit {

    override fun invoke(link: String) {
        receiver.openLink(link)
    }
}
