/*
 * Turns a journal article's response blocks into content models, then turns those models into list
 * item states. mapContent walks the response once. It either returns the models as a flat list or,
 * with navigation on, closes a card at each anchor and puts a divider between cards, filling the
 * caller's filter list, product id set and anchor list as it goes. mapItems takes goods keyed by
 * the product id strings those models hold and maps the models recursively through blocks,
 * skipping product rows whose goods are absent. Every block item this mapper builds gets the same
 * recycled view pool.
 */
package ru.melvilor.dmbonus.servicesjournal.mapper

import android.util.Size
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.ListingCustomization
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.servicesjournal.ServicesJournalUtils
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalArticleColorPalette
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalArticleStyle
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalBase
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentAnchor
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentBlock
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentBlockFilters
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentButton
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentCheckBox
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentFilters
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentImage
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentProductCard
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentProductList
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentTags
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentText
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentTextCard
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentTextSettings
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentTextTable
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentVerticalDivider
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesContentResponse
import ru.melvilor.dmbonus.servicesjournal.ui.contentblock.ServicesContentBlockItem
import ru.melvilor.dmbonus.servicesjournal.ui.contentbutton.ServicesContentButtonItem
import ru.melvilor.dmbonus.servicesjournal.ui.contentdivider.ServicesContentDividerItem
import ru.melvilor.dmbonus.servicesjournal.ui.contentimage.ServicesContentImageItem
import ru.melvilor.dmbonus.servicesjournal.ui.contentproductcard.ServicesContentProductCardItem
import ru.melvilor.dmbonus.servicesjournal.ui.contenttext.ServicesContentTextItem
import ru.melvilor.dmbonus.servicesjournal.ui.contenttextcard.ServicesContentTextCardItem
import ru.melvilor.dmbonus.servicesjournal.ui.contenttexttable.ServicesContentTextTableItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.tag.legacy.TagItemLegacy
import java.math.BigDecimal

/**
 * Maps a journal page's blocks: the response blocks to content models (mapContent), and the models to the list
 * items the article screen shows (mapItems). Product cards and lists collect their product ids; their loaded goods
 * become product card rows, with their basket status from [basketStatusCalculator].
 */
internal class ServicesContentMapper(private val basketStatusCalculator: GoodBasketStatusCalculator) {

    /** The style of the article's tags (navigation anchors, filter pickers). */
    val tagStyle: TagItemLegacy.Style = TagItemLegacy.Style.PRIME

    /**
     * Horizontal margins of 4 dp on each tag, shared by filter picker tags and product list page
     * tags.
     */
    val filterPaddings: DpRect = DpRect(left = 4.dp, top = 0.dp, right = 4.dp, bottom = 0.dp)

    /** The pool the blocks' nested lists share (a block view sets the one its state holds). */
    private val recyclerViewPool = RecyclerView.RecycledViewPool()

    /** The items of one mapping. */
    class Items(val items: List<RecyclerItem>)

