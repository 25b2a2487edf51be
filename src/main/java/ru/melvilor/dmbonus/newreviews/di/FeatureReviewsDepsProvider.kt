/*
 * Defines the single dependency contract that the reviews feature reads from its host. It is one
 * interface that gathers many module provider interfaces and adds provide methods of its own.
 * Methods marked override restate members already declared by a parent interface. Unmarked ones
 * are new to this contract, because Kotlin demands the override modifier whenever a supertype has
 * the same signature. An implementer must supply every inherited and added method, and the nested
 * Holder lets an owning object hand out that implementation through one property.
 */
package ru.melvilor.dmbonus.newreviews.di

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.di.AnalyticsDepsProvider
import ru.melvilor.dmbonus.analytics.GalvenorAnalytics
import ru.melvilor.dmbonus.analytics2api.base.Analytics2Base
import ru.melvilor.dmbonus.analytics2api.di.Analytics2ApiDepsProvider
import ru.melvilor.dmbonus.analytics2api.reporters.profile.ProfileReporter as ProfileAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.reviews.ReviewsReporter as ReviewsAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.reporters.screen.ScreenReporter as ScreenViewReporter
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen.TriggerScreenReporter as TriggerScreenViewReporter
import ru.melvilor.dmbonus.analytics2api.reporters.user.UserReporter as UserDataAnalyticsReporter
import ru.melvilor.dmbonus.analytics2api.tracker.TrackerType
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.di.BasePresentationDepsProvider
import ru.melvilor.dmbonus.core.di.CoreDepsProvider
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountRepository
import ru.melvilor.dmbonus.di.AppDepsProvider
import ru.melvilor.dmbonus.domain.address.UserAddressesInteractor
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.basket.BasketRepository
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.di.DomainDepsProvider
import ru.melvilor.dmbonus.domain.di.DomainRepositoriesDepsProvider
import ru.melvilor.dmbonus.domain.goods.GoodsListRepository
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.newreview.NewReviewsRepository
import ru.melvilor.dmbonus.domain.orders.OrderRepository
import ru.melvilor.dmbonus.domain.pos.UserPosInteractor
import ru.melvilor.dmbonus.domain.product.ProductSearchHistoryRepository
import ru.melvilor.dmbonus.domain.purchasedproducts.IsPurchasedProductRepository
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.repository.CartCheckoutRepository
import ru.melvilor.dmbonus.domain.repository.CartRepository
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressRepository
import ru.melvilor.dmbonus.domain.review3.Reviews3Repository
import ru.melvilor.dmbonus.domain.shops.StoresRepository
import ru.melvilor.dmbonus.domain.shops.UserShopsInteractor
import ru.melvilor.dmbonus.domain.storage.core.StorageCache
import ru.melvilor.dmbonus.domain.triggercommunication.ProductsInCartByTriggerRepository
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerActivePromoRepository
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerCommunicationInteractor
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerLimitsRepository
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationsRepository
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerSocketRepository
import ru.melvilor.dmbonus.domain.usersapi.di.CoreDomainUsersApiDepsProvider
import ru.melvilor.dmbonus.erroranalytics.ExceptionsProcessor
import ru.melvilor.dmbonus.erroranalytics.di.ErrorAnalyticsDepsProvider
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.exchanger.di.ExchangerDepsProvider
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.di.NavDepsProvider
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.preferences.di.PreferencesDepsProvider
import ru.melvilor.dmbonus.product.core.domain.di.ProductApiDepsProvider
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.user.api.di.UserApiDepsProvider
import ru.melvilor.dmbonus.utils.di.UtilsDepsProvider
import ru.melvilor.dmbonus.utils.resources.ResourceManager

/**
 * Extending sixteen provider interfaces merges their members into one type, so a single object
 * passed to ReviewsFragmentComponent.Factory.create satisfies all of them at once; where two
 * parents declare the same method, one implementation serves both.
 */
