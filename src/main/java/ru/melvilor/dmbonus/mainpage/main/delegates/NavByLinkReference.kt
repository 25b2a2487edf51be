package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler

/**
 * Exposes the banner click handler's openUrl as a plain String callback.
 */
class NavByLinkReference(
    private val navigation: MainPageBannerClickHandler
) : (String) -> Unit {
    override fun invoke(link: String) {
        navigation.openUrl(link)
    }
}