    /**
     * With [isNavigationEnable], the blocks are gathered into cards parted by dividers, and each anchor starts a new card (its id the block's navigationId, collected into
     * [anchors]); otherwise the blocks are returned as they are. Filter values of a block go to its filters and to
     * [filters]; product ids of cards and lists go to [productsIds].
     */
    fun mapContent(
        content: List<ServicesContentResponse?>?,
        icons: Map<String, String>?,
        checkboxes: Map<String, Boolean>?,
        filters: MutableList<ServicesContentBlockFilters>?,
        isNavigationEnable: Boolean,
        colorPalette: ServicesJournalArticleColorPalette,
        articleStyle: ServicesJournalArticleStyle,
        productsIds: MutableSet<Long>,
        anchors: MutableList<ServicesContentAnchor>? = null,
    ): List<ServicesJournalBase> {
        // The contents gathered for the card being built; with navigation off, this is the whole
        // result.
        val flat = ArrayList<ServicesJournalBase>()
        // The finished cards and the dividers between them, returned only with navigation on.
        val blocks = ArrayList<ServicesJournalBase>()
        // The anchor id of the card being built; it stays null until the first anchor.
        var navigationId: String? = null
        // Filter values met since the last card was closed, keyed by filter key; a repeated key
        // keeps its last values.
        var blockFilters = HashMap<String, Set<String>>()
        // Local function, so it reads and resets the locals above; this capture is also why
        // navigationId needs !! further down, since Kotlin cannot smart cast a captured var.
        fun closeBlock() {
            // Skips a card with no contents and no anchor, as when the first block is an anchor.
            // The filter values gathered so far are left in place and go to the next card.
            if (flat.isEmpty() && navigationId == null) return
            // A card gets filters only if filter values were seen for it; they are also added to
            // the caller's list when one was given.
            val blockFilter = blockFilters.takeIf { it.isNotEmpty() }?.let { ServicesContentBlockFilters(it) }
            blockFilter?.let { filters?.add(it) }
            // Blocks are parted by a divider, which the filter sheet drops together with a block it hides.
            if (blocks.isNotEmpty()) {
                // Ids and positions come from the list size before each add. For example: block_0
                // at 0, divider_1 at 1, block_2 at 2.
                blocks.add(ServicesContentVerticalDivider("divider_${blocks.size}", DpRect(0.dp, articleStyle.blockDividerHeightDp.dp, 0.dp, 0.dp)))
            }
            // The card's position in the list is its own index. Its contents are copied with
            // ArrayList, so clearing flat below leaves the card intact.
            blocks.add(ServicesContentBlock("block_${blocks.size}", DpRect(16.dp, 16.dp, 16.dp, 16.dp), blocks.size,
                ArrayList(flat), true, navigationId, blockFilter))
            // Resets the state for the next card.
            flat.clear()
            // A new map rather than clear(), so the map just given to the card's filters is not
            // reused.
            blockFilters = HashMap()
        }
        // Indexes count null entries too, so ids such as content_3 or anchor_3 follow the response
        // positions.
        content.orEmpty().forEachIndexed { index, block ->
            val id = "content_$index"
            // Null entries and unknown block types fall through to else and add nothing.
            when (block) {
                is ServicesContentResponse.Text -> {
                    // Unknown or null styles fall back to SMALL_TOP; text without paddings in its
                    // settings gets zero paddings.
                    val settings = textSettings(block.style)
                    // An icon key is resolved through icons; a key missing from the map leaves the
                    // text without an icon.
                    flat += ServicesContentText(block.content?.text.orEmpty(), settings.style, block.content?.icon?.let { icons?.get(it) },
                        settings.iconPosition, settings.iconSize, settings.paddings ?: DpRect(0.dp, 0.dp, 0.dp, 0.dp))
                }
                is ServicesContentResponse.TextCard -> flat += ServicesContentTextCard(
                    DpRect(0.dp, 8.dp, 0.dp, 8.dp), block.content?.title.orEmpty(), block.content?.text.orEmpty(),
                    ServicesContentTextCard.ColorPalette(
                        ServicesJournalUtils.parseColor(block.colorPalette?.text) ?: colorPalette.textCardText,
                        ServicesJournalUtils.parseColor(block.colorPalette?.background) ?: colorPalette.textCardBackground))
                is ServicesContentResponse.TextTable -> flat += ServicesContentTextTable(DpRect(0.dp, 8.dp, 0.dp, 8.dp),
                    ArrayList(block.content?.rows.orEmpty().map { ServicesContentTextTable.Item(it.getOrNull(0).orEmpty(), it.getOrNull(1).orEmpty()) }))
                is ServicesContentResponse.VerticalDivider -> flat += ServicesContentVerticalDivider(id,
                    if (block.type == ServicesContentResponse.VerticalDivider.Type.BLOCK_DIVIDER) DpRect(0.dp, articleStyle.blockDividerHeightDp.dp, 0.dp, 0.dp)
                    else DpRect(0.dp, 8.dp, 0.dp, 8.dp))
                is ServicesContentResponse.Image -> flat += ServicesContentImage(id = id, paddings = DpRect(0.dp, 8.dp, 0.dp, 8.dp),
                    imageUrl = block.content?.src.orEmpty(), url = block.content?.url, description = block.content?.description,
                    tags = block.content?.tags?.let { ServicesContentTags(ArrayList(it), colorPalette.tagText, colorPalette.tagBackground) },
                    imageRatio = Size(articleStyle.imageRatio.width, articleStyle.imageRatio.height))
                is ServicesContentResponse.CheckBox -> {
                    // A checkbox without an id keeps an empty one here, and mapItems later swaps
                    // it for the item id.
                    val checkBoxId = block.content?.id.orEmpty()
                    // The checked state comes from the saved checkboxes by this id; a missing
                    // entry means unchecked.
                    flat += ServicesContentCheckBox(checkBoxId, DpRect(0.dp, 4.dp, 0.dp, 4.dp), block.content?.text.orEmpty(),
                        checkboxes?.get(checkBoxId) ?: false)
                }
                is ServicesContentResponse.Button -> flat += ServicesContentButton(id, DpRect(0.dp, 8.dp, 0.dp, 8.dp),
                    block.content?.text.orEmpty(), block.content?.icon?.let { icons?.get(it) }, block.content?.url,
                    if (block.content?.action == ServicesContentResponse.Button.ACTION_CLOSE) ServicesContentButton.ButtonAction.CLOSE else ServicesContentButton.ButtonAction.NONE,
                    when (block.style) {
                        // Any style besides secondary and transparent, null included, makes a
                        // primary button.
                        ServicesContentResponse.Button.STYLE_SECONDARY -> ServicesContentButton.ButtonStyle.SECONDARY
                        // The action is CLOSE only for the exact close value, and NONE otherwise.
                        ServicesContentResponse.Button.STYLE_TRANSPARENT -> ServicesContentButton.ButtonStyle.TRANSPARENT
                        else -> ServicesContentButton.ButtonStyle.PRIMARY
                    })
                is ServicesContentResponse.FilterPickers -> flat += ServicesContentFilters(id, DpRect(12.dp, 8.dp, 12.dp, 8.dp),
                    block.content?.filtersPickers.orEmpty().map { picker ->
                        ServicesContentFilters.Item(picker.key.orEmpty(), picker.caption.orEmpty(), picker.multiple ?: false,
                            picker.items.orEmpty().map { ServicesContentFilters.Item.Value(it.text.orEmpty(), it.value.orEmpty(), false) })
                    })
                is ServicesContentResponse.FilterValues -> block.content?.filters.orEmpty().forEach { filter ->
                    blockFilters[filter.key.orEmpty()] = filter.values.orEmpty().toSet()
                }
                is ServicesContentResponse.ProductCard -> {
                    // The id is kept as a string, which is how mapItems looks it up in goodsMap.
                    val productId = block.content?.productId.orEmpty()
                    // Only numeric ids are collected. For example, "123" adds 123 while "abc" adds
                    // nothing, but the card is still added and later shows nothing unless goodsMap
                    // has "abc".
                    productId.toLongOrNull()?.let { productsIds += it }
                    // A product card without a title gets an empty one.
                    flat += ServicesContentProductCard(id, block.content?.title.orEmpty(), productId, DpRect(0.dp, 8.dp, 0.dp, 8.dp))
                }
                is ServicesContentResponse.ProductList -> {
                    // Each page keeps its title and its ordered goods ids as strings.
                    val pages = block.content?.items.orEmpty().map { ServicesContentProductList.Page(it.title.orEmpty(), it.items.orEmpty()) }
                    // Numeric ids from every page are collected, not just the shown one, and the
                    // set drops duplicates across cards and lists.
                    pages.forEach { page -> page.items.forEach { item -> item.toLongOrNull()?.let { productsIds += it } } }
                    // With navigation on, a product list lives inside its card's contents like any
                    // other block.
                    flat += ServicesContentProductList(id, DpRect(0.dp, 8.dp, 0.dp, 8.dp), pages)
                }
                is ServicesContentResponse.Anchor -> if (isNavigationEnable) {
                    // Closes the card built so far before the anchor starts a new one. With
                    // navigation off, anchors are ignored entirely.
                    closeBlock()
                    // The new card takes this id when it is closed.
                    navigationId = "anchor_$index"
                    // The anchor's position is where its card will land. With cards already
                    // present, a divider goes in at blocks.size and the card follows it. For
                    // example, with blocks [block_0], the divider lands at 1 and the card at 2, so
                    // the position is 2.
                    anchors?.add(ServicesContentAnchor(navigationId!!, block.content?.title.orEmpty(),
                        block.content?.icon?.let { icons?.get(it) }, block.content?.iconSelected?.let { icons?.get(it) },
                        if (blocks.isEmpty()) 0 else blocks.size + 1))
                }
                else -> Unit
            }
        }
        // Filter values gathered with navigation off are never returned or added to filters.
        if (!isNavigationEnable) return flat
        // Closes the last card. A response with no anchors and no contents gives an empty list.
        closeBlock()
        return blocks
    }