interface FeatureReviewsDepsProvider : 
    PreferencesDepsProvider, 
    AnalyticsDepsProvider, 
    Analytics2ApiDepsProvider,
    NavDepsProvider,
    AppDepsProvider,
    CoreDomainUsersApiDepsProvider,
    DomainDepsProvider,
    DomainRepositoriesDepsProvider,
    ExchangerDepsProvider,
    ProductApiDepsProvider,
    BasePresentationDepsProvider,
    UtilsDepsProvider,
    NewReviewsDepsProvider,
    UserApiDepsProvider,
    ErrorAnalyticsDepsProvider,
    CoreDepsProvider
{
    // Restating an inherited member with override and no body keeps it abstract, so it adds
    // nothing implementers did not already owe; its return type must match or narrow the parent's.
    override fun provideAnalytics(): Analytics

    // Declared without override, so no listed parent has this signature; the obligation exists
    // only in this contract.
    fun provideAnalytics2(): Analytics2Base

    fun provideApplicationContext(): Context

    override fun provideAuthStateInteractor(): AuthStateInteractor

    fun provideBasketListInteractor(): BasketListFacade

    fun provideBasketRepository(): BasketRepository

    fun provideCartCheckoutRepository(): CartCheckoutRepository

    fun provideCartRepository(): CartRepository

    fun provideDeepDiscountInteractor(): DeepDiscountInteractor

    fun provideDeepDiscountRepository(): DeepDiscountRepository

    override fun provideDmPreferences(): AppPreferences

    override fun provideExceptionsProcessor(): ExceptionsProcessor

    override fun provideExchanger(): Exchanger

    override fun provideFeature(): FeatureFlags

    override fun provideGeneralExceptionHandlerDelegate(): GeneralExceptionHandlerDelegate

    fun provideGoodsDelegateBase(): GoodsDelegate

    override fun provideGoodsListRepository(): GoodsListRepository

    override fun provideIOCoroutineDispatcher(): CoroutineDispatcher

    fun provideIsPurchasedProductRepository(): IsPurchasedProductRepository

    override fun provideLocationRepository(): LocationRepository

    fun provideMinOrderQuantityInteractor(): MinOrderQuantityInteractor

    override fun provideGalvenorAnalytics(): GalvenorAnalytics

    override fun provideNav(): Navigator

    fun provideNewReviewsRepository(): NewReviewsRepository

    fun provideOrderRepository(): OrderRepository

    fun provideProductDelegateModelMapper(): ProductDelegateParamsMapper

    fun provideProductSearchHistoryRepository(): ProductSearchHistoryRepository

    fun provideProductsInCartByTriggerRepository(): ProductsInCartByTriggerRepository

    // The return types here and at provideReviewsAnalytics, provideScreenViewAnalytics,
    // provideTriggerScreenViewAnalytics and provideUserDataAnalytics are import aliases, so the
    // real interfaces are ProfileReporter, ReviewsReporter, ScreenReporter, TriggerScreenReporter
    // and UserReporter from the analytics2api reporters packages.
    fun provideProfileAnalytics(): ProfileAnalyticsReporter

    override fun provideRegionsRepository(): RegionRepository

    fun provideRequiredAddressRepository(): RequiredAddressRepository

    override fun provideResManager(): ResourceManager

    fun provideReviews3Repository(): Reviews3Repository

    fun provideReviewsAnalytics(): ReviewsAnalyticsReporter

    override fun provideScreenViewAnalytics(): ScreenViewReporter

    // The star projection lets one set hold StorageCache instances with different type arguments,
    // but elements are read without knowing their type argument; as a Set, an instance added twice
    // appears once.
    fun provideSetDmCache(): Set<StorageCache<*>>

    override fun provideStoresRepository(): StoresRepository

    override fun provideTrackerType(): TrackerType

    fun provideTriggerActivePromoRepository(): TriggerActivePromoRepository

    override fun provideTriggerCommunicationInteractor(): TriggerCommunicationInteractor

    fun provideTriggerLimitsRepository(): TriggerLimitsRepository

    fun provideTriggerNotificationsRepository(): TriggerNotificationsRepository

    override fun provideTriggerScreenViewAnalytics(): TriggerScreenViewReporter

    fun provideTriggerSocketRepository(): TriggerSocketRepository

    override fun provideUserAddressesInteractor(): UserAddressesInteractor

    override fun provideUserDataAnalytics(): UserDataAnalyticsReporter

    override fun provideUserPosInteractor(): UserPosInteractor

    // UserRepository is an import alias for UserSelfRepository from the user api package, not a
    // separate type.
    override fun provideUserRepository(): UserRepository

    override fun provideUserShopsInteractor(): UserShopsInteractor

    // Lets any object that owns an implementation expose it through one read-only property, so
    // code holding that object needs only the Holder type to obtain the provider.
    interface Holder {
        val featureReviewsDepsProvider: FeatureReviewsDepsProvider
    }
}
