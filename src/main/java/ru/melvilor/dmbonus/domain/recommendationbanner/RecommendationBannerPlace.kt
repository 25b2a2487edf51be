package ru.melvilor.dmbonus.domain.recommendationbanner

import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerListModel

/** The places of the app that ask for recommendation banners. */
object RecommendationBannerPlace {
    enum class Page(val code: String) {
        APP_PRODUCT_PAGE(BannerListModel.BannerClickOutPage.APP_PRODUCT_PAGE.code)
    }
}
