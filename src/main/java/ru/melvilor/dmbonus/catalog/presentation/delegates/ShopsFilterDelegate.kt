/*
 * Builds the shop-type switcher state for a goods listing from state held in
 * baseGoodsListViewModel, which must be assigned before any method runs.
 * handleFilterShopTypeViewState decides whether the switcher shows. It then publishes either a
 * FilterShopType.State to filterShopTypeViewState or, when filterSecond is set, a
 * SegmentedControlItem.State titled from the list meta's "site" filter to
 * filterSecondShopTypeViewState. A segment tap runs onSelectAction, which maps the segment to a
 * shop type by flavor; filterByShopType then clears the filter, drops goodsListInitial and
 * reloads. resetFilterShopTypeViewState nulls both outputs.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsMeta
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.ui.filtershoptype.FilterShopType
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem
import ru.melvilor.dmbonus.utils.DelegateBinder
import ru.melvilor.dmbonus.utils.isDetskyFlavor
import ru.melvilor.dmbonus.utils.isZooFlavor
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpRect

class ShopsFilterDelegate(
    private val buildConfigProvider: BuildConfigProvider,
) {

    /**
     * Old-style switcher state, where null hides the switcher; it is written by
     * handleFilterOldShopTypeViewState and resetFilterShopTypeViewState.
     */
    val filterShopTypeViewState = MutableLiveData<FilterShopType.State?>()

    /**
     * Segmented control state for the filterSecond path; null means no control is shown.
     */
    private val _filterSecondShopTypeViewState = MutableStateFlow<SegmentedControlItem.State?>(null)
    val filterSecondShopTypeViewState = _filterSecondShopTypeViewState.asStateFlow()

    /**
     * Must be assigned before any method that reads it is called, otherwise lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseGoodsListViewModel: BaseGoodsListViewModel

    /**
     * When true, goods found in the other shop no longer make the switcher show; the other two
     * conditions in handleFilterShopTypeViewState still can.
     */
    var express : Boolean = false

    /**
     * Outlined, size-52 variant used when isNewCatalogDesign is false; the selected segment is
     * read from the filter once, when the state is built.
     */
    private fun bindSegmentedControlItem(firstSegmentTitle: String, secondSegmentTitle: String) = SegmentedControlItem.State(
        id = "filterSecondShopTypeView",
        mainStyle = SegmentedControlItem.MainStyle.OUTLINE,
        selectedSegmentStyle = SegmentedControlItem.SegmentStyle.BLUE,
        unselectedSegmentStyle = SegmentedControlItem.SegmentStyle.WHITE,
        selectedSegment = getSelectedSegment(),
        firstSegmentTitle = firstSegmentTitle,
        secondSegmentTitle = secondSegmentTitle,
        margins = DpRect(16.dp, 4.dp, 16.dp, 10.dp),
        size = SegmentedControlItem.Size.SIZE52,
        onSelectAction = this::onSelectAction
    )

    /**
     * Blue, size-32 variant used when isNewCatalogDesign is true, with the same titles, margins
     * and tap handler as bindSegmentedControlItem.
     */
    private fun bindSegmentedControlItemNew(firstSegmentTitle: String, secondSegmentTitle: String) = SegmentedControlItem.State(
        id = "filterSecondShopTypeViewNew",
        mainStyle = SegmentedControlItem.MainStyle.BLUE,
        selectedSegmentStyle = SegmentedControlItem.SegmentStyle.WHITE,
        unselectedSegmentStyle = SegmentedControlItem.SegmentStyle.TRANSPARENT,
        selectedSegment = getSelectedSegment(),
        firstSegmentTitle = firstSegmentTitle,
        secondSegmentTitle = secondSegmentTitle,
        margins = DpRect(16.dp, 4.dp, 16.dp, 10.dp),
        size = SegmentedControlItem.Size.SIZE32,
        onSelectAction = this::onSelectAction
    )

    /**
     * Отличается ли исходный тип магазина в фильтре от типа магазина текущего флейвора
     */
    private fun checkFilterShopTypeAndMetaShopTypeDifferent() : Boolean {
        // False when either goodsFilter or initialShopType is null; for example, the zoo flavor
        // with initialShopType DETSKY_MIR gives true.
        return baseGoodsListViewModel.goodsFilter?.initialShopType != null && getShopByFlavor() != baseGoodsListViewModel.goodsFilter?.initialShopType
    }

    /**
     * Non-zoo mapping: FIRST is DETSKY_MIR, SECOND is ZOOZAVR, and any other segment falls back to
     * DETSKY_MIR.
     */
    private fun filterByShopTypeForDm(selected: SegmentedControlItem.Segment) {
        filterByShopType(
            shopType = when (selected) {
                SegmentedControlItem.Segment.FIRST -> ShopType.DETSKY_MIR
                SegmentedControlItem.Segment.SECOND -> ShopType.ZOOZAVR
                else -> ShopType.DETSKY_MIR
            }
        )
    }

    /**
     * Mirror of the non-zoo mapping, because in the zoo flavor the first segment is ZOOZAVR.
     */
    private fun filterByShopTypeForZoo(selected: SegmentedControlItem.Segment) {
        filterByShopType(
            shopType = when (selected) {
                SegmentedControlItem.Segment.FIRST -> ShopType.ZOOZAVR
                SegmentedControlItem.Segment.SECOND -> ShopType.DETSKY_MIR
                else -> ShopType.ZOOZAVR
            }
        )
    }

    /**
     * FIRST means the filter's shop is the flavor's own shop: either the zoo flavor with ZOOZAVR,
     * or another flavor with any non-ZOOZAVR shop. A mismatch such as the zoo flavor with
     * DETSKY_MIR gives SECOND, and a missing filter gives FIRST.
     */
    private fun getSelectedSegment(): SegmentedControlItem.Segment {
        return baseGoodsListViewModel.goodsFilter
            ?.run {
                when {
                    shopType == ShopType.ZOOZAVR && isZooFlavor(buildConfigProvider) -> SegmentedControlItem.Segment.FIRST
                    shopType != ShopType.ZOOZAVR && !isZooFlavor(buildConfigProvider) -> SegmentedControlItem.Segment.FIRST
                    else -> SegmentedControlItem.Segment.SECOND
                }
            } ?: SegmentedControlItem.Segment.FIRST
    }

    private fun onSelectAction(selected: SegmentedControlItem.Segment) {
        if (isZooFlavor(buildConfigProvider)) {
            filterByShopTypeForZoo(selected = selected)
        } else {
            filterByShopTypeForDm(selected = selected)
        }
    }

    /**
     * Nothing happens without a filter or when the type is unchanged, so tapping the already
     * selected segment does not reload. The filter is cleared before the new type is set, and
     * goodsListInitial is nulled before loadInitial runs.
     */
    fun filterByShopType(shopType: ShopType) {
        val filter = baseGoodsListViewModel.goodsFilter
        if (filter != null && filter.shopType != shopType) {

            filter.clearAfterChangingShopType()
            filter.shopType = shopType
            baseGoodsListViewModel.goodsListInitial = null
            baseGoodsListViewModel.loadInitial()
        }
    }

    fun getGoodsCountFoundInAnotherShopType(): Int {
        val goodsList = baseGoodsListViewModel.goodsList
        // Returns the other shop's count. A DETSKY_MIR filter reads zoozavr counts and a ZOOZAVR
        // filter reads detskyMir counts. Both filter versions read them from the "site" filter.
        val counter: (goodsList: GoodsList, shopType: ShopType) -> Int =
                { goodsList, shopType ->
                    when (shopType) {
                        ShopType.DETSKY_MIR ->
                            if (baseGoodsListViewModel.filterSecond) goodsList.zoozavrGoodsCount else goodsList.zoozavrGoodsCount
                        ShopType.ZOOZAVR -> if (baseGoodsListViewModel.filterSecond) goodsList.detskyMirGoodsCount else goodsList.detskyMirGoodsCount
                    }
                }
        val bindSafe = DelegateBinder.letNotNull(
            counter,
            goodsList,
            baseGoodsListViewModel.goodsFilter?.shopType
        )
        // A null result from DelegateBinder.letNotNull is reported as 0.
        return bindSafe ?: 0
    }

    fun getGoodsCountFoundInMainShopType(): Int {
        val goodsList = baseGoodsListViewModel.goodsList
        // The main count is the current list's meta length, or 0 when the list or its meta is
        // missing.
        return goodsList?.meta?.length ?: 0
    }

    /**
     * метод, обрабатывающий состояния фильтра магазина на основании данных запроса
     *
     * @param isShowSearchAll - поиск сразу по всем магазинам, переключатель магазина не показывается
     *
     * */
    fun handleFilterShopTypeViewState(isShowSearchAll: Boolean = false) {
        val goodsCountFoundInAnotherShopType = getGoodsCountFoundInAnotherShopType()
        val checkFilterShopTypeAndMetaShopTypeDifferent = checkFilterShopTypeAndMetaShopTypeDifferent()
        // The Detsky flavor and search-all always hide the switcher. Otherwise it shows if any one
        // holds: the other shop has goods while items exist and express is off; the initial shop
        // type differs from the flavor's shop; the current items are non-empty. For example,
        // express on, no items, 5 goods in the other shop and no initial type gives hidden.
        val needShowFilterByShopType = if (isDetskyFlavor(buildConfigProvider) || isShowSearchAll) {
            false
        } else {
            (goodsCountFoundInAnotherShopType != 0 && baseGoodsListViewModel.goodsList?.items != null && !express) ||
                    checkFilterShopTypeAndMetaShopTypeDifferent ||
                    !baseGoodsListViewModel.goodsList?.items.isNullOrEmpty()
        }

        // filterSecond selects the segmented control; otherwise the old FilterShopType view is
        // fed.
        if (baseGoodsListViewModel.filterSecond) {
            handleFilterSecondShopTypeViewState(needShowFilterByShopType)
        } else {
            handleFilterOldShopTypeViewState(needShowFilterByShopType = needShowFilterByShopType, goodsCountFoundInAnotherShopType = goodsCountFoundInAnotherShopType)
        }
    }

    /**
     * @param needShowFilterByShopType - нужно ли показывать переключатель магазина или он должен быть скрыт
     * @param goodsCountFoundInAnotherShopType - количество найденных товаров в другом магазине
     *
     * метод, в котором распределяем количество найденных товаров по магазинам основываясь на текущем типе магазина
     * после чего присваиваем это значение для выдачи во вью.
     * указываем нужно ли отобразить вью видимой и информацию выбранного типа магазина так же на основании
     * сохраненного типа магазина в фильтре
     * */
    private fun handleFilterOldShopTypeViewState(needShowFilterByShopType: Boolean, goodsCountFoundInAnotherShopType: Int) {
        val goodsCountFoundInMainShopType = getGoodsCountFoundInMainShopType()
        // The pair is ordered (Detsky Mir, Zoozavr), and the main count goes to the filter's own
        // shop slot. For example, a ZOOZAVR filter with 12 main and 3 other gives (3, 12); with no
        // filter it is (0, 0).
        val goodsCountsPair = baseGoodsListViewModel.goodsFilter?.run {
            when (shopType) {
                ShopType.DETSKY_MIR -> Pair(goodsCountFoundInMainShopType, goodsCountFoundInAnotherShopType)
                ShopType.ZOOZAVR -> Pair(goodsCountFoundInAnotherShopType, goodsCountFoundInMainShopType)
            }
        } ?: Pair(0, 0)

        val detskyCount = goodsCountsPair.first
        val zooZavrCount = goodsCountsPair.second

        filterShopTypeViewState.value = FilterShopType.State(
                needShowFilterByShopType = needShowFilterByShopType,
                mainShopType = baseGoodsListViewModel.goodsFilter?.shopType ?: ShopType.DETSKY_MIR,
                goodsCountFoundInDetskyMir = detskyCount,
                goodsCountFoundInZoozavr = zooZavrCount,
        )
    }

    private fun handleFilterSecondShopTypeViewState(needShowFilterByShopType: Boolean) {
        // A hidden switcher is published as null, which removes the control.
        _filterSecondShopTypeViewState.value = if (!needShowFilterByShopType) {
            null
        } else {
            // Titles come from the first "site" filter that has values. The first title is the
            // flavor's own shop and the second is the other shop. A missing filter or missing
            // values gives two empty titles.
            val titlesPair: Pair<String, String> = baseGoodsListViewModel.goodsList?.meta?.filter?.filters?.find {
                it?.type == "site"
            }?.takeIf {
                it.values != null
            }?.run {
                if (isZooFlavor(buildConfigProvider)) {
                    Pair(goodsTitleShopType(GoodsMeta.SITE_FILTER_ZOO_IDS)?.title.orEmpty(), goodsTitleShopType(GoodsMeta.SITE_FILTER_DM_IDS)?.title.orEmpty())
                } else {
                    Pair(goodsTitleShopType(GoodsMeta.SITE_FILTER_DM_IDS)?.title.orEmpty(), goodsTitleShopType(GoodsMeta.SITE_FILTER_ZOO_IDS)?.title.orEmpty())
                }
            } ?: Pair("", "")
            // The control is published only when both titles are non-blank; otherwise null is
            // published, so a half-labelled control never shows.
            if (titlesPair.first.isNotBlank() && titlesPair.second.isNotBlank()) {
                val (up, down) = Pair(titlesPair.first, titlesPair.second)
                if (baseGoodsListViewModel.isNewCatalogDesign.not()) {
                    bindSegmentedControlItem(up, down)
                } else {
                    bindSegmentedControlItemNew(up, down)
                }
            } else null
        }
    }

    /**
     * Searches the "site" filter again and returns its first value whose id is in ids, or null
     * when nothing matches.
     */
    private fun goodsTitleShopType(ids: List<String>): FilterValueWithUniqueId? =
            baseGoodsListViewModel.goodsList?.meta?.filter?.filters?.find { it?.type == "site" }?.values?.find { item -> ids.any { it == item.id } }

    fun resetFilterShopTypeViewState() {
        filterShopTypeViewState.value = null
        _filterSecondShopTypeViewState.value = null
    }

    private fun getShopByFlavor(): ShopType {
        // Zoo flavor maps to ZOOZAVR and every other flavor to DETSKY_MIR, the same split
        // onSelectAction uses.
        return if (isZooFlavor(buildConfigProvider)) ShopType.ZOOZAVR else ShopType.DETSKY_MIR
    }
}
