/*
 * Turns one page-constructor block model into the list of UI item states a recycler renders, one
 * mapBlock call per block. mapBlock picks a branch by the block's subtype and builds title, image,
 * video, timer, text, social, banner, image-grid or product states. It routes every click and
 * lifecycle callback back to the caller through onAction, or into the mutable maps of
 * PageConstructorBlocksData. Item ids join a block-type prefix, the block's index and, for
 * repeated children, the child's position, so they stay the same between rebuilds of an unchanged
 * page. The banner and image branches keep a running analytics position on bannersMapper and
 * imagesMapper that resets only when block index 0 is mapped again, so blocks must be mapped in
 * ascending index order for positions to count up across the page.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

import android.widget.ImageView
import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeDataUtils
import ru.melvilor.dmbonus.model.pageconstructor.PageConstructorBlock
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorBannersData
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorBlocksData
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorProductsData
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorRecommendationsData
import ru.melvilor.dmbonus.pageconstructor.common.model.PageConstructorActionPayload
import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorMenuItem
import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialItem
import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorSocialsItem
import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorTextItem
import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorYoutubeItem
import ru.melvilor.dmbonus.pageconstructor.common.ui.lottieitem.LottieItem
import ru.melvilor.dmbonus.ui.countdowntimer.CountDownTimer
import ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.image.ImageItemWithAds
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.ImageRatio
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds the sub-mappers whose helpers and shared counters the branches of mapBlock read; of the
 * ten constructor collaborators, six are kept as fields that Java code can also reach directly.
 */
class PageConstructorBlockMapper(headerMapper: EmptyMapperMarker, menuMapper: EmptyMapperStub, videoMapper: DefaultTitleConfig, bannersMapper: RecyclerContainerMapper, imagesMapper: TitleMapperHolder, productsMapper: PageConstructorProductsMapper, timerMapper: PageConstructorMapperPlaceholder, lottieMapper: AdvertisementHolder, textMapper: PageConstructorMapperStub, socialsMapper: ResourcesHolder) {


    /**
     * Feeds the video branch: its title mapper, its advertisement-label delegate, the lazily built
     * pattern that extracts a video id from the URL, and the padding, margins and background
     * colour applied to the player or its preview.
     */
    @JvmField
    val videoMapper: DefaultTitleConfig


    /**
     * Besides its title mapper and label delegate, carries lastPosition and lastOffset, which the
     * banners branch mutates on every call to number banners for analytics, and lazyKeeper, used
     * as the decorations of carousel containers.
     */
    @JvmField
    val bannersMapper: RecyclerContainerMapper


    /**
     * Plays the same role as bannersMapper for Images blocks, with its own lastPosition and
     * lastOffset, so image analytics positions count separately from banner positions.
     */
    @JvmField
    val imagesMapper: TitleMapperHolder


    /**
     * Builds the product cards and the container around them for all four product layouts.
     */
    @JvmField
    val productsMapper: PageConstructorProductsMapper


    /**
     * Only its advertisement-label delegate is read here, to mark Lottie blocks that carry ads
     * creative data.
     */
    @JvmField
    val lottieMapper: AdvertisementHolder


    /**
     * Only its resManager's context is read, to turn the default per-network colour resources of
     * social icons into colour ints.
     */
    @JvmField
    val socialsMapper: ResourcesHolder

    /**
     * Every mapBlock call on this instance shares these sub-mapper instances, and with them the
     * banner and image counters they hold.
     */
    init {
        this.videoMapper = videoMapper
        this.bannersMapper = bannersMapper
        this.imagesMapper = imagesMapper
        this.productsMapper = productsMapper
        this.lottieMapper = lottieMapper
        this.socialsMapper = socialsMapper
    }

