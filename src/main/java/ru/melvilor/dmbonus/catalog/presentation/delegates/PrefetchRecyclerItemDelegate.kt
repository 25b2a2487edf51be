/*
 * On start(), builds lists of (view type id, count) pairs for the catalog list and the categories
 * list and publishes them through StateFlows. Each view type id comes from ViewTypeIdResolver for
 * an item's State class. The feature flags decide which item types appear and how many of each.
 * Both flows hold null until start() runs. stateFlow and bannerFlow default to empty flows until a
 * caller assigns them.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountItem
import ru.melvilor.dmbonus.ext.ViewTypeIdResolver
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorMenuItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FilterSecondFastContainerItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItem
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.image.ImageItemWithAds
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class PrefetchRecyclerItemDelegate(private val feature: FeatureFlags) : BaseDelegate() {

    private val isCustomCategoriesEnabled by lazy { feature.isEnabled(FeatureFlag.CustomCategory) }
    private val isFilterSecondEnabled by lazy { feature.isEnabled(FeatureFlag.Filter2) }

    /**
     * Stays null after start() when CustomCategory is off, because getItemTypesForCategories
     * returns null then.
     */
    private val _categoriesViewTypeAndCountPairs = MutableStateFlow<List<Pair<Int, Int>>?>(null)
    val categoriesViewTypeAndCountPairs: StateFlow<List<Pair<Int, Int>>?>
        get() = _categoriesViewTypeAndCountPairs
    private val _catalogViewTypeAndCountPairs = MutableStateFlow<List<Pair<Int, Int>>?>(null)
    val catalogViewTypeAndCountPairs: StateFlow<List<Pair<Int, Int>>?>
        get() = _catalogViewTypeAndCountPairs

    /** The listing's request state and empty-state banner for the goods-list screen; its view model hands them in. */
    var stateFlow: Flow<RequestState?> = emptyFlow()
    var bannerFlow: Flow<NotificationItem.State?> = emptyFlow()

    /**
     * super.start() runs first. The lazy flags are first read here, so their values are fixed from
     * this point.
     */
    override fun start() {
        super.start()
        _categoriesViewTypeAndCountPairs.value = getItemTypesForCategories()
        _catalogViewTypeAndCountPairs.value = getItemTypesForCatalog()
    }

    /**
     * With Filter2, CustomCategory and cumulative discount all on, the list has six pairs: goods
     * ×10, fast filter container ×1, image with ads ×5, recycler container ×4, empty ×1 and
     * cumulative discount ×1. With every flag off it has two pairs.
     */
    private fun getItemTypesForCatalog(): List<Pair<Int, Int>> {
        return mutableListOf<Pair<Int, Int>>().apply {
            add(ViewTypeIdResolver.resolve(GoodItem.State::class) to 10)
            // Exactly one filter row type is added, picked by the same Filter2 flag that
            // FiltersViewDelegate checks.
            add(if (isFilterSecondEnabled) ViewTypeIdResolver.resolve(FilterSecondFastContainerItem.State::class) to 1
            else ViewTypeIdResolver.resolve(GoodsFiltersItem.State::class) to 1)
            if (isCustomCategoriesEnabled) {
                add(ViewTypeIdResolver.resolve(ImageItemWithAds.State::class) to 5)
                add(ViewTypeIdResolver.resolve(RecyclerContainerItem.State::class) to 4)
                add(ViewTypeIdResolver.resolve(EmptyItem.State::class) to 1)
            }
            if (isCumulativeDiscountEnabled()) add(ViewTypeIdResolver.resolve(CumulativeDiscountItem.State::class) to 1)
        }
    }

    /**
     * Returns three pairs (image ×1, menu ×10, empty ×1) when CustomCategory is on, and null
     * otherwise.
     */
    private fun getItemTypesForCategories(): List<Pair<Int, Int>>? {
        return if (isCustomCategoriesEnabled) {
            listOf(
                ViewTypeIdResolver.resolve(ImageItem.State::class) to 1,
                ViewTypeIdResolver.resolve(PageConstructorMenuItem.State::class) to 10,
                ViewTypeIdResolver.resolve(EmptyItem.State::class) to 1
            )
        } else null
    }

    /**
     * Not lazy, so this flag is read again each time the catalog list is built.
     */
    private fun isCumulativeDiscountEnabled() = feature.isEnabled(FeatureFlag.CumulativeDiscountFeature)

}
