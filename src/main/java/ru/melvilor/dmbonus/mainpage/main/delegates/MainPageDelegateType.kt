/*
 * Lists the kinds of main page block delegates, each with a fixed string identifier in uuid.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

/**
 * No two entries share a uuid value, so a uuid maps back to exactly one entry.
 */
enum class MainPageDelegateType(val uuid: String) {
    OFFERS("OffersDelegate"),
    ZOO_ACTIVE_OR_NO_ACTIVATE_ORDERS("MainPageZooActiveOrNoActiveOrdersDelegate"),
    BANNER_CAROUSEL("BannerCarouselDelegate"),
    BANNER_CAROUSEL_COMPACT("BannerCarouselCompactDelegate"),
    BANNER_COLUMN("BannerColumnDelegate"),
    BANNER_TILES("BannerTilesDelegate"),
    BRANDS("BrandsDelegate"),
    CATEGORIES("CategoriesDelegate"),
    NEW_WITH_DISCOUNT("NewWithDiscountDelegate"),
    RECOMMENDATIONS("RecommendationsDelegate"),
    RECOMMENDATION_BANNER("RecommendationBannerDelegate"),
    SALES_PRODUCTS("SalesProductsDelegate"),
    SALE_FAVORITE_STORE("SaleFavoriteStoreDelegate"),
    RECENTLY_VIEWED("RecentlyViewedDelegate"),
    FAVORITES("FavoritesDelegate"),
    FAVORITES_DISCOUNT("FavoritesDiscountDelegate"),
    /**
     * The uuid need not match the entry name: ALL_OFFERS carries AllDiscountOffersDelegate, and
     * ORDERS carries MainPageOrdersDelegate, so code that matches on the string must use uuid, not
     * name.
     */
    ALL_OFFERS("AllDiscountOffersDelegate"),
    SALES("SalesDelegate"),
    PURCHASED_PRODUCTS("PurchasedProductsDelegate"),
    SPECIAL_EVENTS("SpecialEventsDelegate"),
    ORDERS("MainPageOrdersDelegate"),
    SCORING("MainPageScoringDelegate"),
    BIRTHDAY_BANNER("MainPageBirthdayBannerDelegate"),
    PET_BIRTHDAY_BANNER("MainPagePetBirthdayDelegate"),
    PROMOCODES("MainPagePromocodesDelegate"),
    OFFERS_AND_DISCOUNTS("OffersAndDiscountsDelegate"),
    DEEP_DISCOUNT("DeepDiscountDelegate"),
    ZOOZAVR("ZoozavrCategoriesDelegate"),
    STORIES("StoriesDelegate"),
    CUMULATIVE_DISCOUNTS("CumulativeDiscountsDelegate"),
    SHORTCUTS("ShortcutsDelegate"),
    RAFFLE_BANNERS("RaffleAdaptiveDelegate"),
    /**
     * This entry's identifier does not name a delegate class, unlike the others.
     */
    WITHOUT_("WITHOUT_VIEWMODEL"),
}
