/*
 * Turns one raw page-constructor block response into a typed PageConstructorBlock for display, or
 * null when the block cannot be shown. A single when over the response type picks the branch, and
 * each branch checks its required fields, fills optional text with empty strings, and resolves
 * colors against theme colors taken from a mapper's resManager context. The injected mappers are
 * used only for that context, the commonMapper text and gravity helpers, and the current region
 * lookup. Nothing is cached between calls, so each block is mapped on its own and in any order.
 */
package ru.melvilor.dmbonus.data.pageconstructor.mapper

import ru.melvilor.dmbonus.data.pageconstructor.mapper.TitleMapperHelper as HeaderBlockMapper
import ru.melvilor.dmbonus.data.pageconstructor.mapper.ResourcesMapper as MenuBlockMapper
import ru.melvilor.dmbonus.data.pageconstructor.mapper.ImgBlockTypeMapper as VideoBlockMapper
import ru.melvilor.dmbonus.data.pageconstructor.mapper.AdsCreateBlockMapper as BannersBlockMapper
import ru.melvilor.dmbonus.data.pageconstructor.mapper.PagesBlockTypeMapper as ImagesBlockMapper
import ru.melvilor.dmbonus.data.pageconstructor.mapper.CarouselBlockMapper as ProductsBlockMapper
import ru.melvilor.dmbonus.data.pageconstructor.mapper.LinkMapperHelper as ListingBlockMapper
import ru.melvilor.dmbonus.data.pageconstructor.mapper.ResourceHolderMapper as TimerBlockMapper
import ru.melvilor.dmbonus.data.pageconstructor.mapper.ImageMapperHelper as LottieBlockMapper
import ru.melvilor.dmbonus.data.pageconstructor.mapper.TextMapperHelper as TextBlockMapper
import ru.melvilor.dmbonus.data.pageconstructor.mapper.ResourceBlockMapper as SocialBlockMapper
import ru.melvilor.dmbonus.data.pageconstructor.mapper.BlockMapperHelper as RecomendationsBlockMapper
import ru.melvilor.dmbonus.data.pageconstructor.mapper.BannerMapperHelper as DeepDiscountsBlockMapper
import ru.melvilor.dmbonus.data.pageconstructor.mapper.ButtonMapperHelper as CategoriesBlockMapper
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.data.ads.AdsCreativeDataMapper
import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock
import ru.melvilor.dmbonus.model.pageconstructor.response.PagesBlockCarouselTypeResponse
import ru.melvilor.dmbonus.model.pageconstructor.response.PagesBlockDisplayTypeResponse
import ru.melvilor.dmbonus.model.pageconstructor.response.PagesBlockResponse
import ru.melvilor.dmbonus.model.pageconstructor.response.PagesBlockTypeResponse
import ru.melvilor.dmbonus.utils.ColorParser
import ru.melvilor.dmbonus.zoo.R

