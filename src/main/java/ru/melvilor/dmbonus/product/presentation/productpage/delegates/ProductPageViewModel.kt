/*
 * Holds the dependencies shared by the product page delegates as public properties. These are
 * analytics reporters, the basket list, user data and phone lookup, feature flags, parameter
 * mapping and the product link builder. It also holds two mutable loading flags. It declares no
 * methods, so other code reads and writes these members directly. A TriggerCommunicationSwitch,
 * built from this instance and 0, is created lazily the first time lazyInit is read. After that,
 * the same instance is returned on every read.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.analytics.galvenor.GalvenorApi
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductSearchReporter
import ru.melvilor.dmbonus.analytics2api.reporters.search.SearchQueryReporter
import ru.melvilor.dmbonus.analytics2api.reporters.search.SearchReporter
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.product.TriggerProductReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.product.ProductUrlBuilder
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics
import ru.melvilor.dmbonus.domain.user.UserPhoneProvider
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.programmatica.presentation.analytics.ProgrammaticaAnalytics
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class ProductPageViewModel(
    val rocketAnalyticsInteractor: RocketAnalytics,
    val basketListInteractor: BasketListFacade,
    val userRepository: UserSelfRepository,
    val getCachedUserPhoneNumber: UserPhoneProvider,
    val triggerProductAnalytics: TriggerProductReporter,
    val galvenorAnalytics: GalvenorApi,
    val productAnalytics: ProductReporter,
    val productAnalyticsAF: ProductSearchReporter,
    val searchAnalyticsAF: SearchQueryReporter,
    val productDelegateParamsMapper: ProductDelegateMapper,
    val searchAnalytics: SearchReporter,
    val feature: FeatureFlagManager,
    val programmaticaAnalytics: ProgrammaticaAnalytics,
    val productSharedLinkInteractor: ProductUrlBuilder
) : BaseDelegate() {

    /*other*/

    internal val lazyInit by lazy { TriggerCommunicationSwitch(this, 0) }

    /*states*/

    var isFirstDataLoaded = true
    /**
     * Both flags start as true, and nothing in this class changes them, so any change comes from
     * code that assigns them from outside.
     */
    var isFirstLoadPending = true
}
