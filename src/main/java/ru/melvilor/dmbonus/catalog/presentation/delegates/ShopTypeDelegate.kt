/*
 * Drives the shop type segmented control of a goods listing and applies the user's choice to that
 * listing. updateSegmentedControl reads the filter and the loaded list from goodsList, decides
 * whether the control is shown, and publishes its state (or null to hide it) through shopTypeFlow.
 * The published state carries onSelectAction, which maps the tapped segment to a ShopType and
 * hands it to switchShopType; that resets the filter and reloads from the start. goodsList must be
 * assigned first: while it is null, switching does nothing and the control stays hidden.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsMeta
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.nullSafeInvoke

class ShopTypeDelegate(
    private val buildConfigProvider: BuildConfigProvider
) {

    private val shopTypeState = MutableStateFlow<SegmentedControlItem.State?>(null)
    val shopTypeFlow = shopTypeState.asStateFlow()

    /**
     * One zero-size rect, created on first use and shared as clipRect by every published state.
     */
    private val lazyRect = lazy { DpRect(0.dp, 0.dp, 0.dp, 0.dp) }

    var goodsList: BaseGoodsListViewModel? = null

    /**
     * The first segment is the build's own shop: ZOOZAVR in zoo builds and DETSKY_MIR otherwise.
     * Any other segment value falls back to that same shop.
     */
    private fun onSelectAction(segment: SegmentedControlItem.Segment) {
        if (BuildConfigChecks.isZooBuild(buildConfigProvider)) {
            val shopType = when (segment) {
                SegmentedControlItem.Segment.FIRST -> ShopType.ZOOZAVR
                SegmentedControlItem.Segment.SECOND -> ShopType.DETSKY_MIR
                else -> ShopType.ZOOZAVR
            }
            switchShopType(shopType)
        } else {
            val shopType = when (segment) {
                SegmentedControlItem.Segment.FIRST -> ShopType.DETSKY_MIR
                SegmentedControlItem.Segment.SECOND -> ShopType.ZOOZAVR
                else -> ShopType.DETSKY_MIR
            }
            switchShopType(shopType)
        }
    }

    /**
     * Does nothing without a filter or when the type is unchanged. Otherwise it clears the filter,
     * stores the new type, drops the initial list and requests the first range. It then sets the
     * category alias to "zoozavr" for ZOOZAVR or to null, the two values updateSegmentedControl
     * accepts.
     */
    fun switchShopType(shopType: ShopType) {
        val goodsFilter = goodsList?.goodsFilter
        if (goodsFilter != null) {
            if (goodsFilter.shopType != shopType) {
                goodsFilter.clearAfterChangingShopType()
                goodsFilter.shopType = shopType
                goodsList?.setInitialGoodsList(null)
                goodsList?.loadRange(0)
                goodsFilter.categoryAlias = if (shopType == ShopType.ZOOZAVR) "zoozavr" else null
            }
        }
    }

    /**
     * Looks up the current shop type in the loaded list's per-shop-type counts, combining the list
     * and the filter's type through nullSafeInvoke.
     */
    private fun getGoodsCount(): Int {
        return nullSafeInvoke(
            { list: GoodsList, shopType: ShopType ->
                list.getGoodsCountByShopTypeSelector()[shopType]
            },
            goodsList?.goodsList,
            goodsList?.goodsFilter?.shopType
        ).orZero()
    }

    /**
     * Mirrors onSelectAction. For example, a non-zoo build with ZOOZAVR selected gets SECOND,
     * while any other type gets FIRST. With no filter, FIRST is returned.
     */
    private fun getSelectedSegment(): SegmentedControlItem.Segment {
        return goodsList?.goodsFilter?.let { goodsFilter ->
            if (goodsFilter.shopType == ShopType.ZOOZAVR && BuildConfigChecks.isZooBuild(buildConfigProvider) ||
                goodsFilter.shopType != ShopType.ZOOZAVR && !BuildConfigChecks.isZooBuild(buildConfigProvider)) {
                SegmentedControlItem.Segment.FIRST
            } else {
                SegmentedControlItem.Segment.SECOND
            }
        } ?: SegmentedControlItem.Segment.FIRST
    }

    /**
     * Returns the first value of the first "site" filter whose id is in siteIds, or null when
     * either is absent.
     */
    fun findSiteFilterValue(siteIds: List<String>): FilterValueWithUniqueId? {
        val siteFilter = goodsList?.goodsList?.meta?.filter?.filters?.find {
            it?.type == "site"
        }
        return siteFilter?.values?.find {
            siteIds.contains(it.id)
        }
    }

    fun updateSegmentedControl(isInFavoritesTab: Boolean) {
        val goodsCount = getGoodsCount()
        // True only when an initial shop type exists and differs from the build's own shop.
        val isShopTypeChanged =
            goodsList?.goodsFilter?.initialShopType != null &&
                ((if (BuildConfigChecks.isZooBuild(buildConfigProvider)) ShopType.ZOOZAVR else ShopType.DETSKY_MIR)
                    != goodsList?.goodsFilter?.initialShopType)

        // A Boolean: the control is allowed only when the category alias is null, empty or
        // "zoozavr".
        val goodsFilter = goodsList?.goodsFilter?.categoryAlias.isNullOrEmpty() || goodsList?.goodsFilter?.categoryAlias == "zoozavr"
        // Не выводим в избранном и в отдельных сборках
        val showShopTypes = !BuildConfigChecks.isByBuild(buildConfigProvider) && !isInFavoritesTab && !BuildConfigChecks.isKzBuild(buildConfigProvider) && !BuildConfigChecks.isEsheBuild(buildConfigProvider)
        // The first clause needs a nonzero count and a non-null items list. For example, a zoo
        // build whose filter started on DETSKY_MIR still shows the control with zero goods, via
        // isShopTypeChanged.
        val hasGoods = (goodsCount != 0 && goodsList?.goodsList?.items?.isNotEmpty() != null) ||
            isShopTypeChanged || !goodsList?.goodsList?.items.isNullOrEmpty()
        if (goodsFilter && showShopTypes && hasGoods) {
            // Setup shop type segmented navigation
            val siteFilter = goodsList?.goodsList?.meta?.filter?.filters?.find { it?.type == "site" }
            // Primary is the title of the build's own site and secondary is the other site's
            // title; each is empty when not found.
            val (primary, secondary) = if (siteFilter?.values != null) {
                if (BuildConfigChecks.isZooBuild(buildConfigProvider)) {
                    (findSiteFilterValue(GoodsMeta.SITE_FILTER_ZOO_IDS)?.title ?: "") to (findSiteFilterValue(
                        GoodsMeta.SITE_FILTER_DM_IDS
                    )?.title ?: "")
                } else {
                    (findSiteFilterValue(GoodsMeta.SITE_FILTER_DM_IDS)?.title ?: "") to (findSiteFilterValue(
                        GoodsMeta.SITE_FILTER_ZOO_IDS
                    )?.title ?: "")
                }
            } else {
                "" to ""
            }

            // Without both titles the control would have an empty segment, so it is hidden.
            if (primary.isBlank() || secondary.isBlank()) {
                shopTypeState.value = null
                return
            }

            // Favorite listings get the blue size-32 variant with its own uid, and other listings
            // get the outlined size-52 one. Both recompute the selected segment from the filter.
            shopTypeState.value = if (goodsList?.isFavoriteListing?.value == true) {
                SegmentedControlItem.State(
                    uid = "filterSecondShopTypeViewNew",
                    mainStyle = SegmentedControlItem.MainStyle.BLUE,
                    primarySegmentStyle = SegmentedControlItem.SegmentStyle.WHITE,
                    secondarySegmentStyle = SegmentedControlItem.SegmentStyle.TRANSPARENT,
                    selected = getSelectedSegment(),
                    primaryText = primary,
                    secondaryText = secondary,
                    clipRect = lazyRect.value,
                    size = SegmentedControlItem.Size.SIZE32,
                    onSelectAction = this::onSelectAction
                )
            } else {
                SegmentedControlItem.State(
                    uid = "filterSecondShopTypeView",
                    mainStyle = SegmentedControlItem.MainStyle.OUTLINE,
                    primarySegmentStyle = SegmentedControlItem.SegmentStyle.BLUE,
                    secondarySegmentStyle = SegmentedControlItem.SegmentStyle.WHITE,
                    selected = getSelectedSegment(),
                    primaryText = primary,
                    secondaryText = secondary,
                    clipRect = lazyRect.value,
                    size = SegmentedControlItem.Size.SIZE52,
                    onSelectAction = this::onSelectAction
                )
            }
        } else {
            shopTypeState.value = null
        }
    }
}