/*
Мапинг возвращает null, если что-то не так с данными.
*/
class PageConstructorMapper(
    headerMapper: HeaderBlockMapper,
    private val menuMapper: MenuBlockMapper,
    private val videoMapper: VideoBlockMapper,
    private val bannersMapper: BannersBlockMapper,
    private val imagesMapper: ImagesBlockMapper,
    private val productsMapper: ProductsBlockMapper,
    listingMapper: ListingBlockMapper,
    private val timerMapper: TimerBlockMapper,
    lottieMapper: LottieBlockMapper,
    textMapper: TextBlockMapper,
    private val socialMapper: SocialBlockMapper,
    recommendationMapper: RecomendationsBlockMapper,
    deepDiscountsMapper: DeepDiscountsBlockMapper,
    categoriesMapper: CategoriesBlockMapper
) {

    /**
     * Mapped once per block; a null return means the caller gets no block for that response. Every
     * branch reads from response alone, plus the mappers held as fields.
     */
    fun mapBlock(response: PagesBlockResponse): PageConstructorBlock? {
        // A missing enabled flag counts as disabled, so only an explicit true turns the block on.
        val isEnabled = response.enabled == true
        return when (response.type) {
            PagesBlockTypeResponse.HEADER -> {
                // A header is useless without its picture, so a missing thumbnail drops the whole
                // block.
                val imageUrl = response.image?.thumbnail ?: return null
                PageConstructorBlock.Header(isEnabled, imageUrl)
            }

            // Menu items need both a title and a url that are non-null and non-empty. Any item
            // failing either check is skipped, not replaced with a placeholder.
            PagesBlockTypeResponse.MENU -> {
                val menuItems = response.items
                    ?.mapNotNull {
                        val title = it?.title?.takeIf { t -> t.isNotEmpty() }
                        val url = it?.url?.takeIf { l -> l.isNotEmpty() }
                        if (it != null && title != null && url != null) {
                            PageConstructorBlock.Menu.Item(title, url)
                        } else null
                    }
                    .orEmpty()
                // A menu whose items were all rejected, or were never sent, yields no block rather
                // than an empty bar.
                if (menuItems.isEmpty()) return null
                // Both colors are parsed from the response strings, with theme colors passed as
                // the fallback argument: base_dark for text and base_light4 for the background.
                PageConstructorBlock.Menu(
                    enabled = isEnabled,
                    textColor = ColorParser.parseColorOrDefault(ContextCompat.getColor(menuMapper.resManager.context, R.color.base_dark), response.textColor),
                    backgroundColor = ColorParser.parseColorOrDefault(ContextCompat.getColor(menuMapper.resManager.context, R.color.base_light4), response.background),
                    items = menuItems
                )
            }

            PagesBlockTypeResponse.VIDEO -> {
                // Video url is the only hard requirement here; a missing preview just leaves
                // imageUrl empty.
                val videoUrl = response.url ?: return null
                PageConstructorBlock.Video(
                    enabled = isEnabled,
                    title = response.title.orEmpty(),
                    subtitle = videoMapper.commonMapper.filterText(response.subtitle),
                    textAlign = videoMapper.commonMapper.mapGravity(response.textAlign),
                    titleSize = PageBlockFormatter.mapTitleSize(response.titleSize),
                    videoUrl = videoUrl,
                    imageUrl = response.preview?.thumbnail.orEmpty(),
                    adsCreativeData = AdsCreativeDataMapper.toCreativeData(response.adsCreativeData),
                )
            }

            // Five response types share one banner layout and differ only in the Type chosen
            // below.
            PagesBlockTypeResponse.SQUARE,
            PagesBlockTypeResponse.NARROW,
            PagesBlockTypeResponse.VERTICAL,
            PagesBlockTypeResponse.WIDE,
            PagesBlockTypeResponse.CAROUSEL -> {
                // The outer branch already limits response.type to these five values, so the else
                // here never changes the result. The compiler still needs it for an exhaustive
                // when.
                val type = when (response.type) {
                    PagesBlockTypeResponse.SQUARE -> PageConstructorBlock.Banners.Type.Grid
                    PagesBlockTypeResponse.NARROW -> PageConstructorBlock.Banners.Type.Narrow
                    PagesBlockTypeResponse.VERTICAL -> PageConstructorBlock.Banners.Type.Vertical
                    PagesBlockTypeResponse.WIDE -> PageConstructorBlock.Banners.Type.Wide
                    PagesBlockTypeResponse.CAROUSEL -> PageConstructorBlock.Banners.Type.Carousel
                    else -> return null
                }

                // Null banners are discarded first, so the lambda below always receives a non-null
                // banner.
                val banners = response.banners
                    ?.filterNotNull()
                    ?.mapNotNull { banner ->
                        val action: PageConstructorBlock.Banners.Action = when (banner.type) {
                            "link" -> PageConstructorBlock.Banners.Action.Url(banner.link.orEmpty())
                            "popup" -> PageConstructorBlock.Banners.Action.Popup(banner.title.orEmpty(), banner.text.orEmpty())
                            else -> PageConstructorBlock.Banners.Action.Url(banner.link.orEmpty())
                        }
                        // Mobile artwork wins over the general image. A banner with neither, or
                        // whose chosen image has no thumbnail on the next lines, is dropped on its
                        // own without failing the block. Any type other than link or popup is
                        // treated like a link.
                        val image = (banner.imageMobile ?: banner.image) ?: return@mapNotNull null
                        // For analytics the banner title is used when it is non-empty, otherwise
                        // the image title. For example, a banner title of "" with an image titled
                        // "Sale" reports "Sale".
                        PageConstructorBlock.Banners.Banner(
                            id = banner.id.orEmpty(),
                            imageUrl = image.thumbnail ?: return@mapNotNull null,
                            action = action,
                            adsCreativeData = AdsCreativeDataMapper.toCreativeData(banner.adsCreativeData),
                            analytics = PageConstructorBlock.Banners.Analytics(
                                imageId = image.id,
                                imageCustomizationId = image.customizationId,
                                imageTitle = banner.title.takeIf { it.orEmpty().isNotEmpty() } ?: image.title
                            )
                        )
                    }
                    .orEmpty()
                // When every banner was dropped, the block disappears instead of rendering an
                // empty carousel.
                if (banners.isEmpty()) return null
                PageConstructorBlock.Banners(
                    enabled = isEnabled,
                    id = response.id.orEmpty(),
                    name = response.name.orEmpty(),
                    type = type,
                    title = response.title.orEmpty(),
                    subtitle = bannersMapper.commonMapper.filterText(response.subtitle),
                    textAlign = bannersMapper.commonMapper.mapGravity(response.textAlign),
                    titleSize = PageBlockFormatter.mapTitleSize(response.titleSize),
                    banners = banners
                )
            }

            // Same pattern as banners, but for plain pictures with the IMG_ type prefix.
            PagesBlockTypeResponse.IMG_NARROW,
            PagesBlockTypeResponse.IMG_WIDE,
            PagesBlockTypeResponse.IMG_SQUARE,
            PagesBlockTypeResponse.IMG_VERTICAL -> {
                // The fallback else is there only for exhaustiveness, as in the banner branch.
                val type = when (response.type) {
                    PagesBlockTypeResponse.IMG_NARROW -> PageConstructorBlock.Images.Type.Narrow
                    PagesBlockTypeResponse.IMG_VERTICAL -> PageConstructorBlock.Images.Type.Vertical
                    PagesBlockTypeResponse.IMG_WIDE -> PageConstructorBlock.Images.Type.Wide
                    PagesBlockTypeResponse.IMG_SQUARE -> PageConstructorBlock.Images.Type.Grid
                    else -> return null
                }
                // Unlike banners, pictures are mapped with map, not mapNotNull. A null picture or
                // a missing image still yields an Image, with an empty id and a null imageUrl, and
                // it keeps its position in the list.
                val images = response.pictures?.map {
                    val image = it?.imageMobile ?: it?.image
                    PageConstructorBlock.Images.Image(
                        id = image?.id.orEmpty(),
                        imageUrl = image?.web
                    )
                }
                // Only a missing or empty pictures list removes the block; a list of entries
                // without images passes this check.
                if (images.isNullOrEmpty()) return null
                PageConstructorBlock.Images(
                    enabled = isEnabled,
                    id = response.id.orEmpty(),
                    name = response.name.orEmpty(),
                    type = type,
                    title = response.title.orEmpty(),
                    subtitle = imagesMapper.commonMapper.filterText(response.subtitle),
                    textAlign = imagesMapper.commonMapper.mapGravity(response.textAlign),
                    titleSize = PageBlockFormatter.mapTitleSize(response.titleSize),
                    images = images
                )
            }

            // Products are built from the display type, theme-backed colors, region-adjusted
            // products and an optional call-to-action button.
            PagesBlockTypeResponse.PRODUCTS -> {
                // carouselType only matters for the CAROUSEL display type. Any other display type, a
                // missing customization or an unknown carousel type gives Tile.
                val displayType = if (response.displayType == PagesBlockDisplayTypeResponse.CAROUSEL) {
                    // Example: displayType CAROUSEL with carouselType CLOTHES gives VariableSize,
                    // while displayType CAROUSEL with no customization gives Tile.
                    when (response.customization?.carouselType) {
                        PagesBlockCarouselTypeResponse.WIDGETS -> PageConstructorBlock.Products.Type.Widgets
                        PagesBlockCarouselTypeResponse.MINI_WIDGETS -> PageConstructorBlock.Products.Type.MiniWidgets
                        PagesBlockCarouselTypeResponse.CLOTHES -> PageConstructorBlock.Products.Type.VariableSize
                        else -> PageConstructorBlock.Products.Type.Tile
                    }
                } else {
                    PageConstructorBlock.Products.Type.Tile
                }
                // Title color falls back to base_dark and the block background to base_light4. The
                // values come from customization, not the top-level textColor and background
                // fields that the menu branch reads.
                val textColor = ColorParser.parseColorOrDefault(ContextCompat.getColor(productsMapper.resManager.context, R.color.base_dark), response.customization?.titleColor)
                val backgroundColor = ColorParser.parseColorOrDefault(ContextCompat.getColor(productsMapper.resManager.context, R.color.base_light4), response.customization?.background)
                // The current region's iso code is read once and passed to every product below.
                val regionCode = productsMapper.regionsRepository.getCurrentRegion().iso
                // onEach calls fillAfter on each non-null product and returns the same list. A
                // missing products field drops the block, but an empty list is still mapped into a
                // block.
                val products = response.products?.filterNotNull()?.onEach { it.fillAfter(regionCode) } ?: return null
                // The button shows only when buttonActive is exactly true and both buttonUrl and
                // buttonText are non-empty. Otherwise the block gets Button.None.
                val button = if (response.customization?.buttonActive == true && response.customization?.buttonUrl.isNullOrEmpty().not()
                    && response.customization?.buttonText.isNullOrEmpty().not()) {
                    // Button colors use base_light4 for text and primary for the fill as
                    // fallbacks, the reverse pairing of the block's own text and background
                    // colors.
                    PageConstructorBlock.Products.Button.Present(
                        url = response.customization?.buttonUrl.orEmpty(),
                        text = response.customization?.buttonText.orEmpty(),
                        textColor = ColorParser.parseColorOrDefault(
                            ContextCompat.getColor(productsMapper.resManager.context, R.color.base_light4),
                            response.customization?.buttonTextColor
                        ),
                        backgroundColor = ColorParser.parseColorOrDefault(
                            ContextCompat.getColor(productsMapper.resManager.context, R.color.primary),
                            response.customization?.buttonColor
                        )
                    )
                } else {
                    // None is a distinct value, so the view can tell an absent button apart from
                    // one with empty text.
                    PageConstructorBlock.Products.Button.None
                }

                PageConstructorBlock.Products(
                    enabled = isEnabled,
                    type = displayType,
                    title = response.title.orEmpty(),
                    subtitle = productsMapper.commonMapper.filterText(response.subtitle),
                    textAlign = productsMapper.commonMapper.mapGravity(response.textAlign),
                    titleSize = PageBlockFormatter.mapTitleSize(response.titleSize),
                    titleColor = textColor,
                    backgroundColor = backgroundColor,
                    products = products,
                    button = button
                )
            }

            // Categories and the listing catalog carry nothing but the enabled flag, so they can
            // never be dropped here. A listing is dropped without a non-empty url.
            PagesBlockTypeResponse.CATEGORIES -> PageConstructorBlock.Categories(isEnabled)
            PagesBlockTypeResponse.LISTING -> PageConstructorBlock.Listing(isEnabled, response.url?.takeIf { it.isNotEmpty() } ?: return null)
            PagesBlockTypeResponse.LISTING_CATALOG -> PageConstructorBlock.ListingCatalog(isEnabled)
            // A timer needs a non-empty date and a title. The title may be empty but not null,
            // while the images and subtitle default to empty strings.
            PagesBlockTypeResponse.TIMER -> {
                val date = response.date?.takeIf { it.isNotEmpty() } ?: return null
                val title = response.title ?: return null
                // Arguments are positional, so their order must match the Timer constructor. The
                // text color falls back to base_dark.
                PageConstructorBlock.Timer(
                    isEnabled,
                    date,
                    title,
                    response.subtitle.orEmpty(),
                    response.customization?.backgroundImage?.thumbnail.orEmpty(),
                    response.customization?.image?.thumbnail.orEmpty(),
                    ColorParser.parseColorOrDefault(
                        ContextCompat.getColor(timerMapper.resManager.context, R.color.base_dark),
                        response.customization?.textColor
                    )
                )
            }
            PagesBlockTypeResponse.LOTTIE -> {
                // The animation url must be present and non-empty. The background color is parsed
                // with 0 passed as its fallback, not a theme color.
                val url = response.lottie?.url?.takeIf { it.isNotEmpty() } ?: return null
                PageConstructorBlock.Lottie(
                    isEnabled,
                    url,
                    ColorParser.parseColorOrDefault(0, response.background),
                    AdsCreativeDataMapper.toCreativeData(response.adsCreativeData)
                )
            }
            // Text blocks require non-empty html. The collapse content and the background are
            // optional.
            PagesBlockTypeResponse.TEXT -> {
                val html = response.html?.takeIf { it.isNotEmpty() } ?: return null
                val collapsedHtml = response.collapsedHtml.orEmpty()
                val collapseText = response.customization?.collapseText.orEmpty()
                val backgroundImage = response.customization?.backgroundImage
                // мобильная картинка фона, иначе десктопная
                val backgroundUrl = (backgroundImage?.mobile ?: backgroundImage?.desktop)?.thumbnail.orEmpty()
                // The show-more button is omitted only when both collapsedHtml and collapseText
                // are empty. For example, collapseText "More" with no collapsedHtml still yields
                // Present("", "More").
                val button = if (collapsedHtml.isEmpty() && collapseText.isEmpty()) {
                    PageConstructorBlock.Text.ShowMoreButton.None
                } else {
                    PageConstructorBlock.Text.ShowMoreButton.Present(collapsedHtml, collapseText)
                }
                PageConstructorBlock.Text(isEnabled, html, backgroundUrl, button)
            }
            // Social links keep only the vk, youtube and telegram ids that have a non-empty url;
            // everything else is skipped.
            PagesBlockTypeResponse.SOCIAL -> {
                val items = response.socialUrls
                    ?.filterNotNull()
                    ?.mapNotNull { item ->
                        val url = item.url?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                        // Any unknown id maps to null here, which mapNotNull then removes.
                        when (item.id) {
                            "vk" -> PageConstructorBlock.Socials.Item.Vk(url)
                            "youtube" -> PageConstructorBlock.Socials.Item.Youtube(url)
                            "telegram" -> PageConstructorBlock.Socials.Item.Telegram(url)
                            else -> null
                        }
                    }
                    ?.takeIf { it.isNotEmpty() }
                    ?.toSet()
                    ?: return null
                // The emptiness check runs before toSet, so a block with no usable links returns
                // null. toSet also collapses links that compare equal.
                val context = socialMapper.resManager.context
                val defaultBackground = ContextCompat.getColor(context, R.color.primary_light4)
                // A fill background parses customization.background against primary_light4. An
                // image background prefers the mobile image over the desktop one. Any other or
                // missing type falls back to the plain primary_light4 color.
                val background = when (response.customization?.backgroundType) {
                    "fill" -> PageConstructorBlock.Socials.Background.Color(
                        ColorParser.parseColorOrDefault(defaultBackground, response.customization?.background)
                    )
                    "image" -> {
                        val backgroundImage = response.customization?.backgroundImage
                        PageConstructorBlock.Socials.Background.Image(
                            (backgroundImage?.mobile ?: backgroundImage?.desktop)?.thumbnail.orEmpty()
                        )
                    }
                    else -> PageConstructorBlock.Socials.Background.Color(defaultBackground)
                }
                // Only the fill icon style carries a color, parsed with primary as the fallback.
                // Unknown or missing values use Default.
                val iconStyle = when (response.customization?.iconsType) {
                    "default" -> PageConstructorBlock.Socials.IconStyle.Default
                    "fill" -> PageConstructorBlock.Socials.IconStyle.Fill(
                        ColorParser.parseColorOrDefault(ContextCompat.getColor(context, R.color.primary), response.customization?.iconsColor)
                    )
                    else -> PageConstructorBlock.Socials.IconStyle.Default
                }
                // Arguments are positional in the Socials constructor's order, ending with a text
                // color that falls back to base_dark.
                PageConstructorBlock.Socials(
                    isEnabled,
                    response.title.orEmpty(),
                    socialMapper.commonMapper.filterText(response.subtitle),
                    socialMapper.commonMapper.mapGravity(response.textAlign),
                    items,
                    background,
                    iconStyle,
                    ColorParser.parseColorOrDefault(ContextCompat.getColor(context, R.color.base_dark), response.customization?.textColor)
                )
            }
            // A recommendation block needs a placement; a missing category becomes an empty
            // string.
            PagesBlockTypeResponse.ROCKET_RETAIL -> {
                val recommendationPlacement = response.recommendationPlacement ?: return null
                PageConstructorBlock.RetailRocket(isEnabled, recommendationPlacement, response.category.orEmpty())
            }
            // SUB_CATEGORY responses never produce a block in this mapper.
            PagesBlockTypeResponse.SUB_CATEGORY -> null
            // Deep discounts are never dropped. Missing texts and images become empty strings, and
            // terms is passed through unchanged, null included.
            PagesBlockTypeResponse.DEEP_DISCOUNTS -> PageConstructorBlock.DeepDiscounts(
                isEnabled,
                response.title.orEmpty(),
                response.subtitle.orEmpty(),
                response.end.orEmpty(),
                response.images?.left?.image.orEmpty(),
                response.images?.right?.image.orEmpty(),
                response.terms
            )
            // A response without a type gives null, the same as any block that failed its checks.
            null -> null
        }
    }
}
