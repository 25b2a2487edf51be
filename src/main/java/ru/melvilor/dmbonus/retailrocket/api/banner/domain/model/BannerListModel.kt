/*
 * Holds a list of banners, whether they are organic, sponsored or undefined, a source string, and
 * the page codes banners can click out from.
 */
package ru.melvilor.dmbonus.retailrocket.api.banner.domain.model

data class BannerListModel(
    val data: List<BannerModel>,
    val type: BannerSource,
    val source: String,
) {


    /**
     * Each code equals a BannerPlacement id in the placement objects, for example "product_page".
     */
    enum class BannerClickOutPage(val code: String) {
        APP_HOME_MAIN_TOP(code = "app_home_main_click_out_top"),
        APP_HOME_MAIN_BOTTOM(code = "app_home_main_click_out_bottom"),
        APP_PRODUCT_PAGE(code = "product_page"),
        APP_THANK_YOU_PAGE(code = "app_thank_you_page")
    }

    enum class BannerSource {
        ORGANIC,
        SPONSORED,
        UNDEFINED
    }
}
