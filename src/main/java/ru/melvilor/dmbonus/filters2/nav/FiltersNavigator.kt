/*
 * Opens the filter screens and hands each one its input in two ways. Category data, goods lists
 * and the category sheet's filter are written into the shared DataMediator under fixed string
 * keys. The other values go into a Bundle passed with the navigation call. The destination screens
 * must read the same key strings, so renaming a key on only one side breaks the handoff. Each
 * method stores all of its data first and navigates last. The target screen comes from a feature
 * flag for the goods list and from isFullScreen for search.
 */
package ru.melvilor.dmbonus.filters2.nav

import android.os.Bundle
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.filters2.core.nav.FilterNavigator
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey
import ru.melvilor.dmbonus.zoo.R

/**
 * feature is needed only to create the lazy flag delegate, so it is not kept as a property.
 */
class FiltersNavigator(
    feature: FeatureFlagManager,
    private val exchanger: DataMediator,
    private val navigatorDelegate: NavigationHost
): FilterNavigator {

    /**
     * Chooses, in openGoodsList, between the Compose FiltersScreen and FiltersSecondFragment.
     */
    private val filtersAndCatalog22Flag by feature.lazyBooleanFlag(FeatureFlag.FiltersAndCatalog22Feature)

    /**
     * Passes data through the mediator only and sends no Bundle. A null argument writes nothing
     * under its key, and isNeedAllCategoryButton is the only value that is always written.
     */
    override fun openCategories(
        categories: List<Category>?,
        selectedCategory: Category?,
        initialCategory: Category?,
        isNeedAllCategoryButton: Boolean,
        goodsFilter: GoodsFilter?,
    ) {
        categories?.also {
            exchanger.setValueForKey(
                data = it,
                key = "CATEGORIES_FOR_FILTER_CATEGORY_BOTTOM_SHEET_KEY",
            )
        }
        selectedCategory?.also {
            exchanger.setValueForKey(
                data = it,
                key = "SELECTED_CATEGORY_FOR_FILTER_CATEGORY_BOTTOM_SHEET_KEY",
            )
        }
        initialCategory?.also {
            exchanger.setValueForKey(
                data = it,
                key = "INITIAL_CATEGORY_FOR_FILTER_CATEGORY_BOTTOM_SHEET_KEY",
            )
        }
        exchanger.setValueForKey(
            data = isNeedAllCategoryButton,
            key = "IS_NEED_ALL_CATEGORY_BUTTON_FOR_FILTER_CATEGORY_BOTTOM_SHEET_KEY",
        )
        goodsFilter?.also {
            exchanger.setValueForKey(
                data = it,
                key = "GOODS_FILTER_CATEGORY_BOTTOM_SHEET_KEY",
            )
        }
        // Runs after every mediator write, so the bottom sheet finds its data as soon as it opens.
        navigatorDelegate.navigate(R.id.action_global_filters_category_bottom_sheet)
    }

    override fun openGoodsList(
        goodsFilterSessionDataKey: SessionDataKey?,
        forId: String,
        listingKey: GoodsList?,
        initialListingKey: GoodsList?,
        goodsFilter: GoodsFilter,
        goodsFilterInitial: GoodsFilter,
    ) {
        // The apply block fills the Bundle and also writes listing data to the exchanger as a side
        // effect.
        val args = Bundle().apply {
            // If the session key is null, the argument is left out, so the destination sees the
            // key as absent rather than null.
            goodsFilterSessionDataKey?.let {
                putParcelable(
                    "FILTER_SESSION_DATA_KEY_ARG",
                    goodsFilterSessionDataKey
                )
            }
            listingKey?.also {
                exchanger.setValueForKey(
                    data = it,
                    key = "GOODS_LIST_STATE_KEY",
                )
                // initialListingKey is stored only when listingKey is non-null. For example,
                // listingKey = null with a non-null initialListingKey stores neither value.
                initialListingKey?.also {
                    exchanger.setValueForKey(
                        data = it,
                        key = "GOODS_LIST_INITIAL_STATE_KEY"
                    )
                }
            }
            putString(
                "FOR_ID_STATE_KEY",
                forId,
            )
            putParcelable(
                "GOODS_FILTER_STATE_KEY",
                goodsFilter,
            )
            putParcelable(
                "GOODS_FILTER_INITIAL_STATE_KEY",
                goodsFilterInitial,
            )
        }
        // The flag is read lazily on first use. When it is true the Compose FiltersScreen opens,
        // and when it is false FiltersSecondFragment opens.
        navigatorDelegate.navigate(if (filtersAndCatalog22Flag) R.id.action_global_filters_compose_fragment else R.id.action_global_filters_fragment, bundle = args)
    }

    /**
     * Writes the same mediator keys, GOODS_LIST_STATE_KEY and GOODS_LIST_INITIAL_STATE_KEY, as
     * openGoodsList. Unlike openGoodsList, it passes no session data key.
     */
    override fun openSearch(
        forId: String,
        forIdSecond: String,
        selectedFilterId: String,
        listingKey: GoodsList?,
        initialListingKey: GoodsList?,
        goodsFilter: GoodsFilter,
        goodsFilterInitial: GoodsFilter,
        isFullScreen: Boolean,
        showSearchFocus: Boolean,
        isFastFilter: Boolean,
    ) {
        val args = Bundle().apply {
            listingKey?.also {
                exchanger.setValueForKey(
                    data = it,
                    key = "GOODS_LIST_STATE_KEY",
                )
                // As in openGoodsList, the initial listing is stored only when listingKey is
                // non-null.
                initialListingKey?.also {
                    exchanger.setValueForKey(
                        data = it,
                        key = "GOODS_LIST_INITIAL_STATE_KEY"
                    )
                }
            }
            putString(
                "FOR_ID_STATE_KEY",
                forId,
            )
            putString(
                "FOR_ID_STATE_KEY_2",
                forIdSecond,
            )
            putBoolean(
                "GOODS_FILTER_SECOND_ONE_IS_FAST_FILTER_KEY",
                isFastFilter,
            )
            putBoolean(
                "GOODS_FILTER_SECOND_ONE_SHOW_SEARCH_FOCUS",
                showSearchFocus,
            )
            putString(
                "GOODS_FILTER_SECOND_ONE_KEY",
                selectedFilterId,
            )
            putParcelable(
                "GOODS_FILTER_STATE_KEY",
                goodsFilter,
            )
            putParcelable(
                "GOODS_FILTER_INITIAL_STATE_KEY",
                goodsFilterInitial,
            )
        }
        // isFullScreen = true opens FiltersOneSettings and false opens FiltersOneFragment,
        // according to FiltersNavDestinations.
        navigatorDelegate.navigate(if (isFullScreen) R.id.action_global_filters_one_full_screen_fragment else R.id.action_global_filters_one_fragment, bundle = args)
    }

}
