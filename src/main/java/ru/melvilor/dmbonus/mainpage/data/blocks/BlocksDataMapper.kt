/*
 * Turns the server's list of main-page block responses into the BlocksData model, producing one
 * output block per input block in the same order. mapBlocks picks a BlockData subtype from each
 * block's type and fills it field by field. Every missing value gets a neutral default: 0 for
 * order and id, "" for strings, false for flags, an empty list for lists, and WIDGETS_CAROUSEL for
 * most layouts. BANNERS blocks go through a second step in toBlockData, which picks a subtype from
 * the content layout and the build flavour reported by buildConfigProvider. Category trees inside
 * category blocks are copied recursively by toCategoryData, so the mapper holds no mutable state
 * apart from the lazily computed region value.
 */
package ru.melvilor.dmbonus.mainpage.data.blocks

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.categories.model.CategoryData
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.blocks.BlockItemResponse
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.blocks.BlocksLayoutResponse
import ru.melvilor.dmbonus.model.blocks.BlocksTypeResponse
import ru.melvilor.dmbonus.model.blocks.specialevents.CyberContent
import ru.melvilor.dmbonus.model.category.response.CategoryResponse
import ru.melvilor.dmbonus.utils.isZooBuild

/**
 * Instances keep no per-call state, so one mapper can map any number of responses. The repository
 * is only passed to the region provider. buildConfigProvider is consulted only while mapping
 * BANNERS blocks.
 */
class BlocksDataMapper(regionsRepository: RegionRepository, private val buildConfigProvider: BuildConfigProvider) {

    /**
     * Kotlin's lazy in its default synchronized mode runs the RegionIsoProvider initializer at
     * most once, on the first read of regions. Every later read returns that cached result, even
     * if the repository's region changes afterwards.
     */
    private val regionsLazy = lazy(RegionIsoProvider(regionsRepository))

    /** The current region's ISO, as the products of the blocks are filled with it; read once. */
    val regions: String? get() = regionsLazy.value as String?