    /**
     * Maps the response's text style names to the presets; matching is exact and case sensitive.
     */
    private fun textSettings(style: String?): ServicesContentTextSettings = when (style) {
        "largeCentered" -> ServicesContentTextSettings.LARGE_CENTERED
        "mediumCentered" -> ServicesContentTextSettings.MEDIUM_CENTERED
        "smallCentered" -> ServicesContentTextSettings.SMALL_CENTERED
        "mediumTop" -> ServicesContentTextSettings.MEDIUM_TOP
        else -> ServicesContentTextSettings.SMALL_TOP
    }

    /** A product card row of [goods]: its name, first picture, sale price and discount, with the buy, plus and minus clicks. */
    private fun productItem(item: ServicesContentProductCard, goods: Goods, listener: ServicesJournalProductClickListener) =
        ServicesContentProductCardItem.State(item.id, item, goods, basketStatusCalculator.fromGoods(goods),
            ServicesContentProductCardItem.ProductInfo(goods.getGoodsName(), goods.pictures?.firstOrNull()?.web.orEmpty(),
                goods.prices?.sale ?: goods.getGoodsPrice() ?: BigDecimal.ZERO, goods.getGoodsDiscount()),
            listener.onBuyClick, listener.onPlusClick, listener.onMinusClick, listener.onCartClick)

