/*
 * Adapts MainPageBannerClickHandler to a (String) -> Unit callback, passing each URL unchanged to
 * openUrl.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler

internal class StringCallbackAction(private val receiver: MainPageBannerClickHandler) : ((String) -> Unit) {
    override fun invoke(url: String) {
        receiver.openUrl(url)
    }
}
