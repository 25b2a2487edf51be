/*
 * Builds CartListViewModel instances for dependency injection from 34 providers, one per argument
 * of the view model's constructor, stored by the constructor or by create. get() asks every
 * provider for a value and passes them in order to newInstance, which is the only place in this
 * class that calls the CartListViewModel constructor. The factory holds nothing but the providers
 * and caches no view model, so every get() yields a new one.
 */
package ru.melvilor.dmbonus.cart;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;
import ru.melvilor.core.monitoring.api.MonitoringApi;
import ru.melvilor.dmbonus.ErrorReporter;
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.TriggerCartListener;
import ru.melvilor.dmbonus.cart.delegates.BasketEmptyStateDelegate;
import ru.melvilor.dmbonus.cart.delegates.CartAdsDelegate;
import ru.melvilor.dmbonus.cart.delegates.CartBonusDelegate;
import ru.melvilor.dmbonus.cart.delegates.CartDeleteProductsDelegate;
import ru.melvilor.dmbonus.cart.delegates.CartFavoritesViewModel;
import ru.melvilor.dmbonus.cart.delegates.marketing.CartMarketingDelegate;
import ru.melvilor.dmbonus.cart.delegates.CartMergeAfterAuthDelegate;
import ru.melvilor.dmbonus.cart.delegates.CartPostponeAllDelegate;
import ru.melvilor.dmbonus.cart.delegates.CartProductsDelegate;
import ru.melvilor.dmbonus.cart.delegates.CartRecentlyViewedDelegate;
import ru.melvilor.dmbonus.cart.delegates.CartTotalDelegate;
import ru.melvilor.dmbonus.cart.delegates.CheckoutButtonDelegate;
import ru.melvilor.dmbonus.cart.delegates.CumulativeDiscountViewModel;
import ru.melvilor.dmbonus.cart.delegates.DeepDiscountDelegate;
import ru.melvilor.dmbonus.cart.delegates.DigitalChequesBlockDelegate;
import ru.melvilor.dmbonus.cart.delegates.DowntimeNotificationBlockDelegate;
import ru.melvilor.dmbonus.cart.delegates.FreeThresholdBlockDelegate;
import ru.melvilor.dmbonus.cart.delegates.GiftCardBlockDelegate;
import ru.melvilor.dmbonus.cart.delegates.GoodsTriggerViewModel;
import ru.melvilor.dmbonus.cart.delegates.OmniBlockViewModel;
import ru.melvilor.dmbonus.cart.delegates.PossiblePromocodesDelegate;
import ru.melvilor.dmbonus.cart.delegates.PromoCodesBlockDelegate;
import ru.melvilor.dmbonus.cart.delegates.PromotionsDelegate;
import ru.melvilor.dmbonus.cart.delegates.RequiredAddressCartDelegate;
import ru.melvilor.dmbonus.cart.mapper.CartEmptyItemsProvider;
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade;
import ru.melvilor.dmbonus.domain.cart.CartChangeEventSubscriber;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;
import ru.melvilor.dmbonus.triggercommunication.api.TriggerController;
import ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPollDelegate;

/**
 * Each get() builds a new CartListViewModel from the providers, in the constructor's order.
 */
