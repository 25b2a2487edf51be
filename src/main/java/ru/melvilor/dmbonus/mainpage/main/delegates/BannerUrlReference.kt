/*
 * Adapts MainPageBannerClickHandler.openUrl into a (String) -> Unit function object that forwards
 * each url to the held handler.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler

/**
 * Callable reference for [MainPageBannerClickHandler.openUrl].
 */
private class BannerUrlReference(
    private val receiver: MainPageBannerClickHandler
) : (@ParameterName("url") String) -> Unit {

    override fun invoke(url: String) {
        receiver.openUrl(url)
    }
}
