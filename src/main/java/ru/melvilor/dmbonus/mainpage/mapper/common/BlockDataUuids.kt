/*
 * Decides which main page delegate handles a block by matching the block's subclass to a delegate
 * type and returning that type's uuid. The lookup keeps no state, so one instance can serve any
 * number of calls.
 */
package ru.melvilor.dmbonus.mainpage.mapper.common

import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageDelegateType
import ru.melvilor.dmbonus.model.blocks.BlocksData.BlockData

/**
 * Maps a block to the uuid of the delegate that loads and shows it. A block of an unknown type has
 * no delegate (null), so the page skips it.
 */
class BlockDataUuids {

    /**
     * The when picks a delegate type, and the trailing safe call reads its uuid, so the null from
     * the else branch passes through without throwing. Some pairs have different names on each
     * side. For example, CyberdaysList maps to SPECIAL_EVENTS, Purchased to PURCHASED_PRODUCTS and
     * ZooActiveOrNoActiveOrders to ZOO_ACTIVE_OR_NO_ACTIVATE_ORDERS. A new block subclass needs
     * its own branch here, or it falls into else.
     */
    fun getBlockUuid(data: BlockData): String? = when (data) {
        is BlockData.AllOffers -> MainPageDelegateType.ALL_OFFERS
        is BlockData.BannersCarousel -> MainPageDelegateType.BANNER_CAROUSEL
        is BlockData.BannersCarouselCompact -> MainPageDelegateType.BANNER_CAROUSEL_COMPACT
        is BlockData.BannersTiles -> MainPageDelegateType.BANNER_TILES
        is BlockData.BirthdayBanner -> MainPageDelegateType.BIRTHDAY_BANNER
        is BlockData.Brands -> MainPageDelegateType.BRANDS
        is BlockData.BannersColumn -> MainPageDelegateType.BANNER_COLUMN
        is BlockData.CategoryBlock -> MainPageDelegateType.CATEGORIES
        is BlockData.CumulativeDiscounts -> MainPageDelegateType.CUMULATIVE_DISCOUNTS
        is BlockData.CyberdaysList -> MainPageDelegateType.SPECIAL_EVENTS
        is BlockData.DeepDiscount -> MainPageDelegateType.DEEP_DISCOUNT
        is BlockData.Favorites -> MainPageDelegateType.FAVORITES
        is BlockData.FavoritesDiscount -> MainPageDelegateType.FAVORITES_DISCOUNT
        is BlockData.NewWithDiscount -> MainPageDelegateType.NEW_WITH_DISCOUNT
        is BlockData.Orders -> MainPageDelegateType.ORDERS
        is BlockData.OffersAndDiscounts -> MainPageDelegateType.OFFERS_AND_DISCOUNTS
        is BlockData.Offers -> MainPageDelegateType.OFFERS
        is BlockData.PetBirthdayBanner -> MainPageDelegateType.PET_BIRTHDAY_BANNER
        is BlockData.Promocodes -> MainPageDelegateType.PROMOCODES
        is BlockData.Purchased -> MainPageDelegateType.PURCHASED_PRODUCTS
        is BlockData.RaffleBanner -> MainPageDelegateType.RAFFLE_BANNERS
        is BlockData.RecommendationBanner -> MainPageDelegateType.RECOMMENDATION_BANNER
        is BlockData.RecentlyViewedProducts -> MainPageDelegateType.RECENTLY_VIEWED
        is BlockData.Recommendations -> MainPageDelegateType.RECOMMENDATIONS
        is BlockData.SaleAtFavoriteStore -> MainPageDelegateType.SALE_FAVORITE_STORE
        is BlockData.SalesList -> MainPageDelegateType.SALES
        is BlockData.SalesProductsList -> MainPageDelegateType.SALES_PRODUCTS
        is BlockData.Scoring -> MainPageDelegateType.SCORING
        is BlockData.Shortcuts -> MainPageDelegateType.SHORTCUTS
        is BlockData.Stories -> MainPageDelegateType.STORIES
        is BlockData.Zoozavr -> MainPageDelegateType.ZOOZAVR
        is BlockData.ZooActiveOrNoActiveOrders -> MainPageDelegateType.ZOO_ACTIVE_OR_NO_ACTIVATE_ORDERS
        else -> null
    }?.uuid
}