public final class CartListViewModel_Factory implements Factory<CartListViewModel> {
  /**
   * Each field holds a Provider, not a value, so nothing is resolved until get() runs; the names
   * follow newInstance's parameter names rather than the types, so progressDelegateProvider
   * supplies a BasketEmptyStateDelegate and generalExceptionHandlerDelegateProvider an
   * ErrorReporter.
   */
  private final Provider<CartAdsDelegate> adsDelegateProvider;
  private final Provider<CartBonusDelegate> bonusDelegateProvider;
  private final Provider<CartProductsDelegate> cartProductsDelegateProvider;
  private final Provider<OmniBlockViewModel> omniDelegateProvider;
  private final Provider<PromotionsDelegate> promotionDelegateProvider;
  private final Provider<CartMarketingDelegate> shelfDelegateProvider;
  private final Provider<CheckoutButtonDelegate> buttonDelegateProvider;
  private final Provider<CartTotalDelegate> totalDelegateProvider;
  private final Provider<PromoCodesBlockDelegate> promocodeDelegateProvider;
  private final Provider<GiftCardBlockDelegate> giftCardDelegateProvider;
  private final Provider<ErrorReporter> generalExceptionHandlerDelegateProvider;
  private final Provider<BasketEmptyStateDelegate> progressDelegateProvider;
  private final Provider<CartRecentlyViewedDelegate> resentlyViewedProductsForCartDelegateProvider;
  private final Provider<CartPostponeAllDelegate> postponedButtonsDelegateProvider;
  private final Provider<DigitalChequesBlockDelegate> digitalChequestForCartDelegateProvider;
  private final Provider<CartFavoritesViewModel> favouritesDelegateProvider;
  private final Provider<RequiredAddressCartDelegate> requiredAddressDelegateProvider;
  private final Provider<CartMergeAfterAuthDelegate> cartMergeDelegateProvider;
  private final Provider<FreeThresholdBlockDelegate> freeThresholdDeliveryForCartDelegateProvider;
  private final Provider<CumulativeDiscountViewModel> cumulativeDiscountForCartDelegateProvider;
  private final Provider<DeepDiscountDelegate> deepDiscountForCartDelegateProvider;
  private final Provider<CartChangeEventSubscriber> cartEventInteractorProvider;
  private final Provider<CartEmptyItemsProvider> emptySpaceMapperProvider;
  private final Provider<MonitoringApi> apmProvider;
  private final Provider<TriggerCartListener> triggerCartAnalyticsProvider;
  private final Provider<BasketListFacade> basketListInteractorProvider;
  private final Provider<CartDeleteProductsDelegate> deleteProductsDelegateProvider;
  private final Provider<DowntimeNotificationBlockDelegate> downtimeNotificationDelegateProvider;
  private final Provider<PossiblePromocodesDelegate> possiblePromocodesDelegateProvider;
  private final Provider<GoodsTriggerViewModel> triggerCommunicationDelegateProvider;
  private final Provider<UserFeedbackPollDelegate> userFeedbackDelegateProvider;
  private final Provider<TriggerController> triggerDisplayLogicDelegateProvider;
  private final Provider<FeatureFlagManager> featureProvider;
  /**
   * The SavedStateHandle comes through a provider like the rest and goes last, matching
   * newInstance's last parameter.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Parameters keep newInstance's order; since all 34 provider types differ, passing two of them
   * in swapped places is a type error rather than a miswiring.
   */
  public CartListViewModel_Factory(Provider<CartAdsDelegate> adsDelegateProvider,
      Provider<CartBonusDelegate> bonusDelegateProvider,
      Provider<CartProductsDelegate> cartProductsDelegateProvider,
      Provider<OmniBlockViewModel> omniDelegateProvider,
      Provider<PromotionsDelegate> promotionDelegateProvider,
      Provider<CartMarketingDelegate> shelfDelegateProvider,
      Provider<CheckoutButtonDelegate> buttonDelegateProvider,
      Provider<CartTotalDelegate> totalDelegateProvider,
      Provider<PromoCodesBlockDelegate> promocodeDelegateProvider,
      Provider<GiftCardBlockDelegate> giftCardDelegateProvider,
      Provider<ErrorReporter> generalExceptionHandlerDelegateProvider,
      Provider<BasketEmptyStateDelegate> progressDelegateProvider,
      Provider<CartRecentlyViewedDelegate> resentlyViewedProductsForCartDelegateProvider,
      Provider<CartPostponeAllDelegate> postponedButtonsDelegateProvider,
      Provider<DigitalChequesBlockDelegate> digitalChequestForCartDelegateProvider,
      Provider<CartFavoritesViewModel> favouritesDelegateProvider,
      Provider<RequiredAddressCartDelegate> requiredAddressDelegateProvider,
      Provider<CartMergeAfterAuthDelegate> cartMergeDelegateProvider,
      Provider<FreeThresholdBlockDelegate> freeThresholdDeliveryForCartDelegateProvider,
      Provider<CumulativeDiscountViewModel> cumulativeDiscountForCartDelegateProvider,
      Provider<DeepDiscountDelegate> deepDiscountForCartDelegateProvider,
      Provider<CartChangeEventSubscriber> cartEventInteractorProvider,
      Provider<CartEmptyItemsProvider> emptySpaceMapperProvider,
      Provider<MonitoringApi> apmProvider,
      Provider<TriggerCartListener> triggerCartAnalyticsProvider,
      Provider<BasketListFacade> basketListInteractorProvider,
      Provider<CartDeleteProductsDelegate> deleteProductsDelegateProvider,
      Provider<DowntimeNotificationBlockDelegate> downtimeNotificationDelegateProvider,
      Provider<PossiblePromocodesDelegate> possiblePromocodesDelegateProvider,
      Provider<GoodsTriggerViewModel> triggerCommunicationDelegateProvider,
      Provider<UserFeedbackPollDelegate> userFeedbackDelegateProvider,
      Provider<TriggerController> triggerDisplayLogicDelegateProvider,
      Provider<FeatureFlagManager> featureProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Only stores the providers: no provider is called here, so building the factory creates none
    // of the dependencies.
    this.adsDelegateProvider = adsDelegateProvider;
    this.bonusDelegateProvider = bonusDelegateProvider;
    this.cartProductsDelegateProvider = cartProductsDelegateProvider;
    this.omniDelegateProvider = omniDelegateProvider;
    this.promotionDelegateProvider = promotionDelegateProvider;
    this.shelfDelegateProvider = shelfDelegateProvider;
    this.buttonDelegateProvider = buttonDelegateProvider;
    this.totalDelegateProvider = totalDelegateProvider;
    this.promocodeDelegateProvider = promocodeDelegateProvider;
    this.giftCardDelegateProvider = giftCardDelegateProvider;
    this.generalExceptionHandlerDelegateProvider = generalExceptionHandlerDelegateProvider;
    this.progressDelegateProvider = progressDelegateProvider;
    this.resentlyViewedProductsForCartDelegateProvider = resentlyViewedProductsForCartDelegateProvider;
    this.postponedButtonsDelegateProvider = postponedButtonsDelegateProvider;
    this.digitalChequestForCartDelegateProvider = digitalChequestForCartDelegateProvider;
    this.favouritesDelegateProvider = favouritesDelegateProvider;
    this.requiredAddressDelegateProvider = requiredAddressDelegateProvider;
    this.cartMergeDelegateProvider = cartMergeDelegateProvider;
    this.freeThresholdDeliveryForCartDelegateProvider = freeThresholdDeliveryForCartDelegateProvider;
    this.cumulativeDiscountForCartDelegateProvider = cumulativeDiscountForCartDelegateProvider;
    this.deepDiscountForCartDelegateProvider = deepDiscountForCartDelegateProvider;
    this.cartEventInteractorProvider = cartEventInteractorProvider;
    this.emptySpaceMapperProvider = emptySpaceMapperProvider;
    this.apmProvider = apmProvider;
    this.triggerCartAnalyticsProvider = triggerCartAnalyticsProvider;
    this.basketListInteractorProvider = basketListInteractorProvider;
    this.deleteProductsDelegateProvider = deleteProductsDelegateProvider;
    this.downtimeNotificationDelegateProvider = downtimeNotificationDelegateProvider;
    this.possiblePromocodesDelegateProvider = possiblePromocodesDelegateProvider;
    this.triggerCommunicationDelegateProvider = triggerCommunicationDelegateProvider;
    this.userFeedbackDelegateProvider = userFeedbackDelegateProvider;
    this.triggerDisplayLogicDelegateProvider = triggerDisplayLogicDelegateProvider;
    this.featureProvider = featureProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CartListViewModel get() {
    // Each call asks every provider anew, and whether it returns a shared or a fresh object
    // depends on that provider's binding scope. Java evaluates the arguments left to right, so
    // providers are resolved in field order, the ads delegate first and the SavedStateHandle last,
    // and a provider that throws stops the build before the view model exists.
    return newInstance(adsDelegateProvider.get(), bonusDelegateProvider.get(), cartProductsDelegateProvider.get(), omniDelegateProvider.get(), promotionDelegateProvider.get(), shelfDelegateProvider.get(), buttonDelegateProvider.get(), totalDelegateProvider.get(), promocodeDelegateProvider.get(), giftCardDelegateProvider.get(), generalExceptionHandlerDelegateProvider.get(), progressDelegateProvider.get(), resentlyViewedProductsForCartDelegateProvider.get(), postponedButtonsDelegateProvider.get(), digitalChequestForCartDelegateProvider.get(), favouritesDelegateProvider.get(), requiredAddressDelegateProvider.get(), cartMergeDelegateProvider.get(), freeThresholdDeliveryForCartDelegateProvider.get(), cumulativeDiscountForCartDelegateProvider.get(), deepDiscountForCartDelegateProvider.get(), cartEventInteractorProvider.get(), emptySpaceMapperProvider.get(), apmProvider.get(), triggerCartAnalyticsProvider.get(), basketListInteractorProvider.get(), deleteProductsDelegateProvider.get(), downtimeNotificationDelegateProvider.get(), possiblePromocodesDelegateProvider.get(), triggerCommunicationDelegateProvider.get(), userFeedbackDelegateProvider.get(), triggerDisplayLogicDelegateProvider.get(), featureProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static shortcut for the constructor with the same arguments in the same order; it adds no
   * checks.
   */
  public static CartListViewModel_Factory create(Provider<CartAdsDelegate> adsDelegateProvider,
      Provider<CartBonusDelegate> bonusDelegateProvider,
      Provider<CartProductsDelegate> cartProductsDelegateProvider,
      Provider<OmniBlockViewModel> omniDelegateProvider,
      Provider<PromotionsDelegate> promotionDelegateProvider,
      Provider<CartMarketingDelegate> shelfDelegateProvider,
      Provider<CheckoutButtonDelegate> buttonDelegateProvider,
      Provider<CartTotalDelegate> totalDelegateProvider,
      Provider<PromoCodesBlockDelegate> promocodeDelegateProvider,
      Provider<GiftCardBlockDelegate> giftCardDelegateProvider,
      Provider<ErrorReporter> generalExceptionHandlerDelegateProvider,
      Provider<BasketEmptyStateDelegate> progressDelegateProvider,
      Provider<CartRecentlyViewedDelegate> resentlyViewedProductsForCartDelegateProvider,
      Provider<CartPostponeAllDelegate> postponedButtonsDelegateProvider,
      Provider<DigitalChequesBlockDelegate> digitalChequestForCartDelegateProvider,
      Provider<CartFavoritesViewModel> favouritesDelegateProvider,
      Provider<RequiredAddressCartDelegate> requiredAddressDelegateProvider,
      Provider<CartMergeAfterAuthDelegate> cartMergeDelegateProvider,
      Provider<FreeThresholdBlockDelegate> freeThresholdDeliveryForCartDelegateProvider,
      Provider<CumulativeDiscountViewModel> cumulativeDiscountForCartDelegateProvider,
      Provider<DeepDiscountDelegate> deepDiscountForCartDelegateProvider,
      Provider<CartChangeEventSubscriber> cartEventInteractorProvider,
      Provider<CartEmptyItemsProvider> emptySpaceMapperProvider,
      Provider<MonitoringApi> apmProvider,
      Provider<TriggerCartListener> triggerCartAnalyticsProvider,
      Provider<BasketListFacade> basketListInteractorProvider,
      Provider<CartDeleteProductsDelegate> deleteProductsDelegateProvider,
      Provider<DowntimeNotificationBlockDelegate> downtimeNotificationDelegateProvider,
      Provider<PossiblePromocodesDelegate> possiblePromocodesDelegateProvider,
      Provider<GoodsTriggerViewModel> triggerCommunicationDelegateProvider,
      Provider<UserFeedbackPollDelegate> userFeedbackDelegateProvider,
      Provider<TriggerController> triggerDisplayLogicDelegateProvider,
      Provider<FeatureFlagManager> featureProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CartListViewModel_Factory(adsDelegateProvider, bonusDelegateProvider, cartProductsDelegateProvider, omniDelegateProvider, promotionDelegateProvider, shelfDelegateProvider, buttonDelegateProvider, totalDelegateProvider, promocodeDelegateProvider, giftCardDelegateProvider, generalExceptionHandlerDelegateProvider, progressDelegateProvider, resentlyViewedProductsForCartDelegateProvider, postponedButtonsDelegateProvider, digitalChequestForCartDelegateProvider, favouritesDelegateProvider, requiredAddressDelegateProvider, cartMergeDelegateProvider, freeThresholdDeliveryForCartDelegateProvider, cumulativeDiscountForCartDelegateProvider, deepDiscountForCartDelegateProvider, cartEventInteractorProvider, emptySpaceMapperProvider, apmProvider, triggerCartAnalyticsProvider, basketListInteractorProvider, deleteProductsDelegateProvider, downtimeNotificationDelegateProvider, possiblePromocodesDelegateProvider, triggerCommunicationDelegateProvider, userFeedbackDelegateProvider, triggerDisplayLogicDelegateProvider, featureProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model from ready objects with no provider involved; get() goes through it, so
   * a change to the view model's constructor shows up here and, in the same order, in the fields,
   * the constructor, create and get().
   */
  public static CartListViewModel newInstance(CartAdsDelegate adsDelegate,
      CartBonusDelegate bonusDelegate,
      CartProductsDelegate cartProductsDelegate,
      OmniBlockViewModel omniDelegate,
      PromotionsDelegate promotionDelegate,
      CartMarketingDelegate shelfDelegate,
      CheckoutButtonDelegate buttonDelegate,
      CartTotalDelegate totalDelegate,
      PromoCodesBlockDelegate promocodeDelegate,
      GiftCardBlockDelegate giftCardDelegate,
      ErrorReporter generalExceptionHandlerDelegate,
      BasketEmptyStateDelegate progressDelegate,
      CartRecentlyViewedDelegate resentlyViewedProductsForCartDelegate,
      CartPostponeAllDelegate postponedButtonsDelegate,
      DigitalChequesBlockDelegate digitalChequestForCartDelegate,
      CartFavoritesViewModel favouritesDelegate,
      RequiredAddressCartDelegate requiredAddressDelegate,
      CartMergeAfterAuthDelegate cartMergeDelegate,
      FreeThresholdBlockDelegate freeThresholdDeliveryForCartDelegate,
      CumulativeDiscountViewModel cumulativeDiscountForCartDelegate,
      DeepDiscountDelegate deepDiscountForCartDelegate,
      CartChangeEventSubscriber cartEventInteractor,
      CartEmptyItemsProvider emptySpaceMapper,
      MonitoringApi apm,
      TriggerCartListener triggerCartAnalytics,
      BasketListFacade basketListInteractor,
      CartDeleteProductsDelegate deleteProductsDelegate,
      DowntimeNotificationBlockDelegate downtimeNotificationDelegate,
      PossiblePromocodesDelegate possiblePromocodesDelegate,
      GoodsTriggerViewModel triggerCommunicationDelegate,
      UserFeedbackPollDelegate userFeedbackDelegate,
      TriggerController triggerDisplayLogicDelegate,
      FeatureFlagManager feature,
      SavedStateHandle savedStateHandle) {
    // Arguments are passed in parameter order, one to one, with no defaults or substitutions.
    return new CartListViewModel(adsDelegate, bonusDelegate, cartProductsDelegate, omniDelegate, promotionDelegate, shelfDelegate, buttonDelegate, totalDelegate, promocodeDelegate, giftCardDelegate, generalExceptionHandlerDelegate, progressDelegate, resentlyViewedProductsForCartDelegate, postponedButtonsDelegate, digitalChequestForCartDelegate, favouritesDelegate, requiredAddressDelegate, cartMergeDelegate, freeThresholdDeliveryForCartDelegate, cumulativeDiscountForCartDelegate, deepDiscountForCartDelegate, cartEventInteractor, emptySpaceMapper, apm, triggerCartAnalytics, basketListInteractor, deleteProductsDelegate, downtimeNotificationDelegate, possiblePromocodesDelegate, triggerCommunicationDelegate, userFeedbackDelegate, triggerDisplayLogicDelegate, feature, savedStateHandle);
  }
}
