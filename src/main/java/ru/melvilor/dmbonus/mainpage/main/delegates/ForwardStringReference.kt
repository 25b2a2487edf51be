/*
 * Adapts a banner click handler to a String-to-Unit function, so each call opens the given URL.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler

class ForwardStringReference(private val receiver: MainPageBannerClickHandler) : Function1<String, Unit> {

    override fun invoke(url: String) {
        receiver.openUrl(url)
    }
}