    fun mapBlocks(blocks: List<BlockItemResponse>?): BlocksData {

        // This is computed over the whole list before any block is mapped, so a SCORING block sees
        // an ORDERS block wherever it sits, before or after it. The value is null when blocks is
        // null and false for an empty list. Both cases give isDataFromOrders = false, because the
        // SCORING branch compares with true.
        val hasOrder: Boolean? = blocks?.any{ it.type == BlocksTypeResponse.ORDERS }

        // Each input block yields exactly one BlockData, in input order. Types without a branch
        // become UnknownType instead of being dropped, so positions line up with the response.
        // Example: [ORDERS with order 2, a block with null type and null order] maps to
        // [Orders(order = 2), UnknownType(order = 0, type = UNKNOWN_TYPE)]. A null blocks list
        // maps to an empty list through orEmpty.
        return BlocksData(
            blocks = blocks?.map {

                // This runs before the when, so every branch below reads the content as this call
                // leaves it; any value it returns is discarded. A block with null content skips
                // the call, and every content-derived field of that block then takes its default.
                it.content?.allColorsToUppercase()

                // it.type is nullable. A null type and any type without a branch below both reach
                // else. Each type appears in only one branch, so the order of branches does not
                // affect the result.
                when(it.type) {
                    BlocksTypeResponse.BANNERS -> {

                        // Banners are not mapped inline because their subtype depends on
                        // content.layout and on the build, so the whole block is handed to
                        // toBlockData, which may also return UnknownType.
                        toBlockData(it)
                    }

                    // Both category block types are mapped identically into CategoryBlock. Only
                    // the original size of the background image and the thumbnail of the title
                    // icon are kept. Each category is converted with toCategoryData, which copies
                    // its nested children as well, and a null category list becomes empty.
                    BlocksTypeResponse.CATEGORIES_LIST, BlocksTypeResponse.SELECTION_OF_CATEGORIES -> BlocksData.BlockData.CategoryBlock(
                        order = it.order.orZeroInt(),
                        id = it.id.orZeroInt(),
                        name = it.name.orEmpty(),
                        isActive = it.active == true,
                        background = it.content?.background.orEmpty(),
                        backgroundImage = it.content?.backgroundImage?.original.orEmpty(),
                        title = it.content?.title.orEmpty(),
                        titleColor = it.content?.titleColor.orEmpty(),
                        titleIcon = it.content?.titleIcon?.thumbnail.orEmpty(),
                        categories = it.content?.categories?.map { category -> category.toCategoryData() }.orEmpty(),
                        subtitle = it.content?.subtitle.orEmpty(),
                        subtitleColor = it.content?.subtitleColor.orEmpty(),
                    )

                    // The block name becomes name and content.title becomes title.
                    // categoryId is read from content.path.
                    BlocksTypeResponse.OFFERS -> BlocksData.BlockData.Offers(
                        order = it.order.orZeroInt(),
                        name = it.name.orEmpty(),
                        id = it.id.orZeroInt(),
                        title = it.content?.title.orEmpty(),
                        isActive = it.active == true,
                        isPersonal = it.content?.personal == true,
                        path = it.content?.path.orEmpty(),
                        subtype = it.content?.subtype.orEmpty(),
                        background = it.content?.background.orEmpty(),
                        titleColor = it.content?.titleColor.orEmpty(),
                        createdAt = it.createdAt.orEmpty(),
                        updatedAt = it.updatedAt.orEmpty(),
                        buttonUrl = it.content?.buttonUrl.orEmpty(),
                    )

                    // Orders, like BIRTHDAY_BANNER, SHORTCUTS and STORIES, takes only order, id,
                    // name, the active flag and background; nothing else in the content is read.
                    // active is compared with true here and in the other branches that read it, so
                    // a missing flag gives an inactive block. Blocks of this type also set
                    // hasOrder for SCORING.
                    BlocksTypeResponse.ORDERS -> BlocksData.BlockData.Orders(
                        order = it.order.orZeroInt(),
                        name = it.name.orEmpty(),
                        id = it.id.orZeroInt(),
                        isActive = it.active == true,
                        background = it.content?.background.orEmpty(),
                    )

                    // isDataFromOrders reflects whether any block in this same response is ORDERS, not a
                    // field of this block.
                    BlocksTypeResponse.SCORING -> BlocksData.BlockData.Scoring(
                        order = it.order.orZeroInt(),
                        name = it.name.orEmpty(),
                        id = it.id.orZeroInt(),
                        isActive = it.active == true,
                        background = it.content?.background.orEmpty(),
                        isDataFromOrders = hasOrder == true,
                    )

                    BlocksTypeResponse.BIRTHDAY_BANNER -> BlocksData.BlockData.BirthdayBanner(
                        order = it.order.orZeroInt(),
                        name = it.name.orEmpty(),
                        id = it.id.orZeroInt(),
                        isActive = it.active == true,
                        background = it.content?.background.orEmpty(),
                    )

                    // buttons falls back through the elvis to listOf(), the same effect as
                    // orEmpty(): a missing list becomes an empty one. The buttons are passed on as
                    // received, with no item-by-item conversion here.
                    BlocksTypeResponse.OFFERS_AND_DISCOUNTS -> BlocksData.BlockData.OffersAndDiscounts(
                        order = it.order.orZeroInt(),
                        name = it.name.orEmpty(),
                        id = it.id.orZeroInt(),
                        isActive = it.active == true,
                        background = it.content?.background.orEmpty(),
                        buttons = it.content?.buttons ?: listOf(),
                    )

                    // Only the shared fields and background are copied, and no item list is read
                    // from the content, both here and for STORIES below.
                    BlocksTypeResponse.SHORTCUTS -> BlocksData.BlockData.Shortcuts(
                        order = it.order.orZeroInt(),
                        name = it.name.orEmpty(),
                        id = it.id.orZeroInt(),
                        isActive = it.active == true,
                        background = it.content?.background.orEmpty(),
                    )

                    BlocksTypeResponse.STORIES -> BlocksData.BlockData.Stories(
                        order = it.order.orZeroInt(),
                        name = it.name.orEmpty(),
                        id = it.id.orZeroInt(),
                        isActive = it.active == true,
                        background = it.content?.background.orEmpty(),
                    )

                    // On top of the shared fields and background, AllOffers copies only title from
                    // the content. titleColor and the button fields are not read for this type.
                    BlocksTypeResponse.ALL_OFFERS -> BlocksData.BlockData.AllOffers(
                        order = it.order.orZeroInt(),
                        name = it.name.orEmpty(),
                        id = it.id.orZeroInt(),
                        isActive = it.active == true,
                        background = it.content?.background.orEmpty(),
                        title = it.content?.title.orEmpty(),
                    )

                    // PetBirthdayBanner takes only order, name and id. Neither the active flag nor
                    // any content field is read, so a null content changes nothing for it.
                    BlocksTypeResponse.PET_BIRTHDAY_BANNER -> BlocksData.BlockData.PetBirthdayBanner(
                        order = it.order.orZeroInt(),
                        name = it.name.orEmpty(),
                        id = it.id.orZeroInt(),
                    )

                    // Purchased is one of the widget blocks whose layout falls back to
                    // WIDGETS_CAROUSEL when content or its layout is missing. The same fallback
                    // applies to FAVORITES, SALE_AT_FAVORITE_STORE, RECENTLY_VIEWED_PRODUCTS,
                    // FAVORITES_DISCOUNT and RECOMMENDATIONS. These blocks get a concrete layout
                    // even with null content, unlike banners, whose missing layout ends in
                    // UnknownType. widgetElements is passed through as received.
                    BlocksTypeResponse.PURCHASED -> BlocksData.BlockData.Purchased(
                        order = it.order.orZeroInt(),
                        id = it.id.orZeroInt(),
                        name = it.name.orEmpty(),
                        isActive = it.active == true,
                        background = it.content?.background.orEmpty(),
                        backgroundImage = it.content?.backgroundImage?.original.orEmpty(),
                        title = it.content?.title.orEmpty(),
                        titleColor = it.content?.titleColor.orEmpty(),
                        buttonColor = it.content?.buttonColor.orEmpty(),
                        buttonText = it.content?.buttonText.orEmpty(),
                        buttonTextColor = it.content?.buttonTextColor.orEmpty(),
                        buttonUrl = it.content?.buttonUrl.orEmpty(),
                        widgetElements = it.content?.widgetElements.orEmpty(),
                        layout = it.content?.layout ?: BlocksLayoutResponse.WIDGETS_CAROUSEL,
                        subtitle = it.content?.subtitle.orEmpty(),
                        subtitleColor = it.content?.subtitleColor.orEmpty(),
                    )

                    // Brands reads no layout, widget list or background image. Besides the shared
                    // fields and background, it copies title and subtitle with their colors, plus
                    // the button's text, colors and url.
                    BlocksTypeResponse.BRANDS -> BlocksData.BlockData.Brands(
                        buttonColor = it.content?.buttonColor.orEmpty(),
                        buttonText = it.content?.buttonText.orEmpty(),
                        title = it.content?.title.orEmpty(),
                        titleColor = it.content?.titleColor.orEmpty(),
                        subtitle = it.content?.subtitle.orEmpty(),
                        subtitleColor = it.content?.subtitleColor.orEmpty(),
                        buttonUrl = it.content?.buttonUrl.orEmpty(),
                        id = it.id.orZeroInt(),
                        name = it.name.orEmpty(),
                        isActive = it.active == true,
                        background = it.content?.background.orEmpty(),
                        order = it.order.orZeroInt(),
                        buttonTextColor = it.content?.buttonTextColor.orEmpty(),
                    )

                    // placement is read from content.placement. categoryId comes from
                    // content.categoryId, whereas OFFERS takes its path from content.path.
                    BlocksTypeResponse.RECOMMENDATIONS -> BlocksData.BlockData.Recommendations(
                        background = it.content?.background.orEmpty(),
                        backgroundImage = it.content?.backgroundImage?.original.orEmpty(),
                        buttonColor = it.content?.buttonColor.orEmpty(),
                        buttonText = it.content?.buttonText.orEmpty(),
                        titleColor = it.content?.titleColor.orEmpty(),
                        title = it.content?.title.orEmpty(),
                        subtitle = it.content?.subtitle.orEmpty(),
                        subtitleColor = it.content?.subtitleColor.orEmpty(),
                        buttonUrl = it.content?.buttonUrl.orEmpty(),
                        id = it.id.orZeroInt(),
                        name = it.name.orEmpty(),
                        isActive = it.active == true,
                        order = it.order.orZeroInt(),
                        layout = it.content?.layout ?: BlocksLayoutResponse.WIDGETS_CAROUSEL,
                        placement = it.content?.placement.orEmpty(),
                        widgetElements = it.content?.widgetElements.orEmpty(),
                        categoryId = it.content?.categoryId.orEmpty()
                    )

                    // Favorites copies the same content fields as SALE_AT_FAVORITE_STORE below,
                    // plus titleIcon, which is taken from the icon's thumbnail size.
                    BlocksTypeResponse.FAVORITES -> BlocksData.BlockData.Favorites(
                        buttonColor = it.content?.buttonColor.orEmpty(),
                        buttonText = it.content?.buttonText.orEmpty(),
                        title = it.content?.title.orEmpty(),
                        titleColor = it.content?.titleColor.orEmpty(),
                        buttonUrl = it.content?.buttonUrl.orEmpty(),
                        id = it.id.orZeroInt(),
                        name = it.name.orEmpty(),
                        isActive = it.active == true,
                        background = it.content?.background.orEmpty(),
                        order = it.order.orZeroInt(),
                        buttonTextColor = it.content?.buttonTextColor.orEmpty(),
                        backgroundImage = it.content?.backgroundImage?.original.orEmpty(),
                        widgetElements = it.content?.widgetElements.orEmpty(),
                        layout = it.content?.layout ?: BlocksLayoutResponse.WIDGETS_CAROUSEL,
                        titleIcon = it.content?.titleIcon?.thumbnail.orEmpty(),
                        subtitle = it.content?.subtitle.orEmpty(),
                        subtitleColor = it.content?.subtitleColor.orEmpty(),
                    )

                    BlocksTypeResponse.SALE_AT_FAVORITE_STORE -> BlocksData.BlockData.SaleAtFavoriteStore(
                        buttonColor = it.content?.buttonColor.orEmpty(),
                        buttonText = it.content?.buttonText.orEmpty(),
                        title = it.content?.title.orEmpty(),
                        titleColor = it.content?.titleColor.orEmpty(),
                        buttonUrl = it.content?.buttonUrl.orEmpty(),
                        id = it.id.orZeroInt(),
                        name = it.name.orEmpty(),
                        isActive = it.active == true,
                        background = it.content?.background.orEmpty(),
                        order = it.order.orZeroInt(),
                        buttonTextColor = it.content?.buttonTextColor.orEmpty(),
                        backgroundImage = it.content?.backgroundImage?.original.orEmpty(),
                        widgetElements = it.content?.widgetElements.orEmpty(),
                        layout = it.content?.layout ?: BlocksLayoutResponse.WIDGETS_CAROUSEL,
                        subtitle = it.content?.subtitle.orEmpty(),
                        subtitleColor = it.content?.subtitleColor.orEmpty(),
                    )

                    // The block name becomes name, and content.title becomes title.
                    // background is read from content.background.
                    BlocksTypeResponse.RECENTLY_VIEWED_PRODUCTS -> BlocksData.BlockData.RecentlyViewedProducts(
                        order = it.order.orZeroInt(),
                        id = it.id.orZeroInt(),
                        name = it.name.orEmpty(),
                        isActive = it.active == true,
                        titleColor = it.content?.titleColor.orEmpty(),
                        background = it.content?.background.orEmpty(),
                        widgetElements = it.content?.widgetElements.orEmpty(),
                        layout = it.content?.layout ?: BlocksLayoutResponse.WIDGETS_CAROUSEL,
                        title = it.content?.title.orEmpty(),
                        subtitle = it.content?.subtitle.orEmpty(),
                        subtitleColor = it.content?.subtitleColor.orEmpty(),
                    )

                    // percent and currency are copied as strings, with "" when absent. No number
                    // parsing happens here, so whatever text the server sends reaches the model
                    // unchanged.
                    BlocksTypeResponse.SALES_LIST -> BlocksData.BlockData.SalesList(
                        order = it.order.orZeroInt(),
                        id = it.id.orZeroInt(),
                        name = it.name.orEmpty(),
                        isActive = it.active == true,
                        buttonColor = it.content?.buttonColor.orEmpty(),
                        buttonText = it.content?.buttonText.orEmpty(),
                        title = it.content?.title.orEmpty(),
                        titleColor = it.content?.titleColor.orEmpty(),
                        buttonUrl = it.content?.buttonUrl.orEmpty(),
                        buttonTextColor = it.content?.buttonTextColor.orEmpty(),
                        background = it.content?.background.orEmpty(),
                        subtitle = it.content?.subtitle.orEmpty(),
                        subtitleColor = it.content?.subtitleColor.orEmpty(),
                        backgroundImage = it.content?.backgroundImage?.original.orEmpty(),
                        percent = it.content?.percent.orEmpty(),
                        currency = it.content?.currency.orEmpty(),
                    )

                    BlocksTypeResponse.PROMOCODES -> {
                        // Promocodes takes the common text, color and button fields plus the
                        // titleIcon thumbnail. No layout, background image or widget list is read
                        // for it.
                        BlocksData.BlockData.Promocodes(
                            order = it.order.orZeroInt(),
                            id = it.id.orZeroInt(),
                            name = it.name.orEmpty(),
                            isActive = it.active == true,
                            title = it.content?.title.orEmpty(),
                            titleColor = it.content?.titleColor.orEmpty(),
                            titleIcon = it.content?.titleIcon?.thumbnail.orEmpty(),
                            subtitle = it.content?.subtitle.orEmpty(),
                            subtitleColor = it.content?.subtitleColor.orEmpty(),
                            background = it.content?.background.orEmpty(),
                            buttonText = it.content?.buttonText.orEmpty(),
                            buttonTextColor = it.content?.buttonTextColor.orEmpty(),
                            buttonColor = it.content?.buttonColor.orEmpty(),
                            buttonUrl = it.content?.buttonUrl.orEmpty()
                        )
                    }
                    BlocksTypeResponse.SALES_PRODUCTS_LIST -> {
                        // SalesProductsList carries both products and widgetElements from the
                        // content, each defaulting to an empty list. Its layout defaults to
                        // WIDGETS_CAROUSEL like the other widget blocks.
                        BlocksData.BlockData.SalesProductsList(
                            order = it.order.orZeroInt(),
                            id = it.id.orZeroInt(),
                            name = it.name.orEmpty(),
                            isActive = it.active == true,
                            title = it.content?.title.orEmpty(),
                            titleColor = it.content?.titleColor.orEmpty(),
                            background = it.content?.background.orEmpty(),
                            buttonColor = it.content?.buttonColor.orEmpty(),
                            buttonText = it.content?.buttonText.orEmpty(),
                            buttonUrl = it.content?.buttonUrl.orEmpty(),
                            buttonTextColor = it.content?.buttonTextColor.orEmpty(),
                            products = it.content?.products.orEmpty(),
                            layout = it.content?.layout ?: BlocksLayoutResponse.WIDGETS_CAROUSEL,
                            backgroundImage = it.content?.backgroundImage?.original.orEmpty(),
                            subtitle = it.content?.subtitle.orEmpty(),
                            subtitleColor = it.content?.subtitleColor.orEmpty(),
                            widgetElements = it.content?.widgetElements.orEmpty()
                        )
                    }

                    // The block name becomes name, and content.title becomes title.
                    BlocksTypeResponse.FAVORITES_DISCOUNT -> BlocksData.BlockData.FavoritesDiscount(
                        order = it.order.orZeroInt(),
                        id = it.id.orZeroInt(),
                        name = it.name.orEmpty(),
                        isActive = it.active == true,
                        title = it.content?.title.orEmpty(),
                        titleColor = it.content?.titleColor.orEmpty(),
                        background = it.content?.background.orEmpty(),
                        buttonColor = it.content?.buttonColor.orEmpty(),
                        buttonText = it.content?.buttonText.orEmpty(),
                        buttonUrl = it.content?.buttonUrl.orEmpty(),
                        buttonTextColor = it.content?.buttonTextColor.orEmpty(),
                        layout = it.content?.layout ?: BlocksLayoutResponse.WIDGETS_CAROUSEL,
                        widgetElements = it.content?.widgetElements.orEmpty(),
                        titleIcon = it.content?.titleIcon?.thumbnail.orEmpty(),
                        subtitle = it.content?.subtitle.orEmpty(),
                        subtitleColor = it.content?.subtitleColor.orEmpty(),
                        backgroundImage = it.content?.backgroundImage?.original.orEmpty(),
                    )

                    // DeepDiscount is the only branch that reads content.picture, and it takes the
                    // medium size, while background images use the original size and icons the
                    // thumbnail. end is copied as a string, with "" when absent.
                    BlocksTypeResponse.DEEP_DISCOUNTS -> BlocksData.BlockData.DeepDiscount(
                        order = it.order.orZeroInt(),
                        id = it.id.orZeroInt(),
                        name = it.name.orEmpty(),
                        isActive = it.active == true,
                        title = it.content?.title.orEmpty(),
                        titleColor = it.content?.titleColor.orEmpty(),
                        subtitle = it.content?.subtitle.orEmpty(),
                        subtitleColor = it.content?.subtitleColor.orEmpty(),
                        background = it.content?.background.orEmpty(),
                        backgroundImage = it.content?.backgroundImage?.original.orEmpty(),
                        buttonUrl = it.content?.buttonUrl.orEmpty(),
                        buttonText = it.content?.buttonText.orEmpty(),
                        buttonColor = it.content?.buttonColor.orEmpty(),
                        buttonTextColor = it.content?.buttonTextColor.orEmpty(),
                        products = it.content?.products.orEmpty(),
                        end = it.content?.end.orEmpty(),
                        picture = it.content?.picture?.medium.orEmpty(),
                    )

                    // When content or its cyber part is missing, cyber becomes a CyberContent
                    // built with its no-argument constructor, so this field is never null.
                    BlocksTypeResponse.CYBERDAYS_LIST -> BlocksData.BlockData.CyberdaysList(
                        order = it.order.orZeroInt(),
                        id = it.id.orZeroInt(),
                        name = it.name.orEmpty(),
                        isActive = it.active == true,
                        title = it.content?.title.orEmpty(),
                        titleColor = it.content?.titleColor.orEmpty(),
                        background = it.content?.background.orEmpty(),
                        buttonColor = it.content?.buttonColor.orEmpty(),
                        buttonText = it.content?.buttonText.orEmpty(),
                        buttonUrl = it.content?.buttonUrl.orEmpty(),
                        buttonTextColor = it.content?.buttonTextColor.orEmpty(),
                        cyber = it.content?.cyber ?: CyberContent(),
                        subtitle = it.content?.subtitle.orEmpty(),
                        subtitleColor = it.content?.subtitleColor.orEmpty(),
                        backgroundImage = it.content?.backgroundImage?.original.orEmpty(),
                    )

                    // NewWithDiscount reads site from the block itself rather than from content,
                    // as the two ZOO order branches below also do; a missing site becomes "". Like
                    // the widget blocks, its layout defaults to WIDGETS_CAROUSEL.
                    BlocksTypeResponse.NEW_WITH_DISCOUNTS -> BlocksData.BlockData.NewWithDiscount(
                        order = it.order.orZeroInt(),
                        id = it.id.orZeroInt(),
                        name = it.name.orEmpty(),
                        layout = it.content?.layout ?: BlocksLayoutResponse.WIDGETS_CAROUSEL,
                        isActive = it.active == true,
                        background = it.content?.background.orEmpty(),
                        title = it.content?.title.orEmpty(),
                        titleColor = it.content?.titleColor.orEmpty(),
                        site = it.site.orEmpty(),
                        widgetElements = it.content?.widgetElements.orEmpty()
                    )

                    // content.title becomes title, and the block name becomes name.
                    BlocksTypeResponse.ZOOZAVR -> BlocksData.BlockData.Zoozavr(
                        order = it.order.orZeroInt(),
                        id = it.id.orZeroInt(),
                        name = it.name.orEmpty(),
                        isActive = it.active == true,
                        background = it.content?.background.orEmpty(),
                        backgroundImage = it.content?.backgroundImage?.original.orEmpty(),
                        title = it.content?.title.orEmpty(),
                        titleColor = it.content?.titleColor.orEmpty(),
                        titleIcon = it.content?.titleIcon?.thumbnail.orEmpty(),
                        subtitle = it.content?.subtitle.orEmpty(),
                        subtitleColor = it.content?.subtitleColor.orEmpty(),
                        buttonColor = it.content?.buttonColor.orEmpty(),
                        buttonText = it.content?.buttonText.orEmpty(),
                        buttonTextColor = it.content?.buttonTextColor.orEmpty(),
                        buttonUrl = it.content?.buttonUrl.orEmpty(),
                    )

                    // Both ZOO order types map to the same class. The type argument is a constant
                    // set per branch, so the two stay distinguishable after mapping. Otherwise the
                    // fields are identical: the shared ones, background, and site from the block.
                    BlocksTypeResponse.ZOO_ACTIVE_ORDERS -> BlocksData.BlockData.ZooActiveOrNoActiveOrders(
                        order = it.order.orZeroInt(),
                        id = it.id.orZeroInt(),
                        name = it.name.orEmpty(),
                        isActive = it.active == true,
                        background = it.content?.background.orEmpty(),
                        site = it.site.orEmpty(),
                        type = BlocksTypeResponse.ZOO_ACTIVE_ORDERS
                    )

                    BlocksTypeResponse.ZOO_NO_ACTIVE_ORDERS -> BlocksData.BlockData.ZooActiveOrNoActiveOrders(
                        order = it.order.orZeroInt(),
                        id = it.id.orZeroInt(),
                        name = it.name.orEmpty(),
                        isActive = it.active == true,
                        background = it.content?.background.orEmpty(),
                        site = it.site.orEmpty(),
                        type = BlocksTypeResponse.ZOO_NO_ACTIVE_ORDERS
                    )

                    // CumulativeDiscounts reads no active flag, title, subtitle or layout. Besides
                    // order, id and name, it copies titleColor, the button fields, background and
                    // the original-size background image.
                    BlocksTypeResponse.CUMULATIVE_DISCOUNTS -> BlocksData.BlockData.CumulativeDiscounts(
                        order = it.order.orZeroInt(),
                        id = it.id.orZeroInt(),
                        name = it.name.orEmpty(),
                        backgroundImage = it.content?.backgroundImage?.original.orEmpty(),
                        titleColor = it.content?.titleColor.orEmpty(),
                        buttonColor = it.content?.buttonColor.orEmpty(),
                        buttonText = it.content?.buttonText.orEmpty(),
                        buttonTextColor = it.content?.buttonTextColor.orEmpty(),
                        background = it.content?.background.orEmpty(),
                        buttonUrl = it.content?.buttonUrl.orEmpty()
                    )

                    // As with RECOMMENDATIONS, placement comes from content.placement.
                    BlocksTypeResponse.RECOMMENDATION_BANNER -> {
                        // RecommendationBanner reads no background, text or colors; from the
                        // content it takes only placement, which becomes "" when absent.
                        BlocksData.BlockData.RecommendationBanner(
                            order = it.order.orZeroInt(),
                            id = it.id.orZeroInt(),
                            name = it.name.orEmpty(),
                            isActive = it.active == true,
                            placement = it.content?.placement.orEmpty(),
                        )
                    }
                    BlocksTypeResponse.RAFFLE_BANNER -> {
                        // RaffleBanner keeps only id, order, name and the active flag. Because no
                        // content field is read, a block with null content is built exactly the
                        // same way.
                        BlocksData.BlockData.RaffleBanner(
                            id = it.id.orZeroInt(),
                            order = it.order.orZeroInt(),
                            name = it.name.orEmpty(),
                            isActive = it.active == true,
                        )
                    }
                    else -> BlocksData.BlockData.UnknownType(
                        order = it.order.orZeroInt(),
                        type = it.type ?: BlocksTypeResponse.UNKNOWN_TYPE
                    )
                }
            }.orEmpty() as List<BlocksData.BlockData>
        )
    }

