package ru.melvilor.dmbonus.featureflags

import androidx.annotation.Keep
import ru.melvilor.core.featureflag.FeatureFlag2
import ru.melvilor.core.featureflag.FlagValue
import ru.melvilor.core.featureflag.FlagValue.BooleanValue
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.FlavorChecks

/**
 * Kept as is by code shrinking, because the flag objects are only reached by reference from the
 * list below. Unset options mean a boolean flag that is off, changeable, needs no restart and sits
 * in OTHER. Only isImmutable, isNeedRestartApp and group are held here; the rest goes to
 * FeatureFlag2.
 */
@Keep
abstract class FeatureFlag(
    key: String,
    name: String,
    comment: String? = null,
    defaultValue: FlagValue = BooleanValue(false),
    isKeepCacheValue: Boolean = false,
    val isImmutable: Boolean = false,
    val isNeedRestartApp: Boolean = false,
    val group: FeatureFlagGroup = FeatureFlagGroup.OTHER
) : FeatureFlag2(
    key = key,
    name = name,
    comment = comment,
    defaultValue = defaultValue,
    isKeepCacheValue = isKeepCacheValue
) {

    /**
     * Holds the one registry of all flags declared as nested objects.
     */
    companion object Companion {

        /**
         * The list is built lazily. Each flag object extends FeatureFlag, so creating any flag
         * first initializes this companion. An eager list would then read that flag's instance
         * before it exists and could hold null. Deferring to the first read of featureFlags lets
         * every object finish first. The default lazy mode computes the list once even when first
         * read from several threads.
         */
        private val featureFlagsDelegate = lazy { allFlags() }
        /**
         * Every read after the first returns the same list instance.
         */
        val featureFlags get() = featureFlagsDelegate.value

        /**
         * A flag object that is not named here is missing from featureFlags even though it is
         * declared. Entries appear in featureFlags in this order. Nothing checks for duplicates or
         * for two flags sharing a key.
         */
        private fun allFlags() = listOf(
            AppLatestRelevantVersion,
            AppLatestSupportedVersion,
            Raffle,
            UserRating,
            UserFeedback,
            ShowLinkSuggests,

            InformationAboutFamilyProfile,
            AdsMarking,

            OmniPrices,

            AboutBonusCard,
            InstorePlus,
            PosAndStoreFilters,

            // Авторизация через Tinkoff ID
            TinkoffAuth,
            AlfaIdAuth,

            PickupInstoreInOneDay,
            Filter2Delivery,
            FillDeliveryFlagsWithSegments,
            FilterBrandSort,
            AndroidTestBoolFeature1,
            AndroidTestBoolFeature2,
            AndroidTestBoolFeature3,
            RegionPins,
            Reviews3Criterias,
            RequiredAddressThirdStage,
            OptionalRequiredAddress,
            HelpDeskEddyChat,
            DaDataOffSecondStage,

            PersonalPrices,
            PersonalPricesSegment,
            Listing2UnitPrice,
            Navigation2,

            // Платежи
            QuickPay,
            TinkoffDolyame,
            TinkoffDolyameDemo,
            Mokka,

            MarketplaceBannerOnMain,
            SocialNetworksBannerOnMain,
            BirthdayBonuses,
            MinNumberRecentlyViewedProducts,
            RetailRocket,
            RetailRocketOrganic,
            RetailRocketSponsored,
            RecommendationCvm,
            RrCvmRecommendation,

            GiftCards,
            DigitalCheques,
            Receipts,
            ServicesJournalHuggies,

            // Детектум
            DetectumABsegment,
            GooglePay,

            /** Детектум для поиска */
            DetectumSearch,

            AutoSearchType,

            RecommendationsEmulate,

            NewBonusWidget,

            /** Пожертрвования */
            DonationsFeature,

            WebViewPayment,

            DamagedGoodsNotification,
            BlockAuthDependingOnCountry,

            OnboardingChatFeature,
            CumulativeDiscountFeature,
            PromoProductPage,
            TriggerCommunicationFeature,

            ProductDisplayInTheListingAnalytics,

            OfflineActivatePromoCodes,

            NotCompressPhotoInReview,

            RetailRocketRecommendationYouHaveBoughtIt,

            /**
             * Наличие покупок в офлайне для юзера
             */
            PurchasesFromOfflineFeature,

            SupportButtonEnable,
            SupportButtonRedirect,

            TermsOfRecommendationFeature,

            FreeThresholdDelivery,

            /**
             * Плашка цен
             */
            PriceBoxFeature,

            /**
             * Уточнение цены по промокоду
             */
            PricePromocodeFeature,

            /**
             * Для динамического формата срока годности промокода
             */
            NewPromoCodeExpirationFormat,

            /** Отображаем подкатегории в листинге */
            SubCategoriesInProductList,

            RetailRocketRecommendationBannersMain,
            RetailRocketRecommendationBannersProduct,
            RetailRocketRecommendationBannersThankYou,
            RetailRocketRecommendationBlockThankYou,
            ProgrammaticaRecommendationBannersThankYou,

            AuthorizationCallMeFeature,
            CheckoutProducts,

            ShortLinks,

            NewSearchABTestStubExperiment,

            FixRegionIso,

            /**
             * Не позволяет менять дату ребенка из ЛК.
             */
            CabinetChildDateChangeRestrictFeature,
            UnavailabilityScreen,
            MiddleName,
            /**
             * Авторизация через Google
             */
            GoogleAuthorizationFeature,
            /**
             * Авторизация через VK
             */
            VkAuthorizationFeature,

            NewSizeSelection,
            FavoritesCategoriesFeature,
            CourierInOneDayFull,
            AuthorizationEnterBonusCardFeature,
            BonusesV2Feature,

            HideUnavailableProducts,
            CartMapGetAllGoods,

            /**
             * Страница информации о приложение и ссылка на фидбек
             */
            AppInfoAndFeedbackScreen,
            MinOrderQuantity,
            /** Новый формат слотов */
            UseSlotsApiV2,

            SupplierWarehouse,
            MarkAdvertisementInfoFeature,
            UserErrorIdAtAppInfoScreen,
            IsSpecifyCategory,
            IsAutoFilterEnable,
            OrderReturnConditions,

            TestValue2,

            /**
             * Экран уведомления об отключенных pushNotification
             */
            NotificationAboutDisabledPush,

            IsShowCategoriesIntoFiltersEnabled,
            /**
             * Новый листинг
             */
            NewListing,

            SortingByPopularity,
            /**
             * Видео к описанию товара в карточке
             */
            ProductCardVideo,

            TriggerCommunicationPushNotification,
            DeliveryBy,
            ActsBy,

            DeliveryAreasV2,

            DelayedOrderInfoForExpress,

            PrefetchViewMainPageFeature,
            ActivatePersonalListingFeature,
            DelayedOrderInfoForCourier,
            AllowSetCanary,
            ShowRequestDoubleToast,
            ConsumeRequestDouble,
            ShowPromotionBlockSubtitle,
            BonusWhenCancelOrderPopup,
            FreeThresholdDeliveryV2,
            RequiredAddressSuperExpress,
            RrCvmPersonalMainFeature,

            FastCopyingArticle,
            PriceWithBestVoucherInListing,
            ApmScreen,
            ApmAlwaysSendAppSizeInfo,
            UserBlockedScreen,
            NewQrEncoding,
            TYPGiftBannerFeature,
            VkAuthorizationNative,
            MapCheckoutNewStoreListing,
            VantaPayment,
            ElectronicReceiptGiftBannerFeature,
            StoreFilterGlobalSelection,
            IsSendSapKeyWithLocale,
            /**
             * Оповещение о плановых технических работах на сервисах
             */
            DowntimeAlertNotificationFeature,
            StoragePeriodOnSelectPos,
            RetailRocketRecommendationBlockYouMayLike,

            ApmPositiveEventsProbability,
            NewInstorePlusPolygon,
            /**
             * Экран капчи при блокировке юзера
             */
            UserBlockedScreenCaptcha,

            AdditionalOrderConfirmingCancellation,
            /**
             * Тайл-вьюха в листинге каталога
             */
            CatalogTileView,
            HDEChatSessionApiV2,
            SearchSpecialRecommendationBlockFeature,
            DisplaySettingsForPaymentsCartApiV3,

            BonusCardBirthdayNotificationFeature,
            NewBirthdaySpendingConditionFeature,
            /**
             * Полинг на экране недоступности
             */
            UnavailabilityScreenPooling,
            /**
             * Фича для разбиения избранного на части
             */
            FavoritePartitionFeature,
            CatalogZoo21,
            HideDisabledFilters,
            AuthConfirmCodeTelegramFeature,
            RestoreApp,
            FavoritesCategoriesInfoBlock,
            ApmCrashReporting,

            CourierPrivateProperty,
            PriceIncludingPromocodes,
            UserSessionsFeature,

            BoostingAnalyticsData,

            RetailRocketRecommendationBannerTopMain,
            RetailRocketRecommendationBannerBottomMain,

            SearchShelfYouMayLikeFeature,
            ReviewsWithoutDislikes,
            PromocodeWorkInfoUsersFeature,
            ServiceFee,
            NewBonusWidgetKzAndBy,
            ProductBreadcrumbs,
            CartPartitionFeature,
            /** Доработки экрана питомцев*/
            ZooPetProfileV2,
            /** Отображение вкладки привязки карт для РБ и КЗ */
            LinkingCardsKzAndRb,
            ChildProfileV2,
            ShowVendor,
            OneTnpGalvenor,
            BreadcrumbsV2Feature,

            /** Отображение описания + характеристики или описания-характеристики у товаров в карточке */
            CombinedProductDescription,

            ZooCharity,
            AuthConfirmCodeOtherSourceFeature,
            AuthConfirmCodeVkFeature,
            DisabledInstoreIntervalPreselection,
            DisplayInstoreFirstInterval,
            /**
             * Новый инфо-блок на главном экране
             */
            MainPageFeedbackFooterFeature,
            FiltersAndCatalog22Feature,
            StoreWifiAutoConnect,
            StoreWifiNetworkData,
            ThreeHighTileMenu,
            ProductCardPromocodesNewSortLogic,
            ProductCardPromocodesOneTnpNewSortLogic,
            AddressesToAddressForProduct,
            UpdateReceivingMethodsMainPage,
            InfinityRecommendations,
            CartMergeAfterAuth,
            PromoactionCoins,
            SellingOwnEGiftCards,
            GoToOrderWhenResumeError,
            /** Авторизация через WhatsApp */
            AuthConfirmCodeWhatsAppFeature,
            OrderPartitionFeature,
            ReturnProductsToCartCheckbox,
            ProductPage22,
            ProductPage22AB,
            SeparateCheckoutRegion,
            ReviewPartitionFeature,
            UseOutOfStockFieldFromVariants,
            ChooseIntervalRedesign,
            SbpPrioritization,
            PreferQuickPay,
            MandatoryAuthForOrder,
            OptionalRequiredAddressUpdatedMap,
            PetBirthdayProductsApiV4,
            SberPay,
            BonusesV21Feature,
            ActiveOrderCaching,
            SberPayBindingProfile,
            OptionalRequiredAddressAllProductsByDefault,
            BonusCardGift,
            FamilyProfileCreationCooldown,
            EnergyValue,
            TouchUpOutsideOfControl,
            PaymentsByUserRating,
            /** Используем новую версию страницы с промоакциями */
            PromoPageV2Feature,
        )
    }

    /**
     * One flavor check drives both values. In the Eshe flavor the flag defaults to on and is
     * marked immutable; in other flavors it defaults to off and is changeable. Both are computed
     * once, when the object is first created, from AppConfig.CDN_URL.
     */
    object AboutBonusCard : FeatureFlag(
        key = "android_about_bonus_card",
        name = "Информация о бонусной карте",
        group = FeatureFlagGroup.PROFILE,
        defaultValue = BooleanValue(FlavorChecks.isEsheFlavor(AppConfig.CDN_URL)),
        isImmutable = FlavorChecks.isEsheFlavor(AppConfig.CDN_URL)
    )

    /**
     * The key does not follow the object name. Renaming the object leaves the key, and any value
     * stored under it, unchanged.
     */
    object ActivatePersonalListingFeature : FeatureFlag(
        key = "android_pass_experiments_in_products_api",
        name = "Персональный листинг. Передача экспериментов на бек.",
        comment = "Активирует передачу экспериментов из sigma на бек при запросе листинга. Get параметр experiments. Ручка products/new. Бек возвращает пресонализированную выдачу товаров",
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Marked as needing an app restart after a change. Defaults to off.
     */
    object ActiveOrderCaching : FeatureFlag(
        key = "android_active_order_caching",
        name = "Кэширование активного заказа",
        group = FeatureFlagGroup.CART_AND_CHECKOUT,
        isNeedRestartApp = true
    )

    /**
     * Marked as needing an app restart after a change. Defaults to off.
     */
    object ActsBy : FeatureFlag(
        key = "android_acts_by",
        name = "Акты выдачи и возврата (чеки) в Беларуси",
        group = FeatureFlagGroup.PROFILE,
        isNeedRestartApp = true
    )

    /**
     * Uses the base defaults: off, changeable, no restart.
     */
    object AdditionalOrderConfirmingCancellation : FeatureFlag(
        key = "android_additional_order_confirming_cancellation",
        name = "Допольнительный БШ для подтверждения отмены заказа",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * The key string is used exactly as written, including the spelling addesses from the
     * parameter it refers to. Changing any character makes it a different key. Marked as needing a
     * restart.
     */
    object AddressesToAddressForProduct : FeatureFlag(
        key = "android_addesses_to_address_for_product",
        name = "address вместо addesses в ручке products/{id}/delivery",
        comment = "Передавать параметр address вместо addesses в ручке products/{id}/delivery",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * Default and immutability come from the same three-flavor check. For the Ru, Zoo or Eshe
     * flavor the flag is on and immutable; for any other flavor it is off and changeable. Both are
     * evaluated once from AppConfig.CDN_URL. It also needs a restart after a change.
     */
    object AdsMarking : FeatureFlag(
        key = "android_ads_marking",
        name = "Обновленная логика по маркировке рекламы",
        defaultValue = BooleanValue(
            FlavorChecks.isRuFlavor(AppConfig.CDN_URL)
                || FlavorChecks.isZooFlavor(AppConfig.CDN_URL)
                || FlavorChecks.isEsheFlavor(AppConfig.CDN_URL)
        ),
        isImmutable = FlavorChecks.isRuFlavor(AppConfig.CDN_URL)
            || FlavorChecks.isZooFlavor(AppConfig.CDN_URL)
            || FlavorChecks.isEsheFlavor(AppConfig.CDN_URL),
        isNeedRestartApp = true,
        group = FeatureFlagGroup.TECH
    )

    /**
     * Uses the base defaults: off, changeable, no restart.
     */
    object AlfaIdAuth : FeatureFlag(
        key = "android_alfa_id_auth",
        name = "Alfa ID авторизация",
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Uses the base defaults: off, changeable, no restart.
     */
    object AllowSetCanary : FeatureFlag(
        key = "android_allow_set_canary",
        name = "Разрешить установку Canary",
        group = FeatureFlagGroup.TECH
    )

    /**
     * Repeats the base defaults explicitly, and its name equals its key. The result is the same as
     * leaving defaultValue and isImmutable unset.
     */
    object AndroidTestBoolFeature1 : FeatureFlag(
        key = "android_test_bool_feature_1",
        name = "android_test_bool_feature_1",
        defaultValue = BooleanValue(false),
        isImmutable = false
    )
}