    /**
     * The list items of [items]; a block's contents become its nested items. A product list shows the goods of the page
     * [listingOffset] names, and, in the contents ([isNeedCategories]), its pages' titles as tags choosing the page.
     */
    fun mapItems(
        items: List<ServicesJournalBase>,
        scrollKeeperProvider: ScrollKeeper.Provider,
        isNeedCategories: Boolean,
        clickListener: ServicesJournalClickListener,
        goodsMap: Map<String, Goods>,
        goodsDelegate: ProductDelegateImpl,
        customization: ListingCustomization?,
        onProductFilterItemClick: (TagItemLegacy.State) -> Unit,
        listingOffset: Int,
    ): Items = Items(items.flatMapIndexed { index, item ->
        val id = "item_$index"
        // Ids item_N are positions within one call, so the contents of different blocks repeat
        // them; blocks use their own ids instead. isTop marks position 0 of whichever list is
        // being mapped.
        when (item) {
            is ServicesContentBlock -> listOf(ServicesContentBlockItem.State(item.id, item,
                mapItems(item.contents, scrollKeeperProvider, isNeedCategories, clickListener, goodsMap, goodsDelegate,
                    customization, onProductFilterItemClick, listingOffset).items, recyclerViewPool, isTop = index == 0))
            is ServicesContentText -> listOf(ServicesContentTextItem.State(id, item))
            is ServicesContentTextCard -> listOf(ServicesContentTextCardItem.State(id, item))
            is ServicesContentTextTable -> listOf(ServicesContentTextTableItem.State(id, item))
            is ServicesContentVerticalDivider -> listOf(ServicesContentDividerItem.State(id, item))
            is ServicesContentImage -> listOf(ServicesContentImageItem.State(id, item, clickListener.onImageItemClick))
            is ServicesContentButton -> listOf(ServicesContentButtonItem.State(id, item, clickListener.onButtonClick))
            is ServicesContentCheckBox -> listOf(CheckBoxItem.State(id = item.id.ifEmpty { id }, title = item.text,
                isSelected = item.isChecked, onClick = clickListener.onCheckBoxClick, data = item))
            is ServicesContentFilters -> item.items.map { filter ->
                TagItemLegacy.State(id = "${item.id}_${filter.key}", text = filter.title,
                    type = if (filter.values.any { it.isChecked }) TagItemLegacy.Type.SELECTED else TagItemLegacy.Type.DEFAULT,
                    style = tagStyle, margins = filterPaddings, onClick = clickListener.onFilterItemClick, data = filter)
            }
            is ServicesContentProductCard -> listOfNotNull(goodsMap[item.productId]?.let { productItem(item, it, clickListener.productClickListener) })
            is ServicesContentProductList -> {
                // The one listingOffset applies to every product list on the page; an offset
                // outside a list's pages falls back to the first page. For example, with 3 pages,
                // offset 5 gives page 0.
                val pageIndex = listingOffset.takeIf { it in item.pages.indices } ?: 0
                // A tag's data is its page index, so the click handler gets the page to choose;
                // the shown page's tag is selected.
                val pageTags = if (!isNeedCategories) emptyList() else item.pages.mapIndexed { page, it ->
                    TagItemLegacy.State(id = "${item.id}_page_$page", text = it.title, style = tagStyle, margins = filterPaddings,
                        type = if (page == pageIndex) TagItemLegacy.Type.SELECTED else TagItemLegacy.Type.DEFAULT,
                        onClick = onProductFilterItemClick, data = page)
                }
                // The page's goods become cards in page order, and ids missing from goodsMap are
                // skipped. Each card gets the id listId_goodsId, an empty title and the list's
                // paddings.
                pageTags + item.pages.getOrNull(pageIndex)?.items.orEmpty().mapNotNull { goodsId ->
                    goodsMap[goodsId]?.let { productItem(ServicesContentProductCard("${item.id}_$goodsId", "", goodsId, item.paddings), it, clickListener.productClickListener) }
                }
            }
            else -> emptyList()
        }
    })
}