    /**
     * Recursive, so the whole nested category tree is copied, and a null child list becomes an
     * empty one at every level. Only the first picture's thumbnail is used; with no pictures the
     * pictureUrl is "".
     */
    fun CategoryResponse.toCategoryData() : CategoryData =
        CategoryData(
            id = id.orEmpty(),
            alias = alias.orEmpty(),
            url = url.orEmpty(),
            title = title.orEmpty(),
            pictureUrl = pictures?.firstOrNull()?.thumbnail.orEmpty(),
            categories = categories?.map { it.toCategoryData() }.orEmpty(),
            type = type.orEmpty(),
        )

    /**
     * Chooses the banner subtype from content.layout, checking in this order: compact,
     * BANNERS_CAROUSEL, BANNERS_TILES, BANNERS_COLUMN, then UnknownType. Example: with layout
     * BANNERS_CAROUSEL, the result is BannersCarouselCompact when isZooBuild() is true and
     * BannersCarousel when it is false. BANNERS_CAROUSEL_COMPACT gives the compact form on any
     * build. Null content gives UnknownType. The function is public and looks only at the layout,
     * never at the block's type.
     */
    fun toBlockData(
        block: BlockItemResponse,
    ): BlocksData.BlockData {
        // layout is null both for null content and for a null layout; null matches none of the
        // branches and so ends in UnknownType.
        val layout = block.content?.layout
        // layoutOrUnknown is passed only by the compact branch, which is entered only for the two
        // carousel layouts. That branch therefore stores the layout as received, so a carousel
        // converted for a zoo build keeps layout = BANNERS_CAROUSEL even though it is built as the
        // compact class.
        val layoutOrUnknown = layout ?: BlocksLayoutResponse.UNKNOWN_LAYOUT
        // Zoo builds show the regular carousel in its compact form
        if((layout == BlocksLayoutResponse.BANNERS_CAROUSEL && buildConfigProvider.isZooBuild())
            || (block.content?.layout == BlocksLayoutResponse.BANNERS_CAROUSEL_COMPACT)) {
            // The compact form copies many more content fields than the plain carousel: subtype,
            // title and subtitle with their colors, the title icon thumbnail, and the button's
            // text, colors and url. slotId is the slot's id, or "" when there is no slot.
            return BlocksData.BlockData.BannersCarouselCompact(
                order = block.order.orZeroInt(),
                name = block.name.orEmpty(),
                id = block.id.orZeroInt(),
                layout = layoutOrUnknown,
                isActive = block.active == true,
                subtype = block.content?.subtype.orEmpty(),
                background = block.content?.background.orEmpty(),
                slotId = block.content?.slot?.id.orEmpty(),
                buttonColor = block.content?.buttonColor.orEmpty(),
                buttonText = block.content?.buttonText.orEmpty(),
                title = block.content?.title.orEmpty(),
                titleColor = block.content?.titleColor.orEmpty(),
                titleIcon = block.content?.titleIcon?.thumbnail.orEmpty(),
                buttonUrl = block.content?.buttonUrl.orEmpty(),
                buttonTextColor = block.content?.buttonTextColor.orEmpty(),
                subtitle = block.content?.subtitle.orEmpty(),
                subtitleColor = block.content?.subtitleColor.orEmpty(),
            )
        }
        else if (layout == BlocksLayoutResponse.BANNERS_CAROUSEL) {
            // Like the compact form, the slot id goes into slotId.
            return BlocksData.BlockData.BannersCarousel(
                order = block.order.orZeroInt(),
                name = block.name.orEmpty(),
                id = block.id.orZeroInt(),
                layout = layout,
                isActive = block.active == true,
                background = block.content?.background.orEmpty(),
                slotId = block.content?.slot?.id.orEmpty(),
            )
        }
        else if (layout == BlocksLayoutResponse.BANNERS_TILES) {
            // Like BannersCarousel, slotId is filled from the slot id.
            return BlocksData.BlockData.BannersTiles(
                order = block.order.orZeroInt(),
                name = block.name.orEmpty(),
                id = block.id.orZeroInt(),
                layout = layout,
                isActive = block.active == true,
                background = block.content?.background.orEmpty(),
                slotId = block.content?.slot?.id.orEmpty(),
                title = block.content?.title.orEmpty(),
                titleColor = block.content?.titleColor.orEmpty(),
                titleIcon = block.content?.titleIcon?.thumbnail.orEmpty(),
                subtitle = block.content?.subtitle.orEmpty(),
                subtitleColor = block.content?.subtitleColor.orEmpty(),
            )
        }
        else if (layout == BlocksLayoutResponse.BANNERS_COLUMN) {
            // BannersColumn takes the same fields as BannersCarousel: the shared ones, layout,
            // background and slotId.
            return BlocksData.BlockData.BannersColumn(
                order = block.order.orZeroInt(),
                name = block.name.orEmpty(),
                id = block.id.orZeroInt(),
                layout = layout,
                background = block.content?.background.orEmpty(),
                isActive = block.active == true,
                slotId = block.content?.slot?.id.orEmpty(),
            )
        }
        else {
            // Any other layout, including null, becomes UnknownType keyed by the block's type
            // rather than its layout. When called from mapBlocks that type is BANNERS, so an
            // unsupported banner layout appears as an unknown block of type BANNERS.
            return BlocksData.BlockData.UnknownType(
                order = block.order.orZeroInt(),
                type = block.type ?: BlocksTypeResponse.UNKNOWN_TYPE
            )
        }
    }

}
