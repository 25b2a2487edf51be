/*
 * Turns a list of goods into the recycler items of the vaccination products block: a violet title
 * with the pet name, the goods cards, and a full-width main button. The goods mapper first builds
 * the cards into a scratch list. The height calculator then levels them on the default dispatcher.
 * Only after that are the title, cards and button appended, in that order. Click reporting,
 * analytics and filter callbacks are passed as no-ops or nulls.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper

import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddGoodsMapper
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.util.GoodItemHeightCalculator
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The resource provider supplies the button label, and the dispatcher is where the card height
 * pass runs.
 */
class VaccinationProductsMapper(
    private val resourceManager: ResourceProvider,
    private val goodItemHeightCalculator: GoodItemHeightCalculator,
    private val goodsMapper: GoodsListAddGoodsMapper,
    // The goods delegate over the editor's product delegate, that the goods cards act through.
    private val goodsDelegate: GoodsDelegate,
    private val defaultDispatcher: CoroutineDispatcher,
) {

    /**
     * Suspends while the card heights are levelled, so it must be called from a coroutine. The
     * result always starts with the title and ends with the button, with the levelled cards
     * between them.
     */
    suspend fun buildProductsBlock(
        list: List<Goods>,
        productDelegate: ProductDelegate,
        petName: String,
        vaccinationFilter: (ButtonItem.State) -> Unit,
        buttonId: String,
    ) = buildList {
        // addGoods fills this list in place, so it is read only after that call returns.
        val productGoodItems = mutableListOf<RecyclerItem>()
        // Every card is built with the pet vaccination editor item type and the base listing type.
        // Express delivery is switched off and the required address is requested with true.
        goodsMapper.addGoods(
            goodsDelegate = goodsDelegate,
            items = productGoodItems,
            goodsList = list,
            listingCustomization = null,
            usedFor = BaseGoodsListViewModel.ListingType.BASE,
            expressData = GoodsListAddGoodsMapper.ExpressData(false, null, false),
            requiredAddress = goodsMapper.getRequiredAddressForGoods(true),
            deliveryFiltersModel = null,
            _analyticsId = null,
            _viewType = null,
            personalPromocodes = null,
            reportClickProduct = EmptyGoodsCallback(),
            sendViewFilterResultsAnalyticsEvent = {},
            onFilterClearClick = {},
            type = GoodItem.Type.PET_VACCINATION_EDITOR,
            analyticsPage = null,
            analyticsCategoryId = null,
        )
        // Aligns all product cards to the height of the tallest one
        val sameHeightGoodItems = withContext(defaultDispatcher) {
            // Only GoodItem.State entries from the scratch list reach the block, so any other item
            // addGoods adds is dropped. For example, three cards plus one other item give 1 + 3 +
            // 1 = 5 items in the result.
            goodItemHeightCalculator.getGoodItemStateListWithSameMaximumHeight(
                goodItemsList = productGoodItems.filterIsInstance<GoodItem.State>(),
                from = GoodItemHeightCalculator.From.PetVaccinationEditing,
            )
        }

        // The title shows the pet name, wrapped to at most three lines with no ellipsize set.
        add(
            DmTextItem.State(
                id = "pet_vaccination_editing_vaccination_products_title",
                text = petName.orEmpty(),
                textStyle = TextStyleValue.Res(R.style.Bold_150B),
                margins = DpRectPresets.presetRect092,
                textColor = ColorValue.Res(R.color.violet600),
                maxLines = 3,
                ellipsize = null,
            )
        )
        addAll(sameHeightGoodItems)
        // The button's click hands its state to vaccinationFilter, and buttonId travels as the
        // button's data.
        add(
            ButtonItem.State(
                id = "pet_vaccination_editing_vaccination_products_button",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.SPECIAL,
                size = ButtonItem.Size.Medium(),
                text = resourceManager.getString(R.string.pets_vaccination_editor_popular_products_block_btn_text),
                onClick = vaccinationFilter,
                data = buttonId,
                dmPadding = DpRectPresets.presetRect057,
                width = ViewDimension.MatchParent,
                selectorColor = ColorValue.Res(R.color.violet600),
            )
        )
    }

}
