package ru.melvilor.dmbonus.battlepass.presentation.prize.delegate

class OpenLinkAltFunction(private val receiver: PrizeLinkDelegate) : (String) -> Unit {

    override fun invoke(p1: String) {
        val prizeLinkDelegate = receiver
        // Passes the link unchanged to openLink, which picks the handler.
        prizeLinkDelegate.openLink(p1)
    }
}