    /**
     * Returns the item states for one block in display order. The list is empty for an expired or
     * unparsable timer and for the Categories, Listing, DeepDiscounts and ListingCatalog kinds.
     * index is the block's place on the page and enters every id. blocksData carries text expand
     * and height state, data and callbacks supply scroll keepers and the goods delegate, state
     * builds RetailRocket content, and onAction receives each user action.
     */
    suspend fun mapBlock(
        index: Int,
        block: PageConstructorBlock,
        blocksData: PageConstructorBlocksData,
        data: PageConstructorBannersData,
        state: PageConstructorRecommendationsData,
        callbacks: PageConstructorProductsData,
        onAction: (PageConstructorActionPayload?) -> Unit,
    ): List<Any> {
        // The chain tests subtypes one after another and the last expression of the matching
        // branch is the returned list; run only scopes that expression.
        return run {
            // A header becomes a single full-width image 80 dp high, centre-cropped on the
            // base_light4 background, with imageUrl passed on unchanged.
            if (block is PageConstructorBlock.Header) {
                val header: PageConstructorBlock.Header = block as PageConstructorBlock.Header
                listOf(
                    ru.melvilor.dmbonus.ui.image.ImageItem.State(
                        "PageConstructorBlocks_header_$index",
                        ImageValue.Url(header.imageUrl),
                        DpRectPresets.presetRect111,
                        height = ViewDimension.Dp(80),
                        container = ImageItem.Container(
                            background = ru.melvilor.dmbonus.uikit.base.ColorValue.Res(
                                R.color.base_light4
                            )
                        ),
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    )
                )
            } else if (block is PageConstructorBlock.Menu) {
                val menu: PageConstructorBlock.Menu = block as PageConstructorBlock.Menu
                // An empty items list produces an empty ArrayList, so a menu with no entries
                // renders nothing.
                val items = menu.items
                var blockI = 0
                val item = ArrayList<RecyclerItem>()
                for (item0 in items) {
                    val menuItem: PageConstructorBlock.Menu.Item =
                        item0 as PageConstructorBlock.Menu.Item
                    // Only the last entry gets the drawable with rounded bottom corners: with
                    // three entries, blockI 2 gets it and blockI 0 and 1 get null, so the menu
                    // reads as one card that closes at its bottom.
                    val backgroundRes =
                        if (blockI == block.items.size - 1) ru.melvilor.dmbonus.ui.R.drawable.background_rounded_corner_white_8_bottom else null
                    // The payload is created per entry before the lambda captures it, so each
                    // row's click sends its own url rather than the last one seen.
                    val payload = PageConstructorActionPayload.MenuClick(url = menuItem.url)
                    // Ids end with the block index and the entry position, e.g. the second entry
                    // of block 4 becomes PageConstructorBlocks_menu_4_1; text and background
                    // colours come from the whole menu, not from the entry.
                    val itemState = PageConstructorMenuItem.State(
                        id = "PageConstructorBlocks_menu_${index}_$blockI",
                        name = menuItem.name,
                        textColor = menu.textColor,
                        backgroundColor = menu.backgroundColor,
                        backgroundResId = backgroundRes,
                        onClick = {
                            onAction(payload)
                        }
                    )
                    item.add(itemState)
                    blockI++
                }
                item
            } else if (block is PageConstructorBlock.Video) {
                val index: Int = index
                val block: PageConstructorBlock.Video = block as PageConstructorBlock.Video
                // The video branch shares its title builder with the label delegate and styling
                // held on videoMapper.
                val titleMapper = videoMapper.titleMapper
                // The advertisement label state is computed once and attached to whichever of the
                // two video items is built below.
                val createLabelState =
                    videoMapper.markAdvertisementDelegate.createLabelState(block.adsCreativeData)
                val items = ArrayList<Any>()
                // Title and subtitle items are added only when their text is non-empty, so the
                // result holds one to three items with the player or preview always last; both use
                // titleSize and textAlign.
                val hasTitle = block.title.isNotEmpty()
                val hasSubtitle = block.subtitle.isNotEmpty()
                if (hasTitle) {
                    items.add(
                        titleMapper.buildTitleState(
                            "PageConstructorBlocks_video_title_$index",
                            block.title,
                            block.titleSize,
                            textAlign = block.textAlign
                        )
                    )
                }
                if (hasSubtitle) {
                    items.add(
                        titleMapper.buildTitleState(
                            "PageConstructorBlocks_video_subtitle_$index",
                            block.subtitle,
                            block.titleSize,
                            textAlign = block.textAlign
                        )
                    )
                }
                val imageUrl = block.videoUrl
                // The video id is the first capture group, taken only when a match is found and
                // the pattern declares exactly one group; an exception thrown while building or
                // running the pattern is swallowed by runCatching and treated like no match.
                val id = runCatching {
                    val matcher = videoMapper.titleLazy.value.matcher(imageUrl)
                    if (matcher.find() && matcher.groupCount() == 1) {
                        matcher.group(1)
                    } else null
                }.getOrNull()
                // With an id an embedded player is built; its preview image is set only when
                // imageUrl is non-empty, its corner radius reuses videoMapper.padding and its
                // container padding videoMapper.margins.
                if (id != null) {
                    items.add(
                        PageConstructorYoutubeItem.State(
                            id = "PageConstructorBlocks_video_$index",
                            videoId = id,
                            imagePreview = block.imageUrl.takeIf { it.isNotEmpty() }
                                ?.let { ImageValue.Url(it) },
                            cornerRadius = videoMapper.padding,
                            containerBackgroundColor = videoMapper.backgroundColor,
                            containerPadding = videoMapper.margins,
                            adsState = createLabelState
                        )
                    )
                } else {
                    // Without an id, a 16:9 centre-cropped image of imageUrl stands in for the
                    // player, with 0 dp height next to the ratio, and a tap sends a VideoClick
                    // carrying the block's videoUrl.
                    items.add(
                        ImageItemWithAds.State(
                            ru.melvilor.dmbonus.ui.image.ImageItem.State(
                                id = "PageConstructorBlocks_video_$index",
                                icon = ImageValue.Url(block.imageUrl),
                                paddings = videoMapper.margins,
                                height = ViewDimension.Dp(0),
                                container = ImageItem.Container(background = videoMapper.backgroundColor),
                                ratio = ImageRatio(16f, 9f),
                                scaleType = ImageView.ScaleType.CENTER_CROP,
                                cornerRadius = ImageRound.Radius(videoMapper.padding),
                                onClick = ImageClickHandler(onAction, PageConstructorActionPayload.VideoClick(block.videoUrl))
                            ),
                            adsState = createLabelState
                        )
                    )
                }
                items
            } else if (block is PageConstructorBlock.Timer) {
                val index: Int = index
                val block: PageConstructorBlock.Timer = block as PageConstructorBlock.Timer
                // This key is the timer item's id; the countdown inside it gets its own id with a
                // different prefix.
                val fallbackKey = "PageConstructorBlocks_timer_${index}"
                // An end time that fails to parse prints its stack trace and becomes 0, which lies
                // in the past, so the block then maps to an empty list instead of throwing.
                val endTime: Long = runCatching {
                    DateUtils2.parseIsoDateTime(block.endTimeString).time
                }.onFailure {
                    it.printStackTrace()
                }.getOrNull() ?: 0
                val currentTime = System.currentTimeMillis()
                // The timer is shown while its end is now or later: ending 5000 ms from now gives
                // 5000 >= 0 and the item is built; ending 1 ms ago gives -1 and nothing is
                // rendered. The check runs only when the block is mapped.
                val timeIsSet = endTime - currentTime >= 0
                if (timeIsSet) {
                    // The countdown receives the raw endTimeString, not the parsed millis, and
                    // when it finishes it sends a null payload to onAction.
                    listOf(
                        CustomizedTimerItem.State(
                            id = fallbackKey,
                            imageUrl = block.imageUrl,
                            backgroundUrl = block.backgroundImageUrl,
                            title = block.title,
                            subTitle = block.subtitle,
                            textColor = block.textColor,
                            paddings = DpRectPresets.presetRect018,
                            containerBackground = ColorValue.Res(R.color.base_light4),
                            timerState = CountDownTimer.State(
                                endTime = block.endTimeString,
                                id = "PageConstructorBlocks_countdown_timer_$index",
                                onFinish = {
                                    onAction(null)
                                }
                            )
                        )
                    )
                } else kotlin.collections.emptyList<Any>() // таймер закончился
            } else if (block is PageConstructorBlock.Lottie) {
                val index: Int = index
                val block: PageConstructorBlock.Lottie = block as PageConstructorBlock.Lottie
                // A Lottie block is a single animation item with a fixed corner radius of 16; its
                // backgroundColor is wrapped as a raw colour, while the outer container uses the
                // base_light4 resource.
                listOf(
                    LottieItem.State(
                        id = "PageConstructorBlocks_lottie_${index}",
                        url = block.url,
                        backgroundColor = ColorValue.Color(block.backgroundColor),
                        containerBackgroundColor = ColorValue.Res(R.color.base_light4),
                        margins = DpRectPresets.presetRect018,
                        adsState = lottieMapper.markAdvertisementDelegate.createLabelState(block.adsCreativeData),
                        cornerRadius = 16
                    )
                )
            } else if (block is PageConstructorBlock.Text) {
                val index: Int = index
                val block: PageConstructorBlock.Text = block as PageConstructorBlock.Text
                // The key follows the item-id pattern of the other branches, e.g. block 2 gives
                // PageConstructorBlocks_text_2.
                val key = "PageConstructorBlocks_text_${index}"
                // The same key serves as the item id and as the lookup key into
                // blocksData.textBlockExpandedState and textBlockHeightState. A key missing from the first means
                // collapsed.
                val isExpanded = blocksData.textBlockExpandedState[key] == true
                val currentButton = block.showMoreButton
                val availableButton = currentButton as? PageConstructorBlock.Text.ShowMoreButton.Present
                // The button text is shown only while collapsed; once expanded, or without a
                // Present button, orEmpty turns it into an empty string.
                val buttonText = availableButton?.collapseButtonText?.takeIf { isExpanded.not() }.orEmpty()
                // Html choice: a null or non-Present button gives block.html; a Present button
                // gives collapsedHtml while collapsed, falls back to block.html when collapsedHtml
                // is null, and gives block.html once expanded.
                val text = if (currentButton != null) {
                    availableButton?.collapsedHtml?.let { html ->
                        if (isExpanded) null else html
                    } ?: block.html
                } else block.html
                // A height measured by an earlier layout pins the item to that many pixels, e.g. a
                // stored 420 becomes Px(420); with nothing stored it wraps its content.
                val measuredSize = blocksData.textBlockHeightState[key]
                val size = when (measuredSize) {
                    is Int -> {
                        ViewDimension.Px(measuredSize)
                    }
                    else -> ViewDimension.WrapContent
                }
                // onLaidOut writes the measured height under the key and onRemovedFromBinding
                // deletes it, so a stored height is there only while the item is bound; the
                // show-more click sends the opposite of isExpanded as captured when this state was
                // built, and links in the html go out as Url actions without analytics.
                listOf(
                    PageConstructorTextItem.State(
                        id = key,
                        html = text,
                        backgroundImageUrl = block.backgroundImageUrl,
                        showMoreButton = buttonText,
                        containerPadding = DpRectPresets.presetRect018,
                        containerBackground = ColorValue.Res(R.color.base_light4),
                        contentHeight = size,
                        onLaidOut = { blocksData.textBlockHeightState[key] = it },
                        onRemovedFromBinding = { blocksData.textBlockHeightState.remove(key) },
                        onShowMoreClick = { onAction(PageConstructorActionPayload.Text(key = key, isExpand = !isExpanded)) },
                        onLinkClick = { url -> onAction(PageConstructorActionPayload.PopupOrUrlAction.Url(url = url, analyticsData = null)) }
                    )
                )
            } else if (block is PageConstructorBlock.Socials) {
                val index: Int = index
                val block: PageConstructorBlock.Socials = block as PageConstructorBlock.Socials
                // blockI is raised inside the map lambda, which runs once per item in list order,
                // so child ids come out as _index_0, _index_1 and so on.
                var blockI = 0
                listOf(
                    PageConstructorSocialsItem.State(
                        id = "PageConstructorBlocks_socials_$index",
                        title = block.title,
                        subtitle = block.subtitle,
                        textAlign = block.textAlign,
                        titleColor = block.titleColor,
                        background = when (val background = block.background) {
                            is PageConstructorBlock.Socials.Background.Color -> PageConstructorSocialsItem.State.Background.Color(color = background.color)
                            is PageConstructorBlock.Socials.Background.Image -> PageConstructorSocialsItem.State.Background.Image(icon = ImageValue.Url(background.imageUrl))
                        },
                        items = block.items.map { item ->
                            val itemState = PageConstructorSocialItem.State(
                                id = "PageConstructorBlocks_social_item_${index}_$blockI",
                                iconResId = when (item) {
                                    is PageConstructorBlock.Socials.Item.Telegram -> R.drawable.ic_page_constructor_socials_telegram
                                    is PageConstructorBlock.Socials.Item.Vk -> R.drawable.ic_page_constructor_socials_vk
                                    is PageConstructorBlock.Socials.Item.Youtube -> R.drawable.ic_page_constructor_socials_youtube
                                },
                                backgroundColor = when (val style = block.iconStyle) {
                                    is PageConstructorBlock.Socials.IconStyle.Default -> {
                                        // With the Default icon style each network gets its own
                                        // colour resource, turned into a colour int through the
                                        // context; with Fill every icon uses the single
                                        // style.color.
                                        when (item) {
                                            is PageConstructorBlock.Socials.Item.Telegram -> R.color.page_constructor_socials_default_telegram_color
                                            is PageConstructorBlock.Socials.Item.Vk -> R.color.page_constructor_socials_default_vk_color
                                            is PageConstructorBlock.Socials.Item.Youtube -> R.color.page_constructor_socials_default_youtube_color
                                        }.let { color -> ContextCompat.getColor(socialsMapper.resManager.context, color) }
                                    }
                                    is PageConstructorBlock.Socials.IconStyle.Fill -> style.color
                                },
                                onItemClick = {
                                    onAction(
                                        PageConstructorActionPayload.SocialsClick(
                                            url = item.url,
                                            appPackage = when (item) {
                                                is PageConstructorBlock.Socials.Item.Telegram -> "org.telegram.messenger"
                                                is PageConstructorBlock.Socials.Item.Vk -> "com.vkontakte.android"
                                                is PageConstructorBlock.Socials.Item.Youtube -> "com.google.android.youtube"
                                            }
                                        )
                                    )
                                }
                            )
                            // Raised after the state is built, so the id above used the value
                            // before the increment.
                            blockI++
                            itemState
                        },
                        margins = DpRectPresets.presetRect018,
                        containerBackground = ColorValue.Res(R.color.base_light4)
                    )
                )
            } else if (block is PageConstructorBlock.RetailRocket) {
                // RetailRocket content is built entirely by the recommendations data object, which
                // also receives itself as the second argument.
                state.onStateBuilder(block, state)
            } else if (block is PageConstructorBlock.Banners) {
                val index: Int = index
                val block: PageConstructorBlock.Banners = block as PageConstructorBlock.Banners
                // As in the video branch, title and subtitle items are placed before the banners
                // only when their text is non-empty.
                val titleMapper = bannersMapper.titleMapper
                val items = ArrayList<Any>()
                val hasTitle = block.title.isNotEmpty()
                val hasSubtitle = block.subtitle.isNotEmpty()
                if (hasTitle) {
                    items.add(
                        titleMapper.buildTitleState(
                            "PageConstructorBlocks_banners_title_$index",
                            block.title,
                            block.titleSize,
                            textAlign = block.textAlign
                        )
                    )
                }
                if (hasSubtitle) {
                    items.add(
                        titleMapper.buildTitleState(
                            "PageConstructorBlocks_banners_subtitle_$index",
                            block.subtitle,
                            block.titleSize,
                            textAlign = block.textAlign
                        )
                    )
                }
                val scrollKeeper = data.scrollKeeper
                var blockI = 0
                val item = ArrayList<RecyclerItem>()
                for (item0 in block.banners) {
                    val banner = item0 as PageConstructorBlock.Banners.Banner
                    // Grid padding alternates by column: even blockI is the left column with 16 dp
                    // outside and 8 dp inside, odd blockI is the right column mirrored, so
                    // neighbours sit 8 + 8 = 16 dp apart, and every cell gets 16 dp on top.
                    // Narrow, Vertical and Wide give the first banner presetRect018 and all later
                    // ones presetRect055.
                    val rect = when (block.type) {
                        is PageConstructorBlock.Banners.Type.Carousel -> DpRectPresets.presetRect111
                        is PageConstructorBlock.Banners.Type.Grid -> DpRect(
                            left = if (blockI % 2 == 0) 16.dp else 8.dp,
                            top = 16.dp,
                            right = if (blockI % 2 == 0) 8.dp else 16.dp,
                            bottom = 0.dp,
                        )
                        is PageConstructorBlock.Banners.Type.Narrow,
                        is PageConstructorBlock.Banners.Type.Vertical,
                        is PageConstructorBlock.Banners.Type.Wide -> {
                            if (blockI == 0) DpRectPresets.presetRect018 else DpRectPresets.presetRect055
                        }
                    }
                    // Grid cells get a 0 dp height alongside the 1 : 0.75 ratio set below; the
                    // list-style types have fixed heights of 90, 450 and 135 dp, and carousel
                    // pages match the parent.
                    val height = when (block.type) {
                        is PageConstructorBlock.Banners.Type.Carousel -> ViewDimension.MatchParent
                        is PageConstructorBlock.Banners.Type.Grid -> ViewDimension.Dp(0)
                        is PageConstructorBlock.Banners.Type.Narrow -> ViewDimension.Dp(90)
                        is PageConstructorBlock.Banners.Type.Vertical -> ViewDimension.Dp(450)
                        is PageConstructorBlock.Banners.Type.Wide -> ViewDimension.Dp(135)
                    }
                    // The analytics id takes imageId, else imageCustomizationId, else the literal
                    // emptyCustomizationId.
                    val customizationId = banner.analytics.imageId ?: banner.analytics.imageCustomizationId ?: "emptyCustomizationId"
                    val customizationTitle = banner.analytics.imageTitle
                    // Every banner reports CUSTOMIZATION as its banner source.
                    val bannerSource = ViewsAnalyticsData.BannerSource.CUSTOMIZATION
                    // lastPosition and lastOffset outlive this call: a banner of block 0 mapped
                    // after a later block resets both, otherwise lastPosition moves up to this
                    // index. Starting from zero, block 0 with two banners gets positions 0 and 1,
                    // block 3 with three gets 2, 3 and 4, and the next pass starting again at
                    // block 0 restarts at 0.
                    if (bannersMapper.lastPosition > 0 && index == 0) {
                        bannersMapper.lastPosition = 0
                        bannersMapper.lastOffset = 0
                    } else if (bannersMapper.lastPosition < index) {
                        bannersMapper.lastPosition = index
                    }
                    // Post-increment: this banner takes the current offset and the next banner, in
                    // this block or a later one, gets one more.
                    val customizationPosition = bannersMapper.lastOffset++
                    val ads = AdsCreativeDataUtils.run { banner.adsCreativeData.getAdsTokenIfPossible() }
                    val analyticsData = ViewsAnalyticsData(
                        id = customizationId,
                        viewData = ViewData.CustomizationBanners(
                            title = customizationTitle,
                            bannerSource = bannerSource,
                            position = customizationPosition,
                            adsToken = ads
                        )
                    )
                    // Only Url and Popup actions carry a payload, both with the analytics built
                    // above; any other action gives null, which is handed to
                    // NullableItemClickHandler together with onAction.
                    val payload =
                        when (val action = banner.action) {
                            is PageConstructorBlock.Banners.Action.Url -> PageConstructorActionPayload.PopupOrUrlAction.Url(
                                url = action.url,
                                analyticsData = analyticsData
                            )
                            is PageConstructorBlock.Banners.Action.Popup -> PageConstructorActionPayload.PopupOrUrlAction.Popup(
                                title = action.title,
                                text = action.text,
                                analyticsData = analyticsData
                            )
                            else -> null
                        }
                    // Only grid cells get a fixed 1 : 0.75 width-to-height ratio; the other types
                    // rely on the heights chosen above.
                    val imageRatio = when (block.type) {
                        is PageConstructorBlock.Banners.Type.Grid -> ImageRatio(
                            width = 1f,
                            height = 0.75f
                        )
                        else -> null
                    }
                    // Each banner is a centre-cropped image with a 16 dp corner radius and an ads
                    // label; its trackable state asks for view tracking and carries the same
                    // analytics data as its click payload.
                    val itemsI = ImageItemWithAds.State(
                        ru.melvilor.dmbonus.ui.image.ImageItem.State(
                            id = "PageConstructorBlocks_banner_${index}_$blockI",
                            icon = ImageValue.Url(banner.imageUrl),
                            paddings = rect,
                            height = height,
                            container = ImageItem.Container(background = ColorValue.Res(R.color.base_light4)),
                            ratio = imageRatio,
                            scaleType = ImageView.ScaleType.CENTER_CROP,
                            cornerRadius = ImageRound.Radius(16.dp),
                            onClick = NullableItemClickHandler(payload, onAction),
                            trackableState = AdsCreativeDataUtils.run {
                                banner.adsCreativeData.getAdsTrackableViewState(
                                    isNeedToTrackView = true,
                                    optionalData = analyticsData
                                )
                            }
                        ),
                        adsState = bannersMapper.markAdvertisementDelegate.createLabelState(banner.adsCreativeData)
                    )
                    item.add(itemsI)
                    blockI++
                }
                // Narrow, Vertical and Wide return the banner items flat after the titles; Grid
                // wraps them in a two-column recycler container with no decorations, and Carousel
                // in a linear container with bannersMapper.lazyKeeper decorations and a 12 dp
                // bottom padding. Both containers get the scroll keeper provider from data.
                val content: List<Any> = when (block.type) {
                    is PageConstructorBlock.Banners.Type.Narrow,
                    is PageConstructorBlock.Banners.Type.Vertical,
                    is PageConstructorBlock.Banners.Type.Wide -> {
                        // простой рендер коллекции для узких баннеров
                        item
                    }
                    is PageConstructorBlock.Banners.Type.Grid -> {
                        // сетка of 2
                        RecyclerContainerMapper.buildRecyclerItems(
                            id = "PageConstructorBlocks_banners_grid_$index",
                            scrollKeeperProvider = scrollKeeper,
                            layoutType = RecyclerContainerItem.LayoutType.Grid(2 /* фиксировано 2 */, 1),
                            items = item,
                            verticalPadding = DpRectPresets.presetRect001, // 16 вычисляется в item
                            decorations = emptyList()
                        )
                    }
                    is PageConstructorBlock.Banners.Type.Carousel -> {
                        // класс обёртка для коллекции блок
                        RecyclerContainerMapper.buildRecyclerItems(
                            id = "PageConstructorBlocks_banners_carousel_$index",
                            scrollKeeperProvider = scrollKeeper,
                            layoutType = RecyclerContainerItem.LayoutType.Linear(),
                            items = item,
                            verticalPadding = DpRectPresets.presetRect018.copy(bottom = 12.dp),
                            decorations = bannersMapper.lazyKeeper
                        )
                    }
                }
                items.addAll(content)
                items
            } else if (block is PageConstructorBlock.Images) {
                val index: Int = index
                val block: PageConstructorBlock.Images = block as PageConstructorBlock.Images
                val titleMapper = imagesMapper.titleMapper
                val items = ArrayList<Any>()
                val hasTitle = block.title.isNotEmpty()
                val hasSubtitle = block.subtitle.isNotEmpty()
                if (hasTitle) {
                    items.add(
                        titleMapper.buildTitleState(
                            "PageConstructorBlocks_images_title_$index",
                            block.title,
                            block.titleSize,
                            textAlign = block.textAlign
                        )
                    )
                }
                if (hasSubtitle) {
                    items.add(
                        titleMapper.buildTitleState(
                            "PageConstructorBlocks_images_subtitle_$index",
                            block.subtitle,
                            block.titleSize,
                            textAlign = block.textAlign
                        )
                    )
                }
                // The scroll keeper provider from data is read here only by the Grid case below.
                val scrollKeeper = data.scrollKeeper
                var blockI = 0
                val item = ArrayList<RecyclerItem>()
                for (item0 in block.images) {
                    val banner = item0 as PageConstructorBlock.Images.Image
                    // Image grid cells reach the block edges and share a 2 dp + 2 dp gutter:
                    // blockI 3 is odd, so it sits in the right column with 2 dp on its left, and 3
                    // / 2 = 1 puts it past the first row, so its top comes from presetRect106
                    // instead of presetRect110.
                    val rect = when (block.type) {
                        is PageConstructorBlock.Images.Type.Narrow,
                        is PageConstructorBlock.Images.Type.Vertical,
                        is PageConstructorBlock.Images.Type.Wide -> {
                            if (blockI == 0) DpRectPresets.presetRect110 else DpRectPresets.presetRect106
                        }
                        is PageConstructorBlock.Images.Type.Grid -> DpRect(
                            left = if (blockI % 2 == 0) 0.dp else 2.dp,
                            top = if (blockI / 2 == 0) DpRectPresets.presetRect110.top else DpRectPresets.presetRect106.top,
                            right = if (blockI % 2 == 0) 2.dp else 0.dp,
                            bottom = 0.dp,
                        )
                    }
                    // Image heights mirror the banner ones: 0 dp for grid cells, whose size
                    // follows the ratio below, and 90, 450 and 135 dp for the list types.
                    val height = when (block.type) {
                        is PageConstructorBlock.Images.Type.Grid -> ViewDimension.Dp(0)
                        is PageConstructorBlock.Images.Type.Narrow -> ViewDimension.Dp(90)
                        is PageConstructorBlock.Images.Type.Vertical -> ViewDimension.Dp(450)
                        is PageConstructorBlock.Images.Type.Wide -> ViewDimension.Dp(135)
                    }
                    // analytics may be null for images, so each lookup is null-safe and ends at
                    // the same emptyCustomizationId fallback as banners.
                    val customizationId = banner.analytics?.imageId ?: banner.analytics?.imageCustomizationId ?: "emptyCustomizationId"
                    val customizationTitle = banner.analytics?.imageTitle
                    val bannerSource = ViewsAnalyticsData.BannerSource.CUSTOMIZATION
                    // Same reset-and-advance scheme as for banners, but on imagesMapper's own
                    // counters.
                    if (imagesMapper.lastPosition > 0 && index == 0) {
                        imagesMapper.lastPosition = 0
                        imagesMapper.lastOffset = 0
                    } else if (imagesMapper.lastPosition < index) {
                        imagesMapper.lastPosition = index
                    }
                    val customizationPosition = imagesMapper.lastOffset++
                    val ads = AdsCreativeDataUtils.run { banner.adsCreativeData.getAdsTokenIfPossible() }
                    val analyticsData = ViewsAnalyticsData(
                        id = customizationId,
                        viewData = ViewData.CustomizationBanners(
                            title = customizationTitle,
                            bannerSource = bannerSource,
                            position = customizationPosition,
                            adsToken = ads
                        )
                    )
                    val imageRatio = when (block.type) {
                        is PageConstructorBlock.Images.Type.Grid -> ImageRatio(
                            width = 1f,
                            height = 0.75f
                        )
                        else -> null
                    }
                    // Unlike banners, image items get no click handler and no corner radius; a
                    // null imageUrl shows the background_baselight2 drawable in its place.
                    val itemsI = ImageItemWithAds.State(
                        ru.melvilor.dmbonus.ui.image.ImageItem.State(
                            id = "PageConstructorBlocks_image_${index}_$blockI",
                            icon = banner.imageUrl?.let { ImageValue.Url(it) }
                                ?: ImageValue.Res(ru.melvilor.dmbonus.ui.R.drawable.background_baselight2),
                            paddings = rect,
                            height = height,
                            container = ImageItem.Container(background = ColorValue.Res(R.color.base_light4)),
                            ratio = imageRatio,
                            scaleType = ImageView.ScaleType.CENTER_CROP,
                            trackableState = AdsCreativeDataUtils.run {
                                banner.adsCreativeData.getAdsTrackableViewState(
                                    isNeedToTrackView = true,
                                    optionalData = analyticsData
                                )
                            }
                        ),
                        adsState = imagesMapper.markAdvertisementDelegate.createLabelState(banner.adsCreativeData)
                    )
                    item.add(itemsI)
                    blockI++
                }
                val content: List<Any> = when (block.type) {
                    is PageConstructorBlock.Images.Type.Narrow,
                    is PageConstructorBlock.Images.Type.Vertical,
                    is PageConstructorBlock.Images.Type.Wide -> {
                        // простой рендер коллекции для узких баннеров
                        item
                    }
                    is PageConstructorBlock.Images.Type.Grid -> {
                        // сетка of 2
                        val keeperId = "PageConstructorBlocks_images_grid_$index"
                        // The grid container is built directly here: it asks the provider for the
                        // scroll keeper of keeperId, uses the same string as the item id, and
                        // paints base_light4 behind the cells.
                        listOf(
                            RecyclerContainerItem.State(
                                id = keeperId,
                                scrollKeeper = scrollKeeper.scrollKeeperFor(keeperId),
                                layoutType = RecyclerContainerItem.LayoutType.Grid(2 /* фиксировано 2 */, 1),
                                recyclerState = item,
                                dmMargin = DpRectPresets.presetRect001, // 16 вычисляется в item
                                backgroundColor = ColorValue.Res(R.color.base_light4),
                                recyclerItemDecorations = emptyList()
                            )
                        )
                    }
                }
                items.addAll(content)
                items
            } else if (block is PageConstructorBlock.Products) {
                val index: Int = index
                val block: PageConstructorBlock.Products = block as PageConstructorBlock.Products
                // The products branch takes its title builder from productsMapper, which also
                // builds the cards below.
                val titleMapper = productsMapper.titleMapper
                val items = ArrayList<Any>()
                val hasTitle = block.title.isNotEmpty()
                val hasSubtitle = block.subtitle.isNotEmpty()
                // A title row uses the block's own title and background colours; without a title a
                // 24 dp base_light4 spacer takes its place, so either a title or the spacer always
                // opens the block.
                if (hasTitle) {
                    items.add(
                        titleMapper.buildTitleState(
                            "PageConstructorBlocks_products_title_$index",
                            block.title,
                            block.titleSize,
                            titleColor = ColorValue.Color(block.titleColor),
                            backgroundColor = ColorValue.Color(block.backgroundColor),
                            margins = DpRectPresets.presetRect110,
                            textAlign = block.textAlign
                        )
                    )
                } else {
                    items.add(
                        EmptyItem.State(
                            id = "PageConstructorBlocks_products_padding_top_$index",
                            heightDp = 24,
                            backgroundColor = R.color.base_light4,
                        )
                    )
                }
                if (hasSubtitle) {
                    items.add(
                        titleMapper.buildTitleState(
                            "PageConstructorBlocks_products_subtitle_$index",
                            block.subtitle,
                            block.titleSize,
                            textAlign = block.textAlign
                        )
                    )
                }
                // All four layouts call buildProductsBlock with the same position, model and
                // scroll keeper from callbacks; they differ only in how each product is built and
                // sized.
                val content = when (block.type) {
                    is PageConstructorBlock.Products.Type.Tile -> {
                        // Tile cards fill the available width and wrap their height.
                        productsMapper.buildProductsBlock(
                            position = index,
                            model = block,
                            scrollKeeperProvider = callbacks.scrollKeeper,
                            goodsState = block.products.mapIndexed { blockI, item ->
                                productsMapper.toGoodItemState(
                                    goods = item,
                                    index = blockI,
                                    productDelegate = callbacks.goodsDelegate,
                                    width = ViewDimension.MatchParent,
                                    height = ViewDimension.WrapContent
                                )
                            }
                        )
                    }
                    is PageConstructorBlock.Products.Type.Widgets -> {
                        // Widget cards are 148 dp wide and get no height.
                        productsMapper.buildProductsBlock(
                            position = index,
                            model = block,
                            scrollKeeperProvider = callbacks.scrollKeeper,
                            goodsState = block.products.mapIndexed { blockI, item ->
                                productsMapper.toGoodItemState(
                                    goods = item,
                                    index = blockI,
                                    productDelegate = callbacks.goodsDelegate,
                                    width = ViewDimension.Dp(148),
                                    height = null
                                )
                            }
                        )
                    }
                    is PageConstructorBlock.Products.Type.MiniWidgets -> {
                        // Mini widgets use fixed pixel sizes converted from 100 × 160 dp, with a
                        // 100 dp image matching the card width and no web image.
                        productsMapper.buildProductsBlock(
                            position = index,
                            model = block,
                            scrollKeeperProvider = callbacks.scrollKeeper,
                            goodsState = block.products.mapIndexed { blockI, item ->
                                with(PageConstructorProductsMapper) {
                                    item.toProductState(
                                    index = blockI,
                                    productDelegate = callbacks.goodsDelegate,
                                    width = DimensionUtils.toPx(100.dp),
                                    height = DimensionUtils.toPx(160.dp),
                                    imageHeight = DimensionUtils.toPx(100.dp), // width == imageSize
                                    withWebImage = false
                                )
                                }
                            }
                        )
                    }
                    is PageConstructorBlock.Products.Type.VariableSize -> {
                        // Every seventh product from the first (blockI 0, 7, 14 and so on) is
                        // large, 250 × 362 dp with a 312 dp image and a web image; every other
                        // product is 100 × 178 dp with a 125 dp image.
                        productsMapper.buildProductsBlock(
                            position = index,
                            model = block,
                            scrollKeeperProvider = callbacks.scrollKeeper,
                            goodsState = block.products.mapIndexed { blockI, item ->
                                val isFat = blockI % 7 == 0
                                with(PageConstructorProductsMapper) {
                                    item.toProductState(
                                    index = blockI,
                                    productDelegate = callbacks.goodsDelegate,

                                    width =  DimensionUtils.toPx((if (isFat) 250 else 100).dp),
                                    height = DimensionUtils.toPx((if (isFat) 362 else 178).dp),
                                    imageHeight = DimensionUtils.toPx((if (isFat) 312 else 125).dp),

                                    withWebImage = isFat,
                                )
                                }
                            }
                        )
                    }
                }
                items.addAll(content)
                val button = block.button
                // A button follows the products only for a Present button, coloured from the
                // button and placed on the block's background colour; its click goes through
                // PresentButtonClickHandler with onAction and the button.
                val buttonState = if (button is PageConstructorBlock.Products.Button.Present) {
                    ButtonItem.State(
                        id = "PageConstructorBlocks_products_button_$index",
                        kind = ButtonItem.Kind.MAIN,
                        size = ButtonItem.Size.Medium(),
                        fill = ButtonItem.Fill(
                            backgroundColor = ColorValue.Color(button.backgroundColor),
                            textColor = ColorValue.Color(button.textColor)
                        ),
                        text = button.text,
                        dmPadding = DpRectPresets.presetRect075,
                        width = ViewDimension.MatchParent,
                        containerBackgroundColor = ColorValue.Color(block.backgroundColor),
                        onClick = PresentButtonClickHandler(onAction, button)
                    )
                } else null
                buttonState?.let { items.add(it) }
                items
            } else {
                // These four block kinds map to no items; a subtype not handled by any branch
                // above throws NoWhenBranchMatchedException instead of returning a list.
                when (block) {
                    is PageConstructorBlock.Categories -> emptyList<Any>()
                    is PageConstructorBlock.Listing -> emptyList<Any>()
                    is PageConstructorBlock.DeepDiscounts -> emptyList<Any>()
                    is PageConstructorBlock.ListingCatalog -> emptyList<Any>()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
