package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.featureflags.FeatureFlag

/**
 * The catalog's goods-list screens (category, brand, collection and promo listings): the goods
 * list of [BaseGoodsListFragment], injected through [Hilt_CatalogGoodsListFragment], with the
 * catalog's view model.
 */
abstract class CatalogGoodsListFragment : Hilt_CatalogGoodsListFragment() {

    abstract override val viewModel: CatalogGoodsListViewModel

    /** Whether goods shown in the listing are reported as impressions; read once per fragment. */
    val isAnalyticsImpression = lazy {
        featureFlags.isEnabled(FeatureFlag.ProductDisplayInTheListingAnalytics)
    }
}
