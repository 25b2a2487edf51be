/*
 * Defines the app's feature flags as an abstract FeatureFlag base that extends FeatureFlag2, plus
 * one nested singleton object per flag that supplies a key, a display name, an optional comment, a
 * default FlagValue and a group. The base passes key, name, comment, default and the cache setting
 * on to FeatureFlag2, and keeps isImmutable, isNeedRestartApp and group as its own properties. The
 * companion exposes featureFlags, a list built once on first read that names objects in a fixed
 * order and so initialises each of them. Several flags work out their default, immutability or key
 * from AppConfig and FlavorChecks at that initialisation, so those values are fixed for the life
 * of the process.
 */
package ru.melvilor.dmbonus.featureflags

import androidx.annotation.Keep
import ru.melvilor.core.featureflag.FeatureFlag2
import ru.melvilor.core.featureflag.FlagValue
import ru.melvilor.core.featureflag.FlagValue.BooleanValue
import ru.melvilor.core.featureflag.FlagValue.StringValue
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.FlavorChecks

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
     * Holds the flag registry. Its only state is the lazy delegate, so creating the companion does
     * not build the list. The companion is created during FeatureFlag's class initialisation,
     * which the first use of any nested object triggers.
     */
    companion object Companion {

        /**
         * The list must not be built eagerly. An eager listOf would run during FeatureFlag's own
         * class initialisation, which the first use of any nested object starts. On the JVM, an
         * object whose initialisation is still in progress reads as null, so the list could hold
         * nulls. The lazy form puts off allFlags until the first read of featureFlags, after
         * FeatureFlag is fully set up. Kotlin's default lazy mode runs the initializer under a
         * lock, so concurrent first readers see one list.
         */
        private val featureFlagsDelegate = lazy { allFlags() }
        /**
         * Each read returns the delegate's value, so after the first read every caller gets the
         * same List instance. If allFlags throws, for example inside a flavor check in some
         * object's default, the lazy value stays unset and the next read runs the initializer
         * again.
         */
        val featureFlags get() = featureFlagsDelegate.value

        /**
         * Naming each object here initialises it if it has not been used yet, so the AppConfig and
         * FlavorChecks calls in flag defaults run no later than the first read of featureFlags.
         * listOf keeps the written order and gives a read-only List. ReplaceProductListingUseCase,
         * Belka, StoresFilter and TestValue3 are declared below but are not entries here, so code
         * that walks featureFlags does not meet them; they are reached only by direct reference.
         */
        private fun allFlags() = listOf(
            AppLatestRelevantVersion,
            AppLatestSupportedVersion,
            Raffle,
            UserRating,
            UserFeedback,
            ShowLinkSuggests,

            InformationAboutFamilyProfile,
            FamilyMainScreenBanner,
            AdsMarking,

            OmniPrices,
            UpdatedOmniPrices,

            AboutBonusCard,
            InstorePlus,
            PosAndStoreFilters,

            // Авторизация через Tinkoff ID
            TinkoffAuth,
            AlfaIdAuth,

            PickupInstoreInOneDay,
            Filter2,
            Filter2Delivery,
            Express,
            RequiredAddress,
            RequiredAddressSecondStage,
            FillDeliveryFlagsWithSegments,
            FilterBrandSort,
            AndroidTestBoolFeature1,
            AndroidTestBoolFeature2,
            AndroidTestBoolFeature3,
            RegionPins,
            Reviews2,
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
            MokkaTariffs,
            SplitPayment,
            DolyameTariffs,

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
            TriggerCommunicationCartApi,
            DelayBetweenNotifications,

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
            IsHideCategorySuggests,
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
            EnableCancelPromo,
            OrdersStatusReturned,
            OrderStepsRedesign,
            OrderListGuidedSupport,
            FreeThresholdDeliveryV2,
            FreeThresholdDmTests,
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
            ZooOnboardingFromDmFeature,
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
            ProductPage21,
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
            OrdersPagination,
            PackagingCharacteristics,
            UseV2ProductsNew,
            SberPayBindingProfile,
            OptionalRequiredAddressAllProductsByDefault,
            BonusCardGift,
            FamilyProfileCreationCooldown,
            EnergyValue,
            TouchUpOutsideOfControl,
            PaymentsByUserRating,
            /** Используем новую версию страницы с промоакциями */
            PromoPageV2Feature,
            BasketApiV3,
            MiniCartApiV3,
            PollEmptyResultScreen,
            DeliverySpeedExperiment,
            PriceWithUserIdExperiment,
            CustomCategory,
            AB_7307,
        )
    }

    /**
     * One flavor check drives both values. In the Eshe flavor the flag defaults to on and is
     * marked immutable; in other flavors it defaults to off and is changeable. Both are computed
     * once, when the object is first created, from AppConfig.flavor.
     */
    object AboutBonusCard : FeatureFlag(
        key = "android_about_bonus_card",
        name = "Информация о бонусной карте",
        group = FeatureFlagGroup.PROFILE,
        defaultValue = BooleanValue(FlavorChecks.isEsheFlavor(AppConfig.flavor)),
        isImmutable = FlavorChecks.isEsheFlavor(AppConfig.flavor)
    )

    /**
     * Only key, name, comment and group are set, so this is a changeable Boolean flag that is off
     * by default and needs no restart. Its key names products API experiments rather than
     * repeating the object name, and FeatureFlag2 receives the key.
     */
    object ActivatePersonalListingFeature : FeatureFlag(
        key = "android_pass_experiments_in_products_api",
        name = "Персональный листинг. Передача экспериментов на бек.",
        comment = "Активирует передачу экспериментов из sigma на бек при запросе листинга. Get параметр experiments. Ручка products/new. Бек возвращает пресонализированную выдачу товаров",
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Off by default and changeable, in CART_AND_CHECKOUT, with isNeedRestartApp set to true for
     * whatever reads that property.
     */
    object ActiveOrderCaching : FeatureFlag(
        key = "android_active_order_caching",
        name = "Кэширование активного заказа",
        group = FeatureFlagGroup.CART_AND_CHECKOUT,
        isNeedRestartApp = true
    )

    /**
     * Plain Boolean flag, off and changeable; apart from key, name and group, everything comes
     * from the base constructor defaults.
     */
    object OrdersPagination : FeatureFlag(
        key = "android_orders_pagination",
        name = "Список заказов: пагинация по id заказов",
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Same bare shape as OrdersPagination, but grouped under PRODUCT_PAGE.
     */
    object PackagingCharacteristics : FeatureFlag(
        key = "android_packaging_characteristics",
        name = "Вариации товара по характеристикам упаковки",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * Bare Boolean flag in PRODUCT_PAGE; its key carries a v2 marker that the object name also
     * carries.
     */
    object UseV2ProductsNew : FeatureFlag(
        key = "android_use_v2_products_new",
        name = "Карточка товара: запрос товара через v2 products/new",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * Off by default with isNeedRestartApp true. ActsBy and DeliveryBy share that setting but sit
     * in different groups, PROFILE here and MAP there.
     */
    object ActsBy : FeatureFlag(
        key = "android_acts_by",
        name = "Акты выдачи и возврата (чеки) в Беларуси",
        group = FeatureFlagGroup.PROFILE,
        isNeedRestartApp = true
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT, off by default, with no restart flag.
     */
    object AdditionalOrderConfirmingCancellation : FeatureFlag(
        key = "android_additional_order_confirming_cancellation",
        name = "Допольнительный БШ для подтверждения отмены заказа",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Off by default, needs a restart, in PRODUCT_PAGE. The key string is kept exactly as written;
     * editing even one letter would hand FeatureFlag2 a different key, while renaming the object
     * would not.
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
     * evaluated once from AppConfig.flavor. It also needs a restart after a change.
     */
    object AdsMarking : FeatureFlag(
        key = "android_ads_marking",
        name = "Обновленная логика по маркировке рекламы",
        defaultValue = BooleanValue(
            FlavorChecks.isRuFlavor(AppConfig.flavor)
                || FlavorChecks.isZooFlavor(AppConfig.flavor)
                || FlavorChecks.isEsheFlavor(AppConfig.flavor)
        ),
        isImmutable = FlavorChecks.isRuFlavor(AppConfig.flavor)
            || FlavorChecks.isZooFlavor(AppConfig.flavor)
            || FlavorChecks.isEsheFlavor(AppConfig.flavor),
        isNeedRestartApp = true,
        group = FeatureFlagGroup.TECH
    )

    /**
     * Bare Boolean flag, off, in PROFILE; it is listed next to TinkoffAuth in featureFlags.
     */
    object AlfaIdAuth : FeatureFlag(
        key = "android_alfa_id_auth",
        name = "Alfa ID авторизация",
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Off by default and changeable, in TECH; unlike most TECH flags in this file, it does not ask
     * for a restart.
     */
    object AllowSetCanary : FeatureFlag(
        key = "android_allow_set_canary",
        name = "Разрешить установку Canary",
        group = FeatureFlagGroup.TECH
    )

    /**
     * Spells out two values it would inherit anyway, BooleanValue(false) and isImmutable false, so
     * it behaves like a bare flag. Its name repeats the key, and with no group given it falls into
     * OTHER.
     */
    object AndroidTestBoolFeature1 : FeatureFlag(
        key = "android_test_bool_feature_1",
        name = "android_test_bool_feature_1",
        defaultValue = BooleanValue(false),
        isImmutable = false
    )

    /**
     * The default here is a StringValue, not a Boolean, so FeatureFlag2 gets a text default for
     * this key even though the object is named like its Boolean sibling; the group is OTHER.
     */
    object AndroidTestBoolFeature2 : FeatureFlag(
        key = "android_test_bool_feature_2",
        name = "android_test_bool_feature_2",
        defaultValue = FlagValue.StringValue("")
    )

    /**
     * Default is FlagValue.LongValue(1), a whole-number value. The three AndroidTestBoolFeature
     * objects therefore cover a Boolean, a string and a long default under one naming pattern.
     */
    object AndroidTestBoolFeature3 : FeatureFlag(
        key = "android_test_bool_feature_3",
        name = "android_test_bool_feature_3",
        defaultValue = FlagValue.LongValue(1)
    )

    /**
     * Text-valued flag, empty by default, that needs a restart and sits in TECH.
     * AppLatestRelevantVersion has the same shape under another key, and featureFlags lists that
     * one first.
     */
    object AppLatestSupportedVersion : FeatureFlag(
        key = "android_latest_supported_version",
        name = "In-app update: обязательная версия",
        defaultValue = FlagValue.StringValue(""),
        isNeedRestartApp = true,
        group = FeatureFlagGroup.TECH
    )

    /**
     * Same value type, default, restart setting and group as AppLatestSupportedVersion; only key
     * and name set the two apart.
     */
    object AppLatestRelevantVersion : FeatureFlag(
        key = "android_latest_relevant_version",
        name = "In-app update: опциональная версия",
        defaultValue = FlagValue.StringValue(""),
        isNeedRestartApp = true,
        group = FeatureFlagGroup.TECH
    )

    /**
     * Boolean, off by default, restart required, in TECH; one of several flags with an APM-style
     * key.
     */
    object ApmCrashReporting : FeatureFlag(
        key = "android_apm_crash_reporting",
        name = "Включить отправку крэшей в Elastic",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.TECH
    )

    /**
     * Text-valued flag whose default is the string "0". Nothing here turns that text into a number
     * or checks its range; that is left to the code that reads the value. Its key speaks of a
     * sample rate while the object name speaks of a probability.
     */
    object ApmPositiveEventsProbability : FeatureFlag(
        key = "android_apm_sample_rate",
        name = "Вероятность отправки событий APM",
        comment = "Указываем вероятность отправки положительный событий APM",
        defaultValue = FlagValue.StringValue("0"),
        isNeedRestartApp = true,
        group = FeatureFlagGroup.TECH
    )

    /**
     * Restates the false Boolean default and passes an explicit comment argument. Apart from
     * those, its setup matches ApmScreen: restart required, TECH group.
     */
    object ApmAlwaysSendAppSizeInfo : FeatureFlag(
        key = "android_apm_always_send_app_size_info",
        name = "Apm - Всегда отправлять информацию о размере приложения",
        comment = "",
        defaultValue = FlagValue.BooleanValue(false),
        isNeedRestartApp = true,
        group = FeatureFlagGroup.TECH
    )

    /**
     * Boolean flag, off by default, restart required, in TECH. Its defaultValue is written out
     * even though it equals the base default.
     */
    object ApmScreen : FeatureFlag(
        key = "android_apm_screen",
        name = "Apm - screen",
        comment = "Включает отправку событий для замера времени открытия экранов.",
        defaultValue = FlagValue.BooleanValue(false),
        isNeedRestartApp = true,
        group = FeatureFlagGroup.TECH
    )

    /**
     * Off by default, needs a restart, in PROFILE; the key is shorter than the object name and
     * leaves out the feedback part.
     */
    object AppInfoAndFeedbackScreen : FeatureFlag(
        key = "android_app_info_screen",
        name = "Экран информации о приложении и обратной связи",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * AuthConfirmCodeOtherSourceFeature, AuthConfirmCodeVkFeature, AuthConfirmCodeWhatsAppFeature
     * and AuthConfirmCodeTelegramFeature share one shape: Boolean off, restart required, PROFILE
     * group. Only key and name differ among them.
     */
    object AuthConfirmCodeOtherSourceFeature : FeatureFlag(
        key = "android_auth_confirm_code_other_source",
        name = "Авторизация. Подтверждение кода через другие источники",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Key ends in _vk_source, following the _source suffix that the other-source and WhatsApp keys
     * use.
     */
    object AuthConfirmCodeVkFeature : FeatureFlag(
        key = "android_auth_confirm_code_vk_source",
        name = "Авторизация. Подтверждение кода через VK",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Key follows the android_auth_confirm_code_ prefix with a _whatsapp_source suffix; settings
     * match its three siblings.
     */
    object AuthConfirmCodeWhatsAppFeature : FeatureFlag(
        key = "android_auth_confirm_code_whatsapp_source",
        name = "Авторизация. Подтверждение кода через WhatsApp",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Unlike its three siblings, the key uses the android_authorization_ prefix instead of
     * android_auth_confirm_code_. FeatureFlag2 receives the key string, so keep it as it is even
     * though the object name follows the sibling pattern.
     */
    object AuthConfirmCodeTelegramFeature : FeatureFlag(
        key = "android_authorization_telegram",
        name = "Авторизация. Подтверждение кода через Telegram",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Bare Boolean flag in PROFILE, off and changeable, with no restart requirement.
     */
    object AuthorizationCallMeFeature : FeatureFlag(
        key = "android_authorization_call_me",
        name = "Авторизация \"Call me\"",
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Bare Boolean flag in PROFILE; its key mirrors the object name.
     */
    object AuthorizationEnterBonusCardFeature : FeatureFlag(
        key = "android_authorization_enter_bonus_card",
        name = "Авторизация. Ввод бонусной карты",
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Off by default, restart required, in PROFILE.
     */
    object BirthdayBonuses : FeatureFlag(
        key = "android_birthday_bonuses",
        name = "Доработки для день рождения 2.0",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Both the default and isImmutable come from FlavorChecks.isEsheFlavor applied to
     * AppConfig.cdnUrl, and each is evaluated once when the object is first initialised. If the
     * check returns true, the flag starts on and is immutable; if it returns false, the flag
     * starts off and can change.
     */
    object BlockAuthDependingOnCountry : FeatureFlag(
        key = "android_block_auth_depending_on_country",
        name = "Блокировка авторизации в зависимости от страны",
        defaultValue = FlagValue.BooleanValue(FlavorChecks.isEsheFlavor(AppConfig.cdnUrl)),
        isImmutable = FlavorChecks.isEsheFlavor(AppConfig.cdnUrl),
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Bare Boolean flag in PROFILE; the key android_bonus_gift is shorter than the object name.
     */
    object BonusCardGift : FeatureFlag(
        key = "android_bonus_gift",
        name = "Блок \"Вам подарок\" на экране БК",
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Off by default, restart required, in PROFILE.
     */
    object BonusCardBirthdayNotificationFeature : FeatureFlag(
        key = "android_bonus_card_birthday_notification",
        name = "Экран \"Бонусная карта\": Уведомление ДР ребенка",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Boolean, off, restart required, PROFILE. BonusesV21Feature's key differs from this one only
     * by a _1 suffix, so the two are separate flags with separate values.
     */
    object BonusesV2Feature : FeatureFlag(
        key = "android_bonuses_v2",
        name = "Бонусы 2.0",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Same settings as BonusesV2Feature under the key with the _1 suffix; changing one flag has no
     * effect on the other.
     */
    object BonusesV21Feature : FeatureFlag(
        key = "android_bonuses_v2_1",
        name = "Бонусы 2.1",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Bare Boolean flag in PROFILE, off and changeable.
     */
    object CabinetChildDateChangeRestrictFeature : FeatureFlag(
        key = "android_cabinet_child_date_change_restrict",
        name = "Ограничение на изменение дня рождения ребенка",
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Bare Boolean flag in CATALOG.
     */
    object BreadcrumbsV2Feature : FeatureFlag(
        key = "android_breadcrumbs_v2",
        name = "Отдельная ручка хлебных крошек",
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Key and object name differ: the key talks about getting goods in another shop on the map. It
     * is a bare Boolean flag in MAP.
     */
    object CartMapGetAllGoods : FeatureFlag(
        key = "android_get_in_another_shop_on_map",
        name = "Получить в другом магазине на карте",
        group = FeatureFlagGroup.MAP
    )

    /**
     * Bare Boolean flag in CATALOG, though its name and key are about search.
     */
    object AutoSearchType : FeatureFlag(
        key = "android_auto_search_type",
        name = "Автоматический тип магазина при поиске",
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * BonusWhenCancelOrderPopup, EnableCancelPromo, OrdersStatusReturned, OrderStepsRedesign and
     * OrderListGuidedSupport are all bare Boolean flags in PROFILE, with no restart and no custom
     * default.
     */
    object BonusWhenCancelOrderPopup : FeatureFlag(
        key = "android_bonus_when_cancel_order_popup",
        name = "Бонусы при попытке отмены - попап \"редкий шанс\"",
        group = FeatureFlagGroup.PROFILE
    )

    object EnableCancelPromo : FeatureFlag(
        key = "android_enable_cancel_promo",
        name = "Отмена заказа - алерт с промо вместо подтверждения",
        group = FeatureFlagGroup.PROFILE
    )

    object OrdersStatusReturned : FeatureFlag(
        key = "android_orders_status_returned",
        name = "Заказы - статус «Возвращён»",
        group = FeatureFlagGroup.PROFILE
    )

    object OrderStepsRedesign : FeatureFlag(
        key = "android_order_steps_redesign",
        name = "Заказы - новые шаги статуса заказа",
        group = FeatureFlagGroup.PROFILE
    )

    object OrderListGuidedSupport : FeatureFlag(
        key = "android_order_list_guided_support",
        name = "Заказы - обратная связь в тулбаре заказа",
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Off, restart required, in CART_AND_CHECKOUT.
     */
    object BoostingAnalyticsData : FeatureFlag(
        key = "android_boosting_analytics_data",
        name = "Включить отправку бустинг параметров при добавлении в мини корзину",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Restates BooleanValue(false), which equals the base default; no restart is asked for.
     */
    object CartPartitionFeature : FeatureFlag(
        key = "android_cart_partition",
        name = "Разделение Корзины",
        comment = "Разделение корзины товаров по признаку sing на зоо товары и дм",
        defaultValue = FlagValue.BooleanValue(false),
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Off by default, restart required, in CART_AND_CHECKOUT.
     */
    object CartMergeAfterAuth : FeatureFlag(
        key = "android_cart_merge_after_auth",
        name = "Объединение корзин (гостевой и авторизованной)",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Bare Boolean flag in MAP.
     */
    object DaDataOffSecondStage : FeatureFlag(
        key = "android_dadata_off_second_stage",
        name = "Отключение DaData 2 этап",
        group = FeatureFlagGroup.MAP
    )

    /**
     * Like AboutBonusCard, this flag reads AppConfig.flavor for both the default and isImmutable.
     * In the Eshe flavor it is on and fixed; in any other flavor it is off and changeable. The
     * check runs once, at object initialisation.
     */
    object DigitalCheques : FeatureFlag(
        key = "android_digital_cheques",
        name = "Получать электронные чеки",
        comment = "Изначальная реализация с возможностью получать чеки на почту AND-3298",
        defaultValue = BooleanValue(value = FlavorChecks.isEsheFlavor(AppConfig.flavor)),
        isImmutable = FlavorChecks.isEsheFlavor(AppConfig.flavor),
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Bare Boolean flag in GENERAL, off and changeable.
     */
    object CumulativeDiscountFeature : FeatureFlag(
        key = "android_cumulative_discount",
        name = "Накопительная скидка",
        comment = "Включает накопительную скидку на экранах: главная, корзина, листинг, страница товара, виджеты",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * The default is on when the flavor is Ru or Zoo, and off otherwise. isImmutable keeps its
     * base value false, so unlike AdsMarking the flag stays changeable even where it starts on.
     * Example: Zoo gives BooleanValue(true) and a mutable flag; a flavor that is neither Ru nor
     * Zoo gives BooleanValue(false). It also needs a restart.
     */
    object CourierInOneDayFull : FeatureFlag(
        key = "android_courier_in_one_day_full",
        name = "Курьер в один день все вместе",
        defaultValue = BooleanValue(
            value = FlavorChecks.isRuFlavor(AppConfig.flavor) || FlavorChecks.isZooFlavor(AppConfig.flavor)
        ),
        isNeedRestartApp = true,
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Off by default, restart required, in CART_AND_CHECKOUT.
     */
    object ChooseIntervalRedesign : FeatureFlag(
        key = "android_choose_interval_redesign",
        name = "Редизайн бш выбора времени получения",
        comment = "Редизайн и для доставки и для пикапа",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Off, restart required, in CART_AND_CHECKOUT.
     */
    object DisplaySettingsForPaymentsCartApiV3 : FeatureFlag(
        key = "android_display_settings_for_payments_cart_api_v3",
        name = "Поддержка настроек отображения оплат в новой корзине",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Off, restart required, in PROFILE.
     */
    object ChildProfileV2 : FeatureFlag(
        key = "android_child_profile_2_0",
        name = "Профиль ребенка 2.0",
        comment = "Меняет дизайн профиля ребенка",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Off, restart required, in CATALOG.
     */
    object CatalogZoo21 : FeatureFlag(
        key = "android_catalog_zoo_2_1",
        name = "Каталог Зоо 2.1",
        comment = "Изменений RootCatalogFragment (видим его при нажатии на tab) для Petville",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Off by default, restart required, in CART_AND_CHECKOUT; it is listed in featureFlags just
     * before DisplayInstoreFirstInterval.
     */
    object DisabledInstoreIntervalPreselection : FeatureFlag(
        key = "android_disabled_instore_interval_preselection",
        name = "Убрать предвыбор интервала инстора CHECK-8280",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT.
     */
    object CheckoutProducts : FeatureFlag(
        key = "android_checkout_products",
        name = "Прикассовые товары",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Sets group to OTHER explicitly, the same value the base would supply; it is off and needs a
     * restart.
     */
    object DowntimeAlertNotificationFeature : FeatureFlag(
        key = "android_downtime_alert_notification",
        name = "Информирование о неработоспособности определенных сценариев",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.OTHER
    )

    /**
     * Off, restart required, in MAP.
     */
    object DeliveryAreasV2 : FeatureFlag(
        key = "android_delivery_areas_v2",
        name = "Новая ручка зон доставки",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.MAP
    )

    /**
     * Bare Boolean flag in GENERAL; DelayedOrderInfoForCourier is its counterpart under a separate
     * key.
     */
    object DelayedOrderInfoForExpress : FeatureFlag(
        key = "android_delayed_order_info_for_express",
        name = "Информация о задержке заказа с экспресс доставкой",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Bare Boolean flag in PRODUCT_PAGE with a comment.
     */
    object CombinedProductDescription : FeatureFlag(
        key = "android_combined_product_description",
        name = "Объединения блоков о товаре на странице продукта",
        comment = "Объединяеются в один блок О товаре, Все характеристики и Энергетическая ценность на странице продукта",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * Bare Boolean flag in GENERAL; its key names courier and nextday.
     */
    object DelayedOrderInfoForCourier : FeatureFlag(
        key = "android_delayed_order_info_courier_nextday",
        name = "Информация о задержке заказа (courier/nextday)",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Off, restart required, in MAP.
     */
    object CourierPrivateProperty : FeatureFlag(
        key = "android_courier_private_property",
        name = "Адрес клиента, метка Частный дом CHECK-3937",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.MAP
    )

    /**
     * Off, restart required, in MAP; see ActsBy for the PROFILE counterpart with the same restart
     * setting.
     */
    object DeliveryBy : FeatureFlag(
        key = "android_delivery_by",
        name = "Доставка в Беларуси",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.MAP
    )

    /**
     * Off, restart required, in CART_AND_CHECKOUT.
     */
    object DisplayInstoreFirstInterval : FeatureFlag(
        key = "android_display_instore_first_interval",
        name = "Отображение первого доступного интервала получения Инстор-заказа",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Off, restart required, in CATALOG.
     */
    object CatalogTileView : FeatureFlag(
        key = "android_catalog_tile_view",
        name = "Каталог в виде плиток",
        comment = "Каталог в виде плиток с фото",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Off, restart required, in PROFILE.
     */
    object DamagedGoodsNotification : FeatureFlag(
        key = "android_damaged_goods_notification",
        name = "Уведомление о витринных образцах",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Bare Boolean flag in TECH. ShowRequestDoubleToast has a parallel key about repeated
     * requests; the two keys are separate and so can be set on their own.
     */
    object ConsumeRequestDouble : FeatureFlag(
        key = "android_consume_request_double",
        name = "Не выполнять повторяющиеся запросы",
        group = FeatureFlagGroup.TECH
    )

    /**
     * Its key says use_new_detectum_search rather than following the object name; it is a bare
     * Boolean flag in SEARCH.
     */
    object DetectumSearch : FeatureFlag(
        key = "android_use_new_detectum_search",
        name = "Поиск Detectum",
        group = FeatureFlagGroup.SEARCH
    )

    /**
     * Text-valued flag with default "android_1". By the mapping in its own comment, that default
     * is the B segment, while "android_0" would be A.
     */
    object DetectumABsegment : FeatureFlag(
        key = "android_detectum_ab_segment",
        name = "Detectum AB сегмент",
        comment = "A - android_0, B - android_1",
        defaultValue = StringValue(value = "android_1"),
        group = FeatureFlagGroup.SEARCH
    )

    /**
     * One of the few flags whose Boolean default is true, so it starts on without any remote
     * value; it stays changeable and needs no restart.
     */
    object DonationsFeature : FeatureFlag(
        key = "android_donations",
        name = "Донейшны",
        comment = "Баннер в чекауте",
        defaultValue = BooleanValue(value = true),
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Bare Boolean flag in PROFILE.
     */
    object ElectronicReceiptGiftBannerFeature : FeatureFlag(
        key = "android_gift_banner_electronic_receipt",
        name = "Баннер \"Вам подарок от партнёра\" на \"Электронные чеки\"",
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Bare Boolean flag in PRODUCT_PAGE; CombinedProductDescription's comment also names this
     * block.
     */
    object EnergyValue : FeatureFlag(
        key = "android_energy_value",
        name = "Энергетическая ценность",
        comment = "Внутри ProductPage в блоке о товаре появляется новый блок энергетическая ценность",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * Bare Boolean flag in PROFILE.
     */
    object FamilyProfileCreationCooldown : FeatureFlag(
        key = "android_family_profile_creation_cooldown",
        name = "Кулдаун на создание семейного профиля",
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Bare Boolean flag in PRODUCT_PAGE.
     */
    object FastCopyingArticle : FeatureFlag(
        key = "android_fast_copying_article",
        name = "Легкое копирование артикула товара",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * Restates the false default and adds a comment; it is not immutable and needs no restart.
     */
    object FavoritePartitionFeature : FeatureFlag(
        key = "android_favorite_partition",
        name = "Разделение избранного",
        comment = "Для ручки POST/v2/users/{id}/favorites, DELETE /v4/cart/items?moveToFavorites=true передаем признаки signs и site, а для ручки GET v2/users/self/favorites признак site (локалей)",
        defaultValue = FlagValue.BooleanValue(false),
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * No group is given, so it falls into OTHER; it is off by default and needs a restart.
     */
    object FavoritesCategoriesFeature : FeatureFlag(
        key = "android_favorites_categories",
        name = "Любимые категории",
        isNeedRestartApp = true
    )

    /**
     * Like FavoritesCategoriesFeature, no group is given, so it lands in OTHER; it is off and
     * needs a restart.
     */
    object FavoritesCategoriesInfoBlock : FeatureFlag(
        key = "android_favorites_categories_info_block",
        name = "Любимые категории: инфо блок с подробной информацией в заказе",
        isNeedRestartApp = true
    )

    /**
     * Off, restart required, in CATALOG.
     */
    object FillDeliveryFlagsWithSegments : FeatureFlag(
        key = "android_fill_delivery_flag_with_segments",
        name = "Заполнять флаги доставки из сегментов",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Off, restart required, in CATALOG; Filter2Delivery is a separate flag under its own key.
     */
    object Filter2 : FeatureFlag(
        key = "android_filters_second",
        name = "Фильтры 2.0",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Off, restart required, in CATALOG.
     */
    object Express : FeatureFlag(
        key = "android_express_enabled",
        name = "Экспресс-доставка",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Along with RequiredAddressSecondStage, OptionalRequiredAddress, RequiredAddressThirdStage,
     * ReplaceProductListingUseCase and TestValue2, this is one of the six flags here that pass
     * isKeepCacheValue = true to FeatureFlag2; it also needs a restart.
     */
    object RequiredAddress : FeatureFlag(
        key = "android_required_address",
        name = "Обязательный адрес пользователя",
        isKeepCacheValue = true,
        isNeedRestartApp = true,
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Same settings as RequiredAddress, including isKeepCacheValue true and restart, under its own
     * key.
     */
    object RequiredAddressSecondStage : FeatureFlag(
        key = "android_required_address_second_stage",
        name = "Обязательный адрес пользователя - 2 этап",
        isKeepCacheValue = true,
        isNeedRestartApp = true,
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Default and isImmutable follow FlavorChecks.isEsheFlavor on AppConfig.cdnUrl, evaluated once
     * at object initialisation. If the check is true, the flag is on and fixed; otherwise it is
     * off and changeable. It needs a restart in both cases.
     */
    object Filter2Delivery : FeatureFlag(
        key = "android_delivery_filters_second",
        name = "Фильтры 2.0 по способу получения",
        defaultValue = BooleanValue(FlavorChecks.isEsheFlavor(AppConfig.cdnUrl)),
        isImmutable = FlavorChecks.isEsheFlavor(AppConfig.cdnUrl),
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Off, restart required, in CATALOG.
     */
    object FilterBrandSort : FeatureFlag(
        key = "android_brand_filter_sort",
        name = "Cортировка популярных брендов в фильтрах",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Off, restart required, in CATALOG; its comment string contains embedded newlines.
     */
    object FiltersAndCatalog22Feature : FeatureFlag(
        key = "android_filters_and_catalog_2_2",
        name = "Фильтры и каталог 2.2",
        comment = "Включает:\n - Compose версия экрана всех фильтров.\n",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Bare Boolean flag in TECH.
     */
    object FixRegionIso : FeatureFlag(
        key = "android_fix_region_iso",
        name = "Исправление iso в сохраненном регионе",
        group = FeatureFlagGroup.TECH
    )

    /**
     * Off, restart required, in CART_AND_CHECKOUT; FreeThresholdDeliveryV2 is a separate key with
     * the same settings.
     */
    object FreeThresholdDelivery : FeatureFlag(
        key = "android_free_threshold_delivery",
        name = "Отображения порога бесплатной доставки",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Same settings as FreeThresholdDelivery, under a key with a _v2 suffix.
     */
    object FreeThresholdDeliveryV2 : FeatureFlag(
        key = "android_free_threshold_delivery_v2",
        name = "Отображение порога бесплатной доставки v2 CHECK-2290",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT that does not ask for a restart, unlike the two
     * threshold flags above it.
     */
    object FreeThresholdDmTests : FeatureFlag(
        key = "android_free_threshold_dm_tests",
        name = "Настройки порога бесплатной доставки (тесты)",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT.
     */
    object GiftCards : FeatureFlag(
        key = "android_gift_cards_enabled",
        name = "ЭПК/ПК",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Passes isNeedRestartApp = false, which equals the base default.
     */
    object GoToOrderWhenResumeError : FeatureFlag(
        key = "android_go_to_order_when_resume_error",
        name = "Переход в заказ при ошибке дооплаты",
        isNeedRestartApp = false,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Off, restart required, in PROFILE.
     */
    object GoogleAuthorizationFeature : FeatureFlag(
        key = "android_google_authorization",
        name = "Google авторизация",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT.
     */
    object GooglePay : FeatureFlag(
        key = "android_google_pay",
        name = "Google pay",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Off, restart required, in PROFILE.
     */
    object HDEChatSessionApiV2 : FeatureFlag(
        key = "android_hde_chat_session_api_v2",
        name = "HDE: Использовать API V2 создания сессии",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * The default is the negation of FlavorChecks.isEsheFlavor on AppConfig.cdnUrl: false when the
     * check is true, true otherwise. isImmutable stays false, so the flag can change in every
     * flavor.
     */
    object HelpDeskEddyChat : FeatureFlag(
        key = "android_hde_chat",
        name = "Чаты на HDE",
        defaultValue = BooleanValue(!FlavorChecks.isEsheFlavor(AppConfig.cdnUrl)),
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Off, restart required, in CATALOG.
     */
    object HideDisabledFilters : FeatureFlag(
        key = "android_hide_disabled_filters",
        name = "Передать query-параметр showDisabledFilters в фильтрах",
        comment = "ФФ отвечает за передачу query-параметра showDisabledFilters, при запросе списка доступных фильтров в ручке products и products/new",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Its key talks about excluding unavailable favourites on the main page; the object name is
     * shorter. It is off, needs a restart and sits in MAIN_PAGE.
     */
    object HideUnavailableProducts : FeatureFlag(
        key = "android_exclude_unavailable_favorite_on_main",
        name = "Скрыть товары не в наличии в избранном на главной",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.MAIN_PAGE
    )

    /**
     * Off, restart required, in PRODUCT_PAGE.
     */
    object InfinityRecommendations : FeatureFlag(
        key = "android_infinity_recommendations_product_page",
        name = "Бесконечные рекомендации в самом конце страницы товара",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * Off, restart required, in PROFILE.
     */
    object InformationAboutFamilyProfile : FeatureFlag(
        key = "android_information_about_family_profile",
        name = "Информирование о семейном профиле",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Bare Boolean flag in PROFILE with no restart requirement.
     */
    object FamilyMainScreenBanner : FeatureFlag(
        key = "android_family_main_screen_banner",
        name = "Баннер семейной карты на экране бонусной карты",
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Bare Boolean flag in GENERAL.
     */
    object InstorePlus : FeatureFlag(
        key = "android_instore_plus",
        name = "Инстор+",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Restates BooleanValue(false); the name string ends with a trailing space, and FeatureFlag2
     * receives it as written.
     */
    object IsAutoFilterEnable : FeatureFlag(
        key = "android_auto_filter",
        name = "Автоприменение фильтра при поиске ",
        comment = "ab тест авто применения фильтра при поиске",
        defaultValue = BooleanValue(false),
        group = FeatureFlagGroup.SEARCH
    )

    /**
     * Bare Boolean flag in CATALOG.
     */
    object IsSendSapKeyWithLocale : FeatureFlag(
        key = "android_is_send_sap_key_with_locale",
        name = "Передавать в galvenor sap по локалям",
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Bare Boolean flag in CATALOG.
     */
    object IsShowCategoriesIntoFiltersEnabled : FeatureFlag(
        key = "android_show_categories_into_filters",
        name = "Показывать категории в фильтрах",
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Bare Boolean flag in CATALOG.
     */
    object IsHideCategorySuggests : FeatureFlag(
        key = "android_hide_category_suggests",
        name = "Скрывать подсказки категорий в списке товаров",
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Text-valued flag with an empty default. Its comment lists three branches, but nothing here
     * limits the value to them; any string from the source is passed along as is.
     */
    object IsSpecifyCategory : FeatureFlag(
        key = "android_specify_category",
        name = "Уточнять категорию при поиске",
        comment = "ab тест автоопределения категории, 3 ветки:\"detectum\",\"service\",*не участвует в тесте* ",
        defaultValue = StringValue(""),
        group = FeatureFlagGroup.SEARCH
    )

    /**
     * Off, restart required, in CART_AND_CHECKOUT.
     */
    object LinkingCardsKzAndRb : FeatureFlag(
        key = "android_linking_cards_kz_and_rb",
        name = "КЗ/РБ - Способы оплаты.Привязка карт",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Bare Boolean flag in CATALOG.
     */
    object Listing2UnitPrice : FeatureFlag(
        key = "android_new_listing_unit_price_enabled",
        name = "Цена за штуку в листинге 2.0",
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Bare Boolean flag in MAIN_PAGE.
     */
    object MainPageFeedbackFooterFeature : FeatureFlag(
        key = "android_main_page_feedback_footer",
        name = "Cсылка на обратную связь на экране \"Главная\"",
        group = FeatureFlagGroup.MAIN_PAGE
    )

    /**
     * Bare Boolean flag in GENERAL.
     */
    object OnboardingChatFeature : FeatureFlag(
        key = "android_onboarding_chat",
        name = "Онбординг чат",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Passes isKeepCacheValue = false explicitly, the same as the base default, and needs a
     * restart.
     */
    object NotificationAboutDisabledPush : FeatureFlag(
        key = "android_notification_about_disabled_push",
        name = "Уведомления о выключенных пушах в приложении",
        comment = "Уведомления раскиданные по разным частям приложения сообщающие что пуши на устройстве выключены",
        isKeepCacheValue = false,
        isNeedRestartApp = true,
        group = FeatureFlagGroup.TECH
    )

    /**
     * Bare Boolean flag in PRODUCT_PAGE.
     */
    object NotCompressPhotoInReview : FeatureFlag(
        key = "android_not_compress_photo_in_review",
        name = "Не сжимать фото в отзыве на клиенте",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT; MokkaTariffs sits in PRODUCT_PAGE under its own key.
     */
    object Mokka : FeatureFlag(
        key = "android_mokka_payment",
        name = "Оплата Мокка",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Bare Boolean flag in PRODUCT_PAGE.
     */
    object MokkaTariffs : FeatureFlag(
        key = "android_mokka_tariffs",
        name = "Тарифы Мокка в карточке товара",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT.
     */
    object SplitPayment : FeatureFlag(
        key = "android_split_payment",
        name = "Оплата по группам доставки",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT.
     */
    object DolyameTariffs : FeatureFlag(
        key = "android_dolyame_tariffs",
        name = "Тарифы Долями и Vanta на оформлении",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Only key and name are given, so it is a changeable Boolean flag, off by default, in group
     * OTHER.
     */
    object OmniPrices : FeatureFlag(
        key = "android_omni_prices",
        name = "Омни цены"
    )

    /**
     * Bare Boolean flag in PRODUCT_PAGE, separate from OmniPrices by key.
     */
    object UpdatedOmniPrices : FeatureFlag(
        key = "android_updated_omni_prices",
        name = "Обновлённые тексты омни цен",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * A Kotlin object is initialised on first access, so both values are read from AppConfig once
     * at that moment. Later changes to AppConfig or cdnUrl do not reach this flag. The default
     * and hard-coding both follow the flavor check on cdnUrl.
     */
    object Navigation2 : FeatureFlag(
        key = "android_navigation_2_0",
        name = "Навигация 2.0",
        defaultValue = FlagValue.BooleanValue(FlavorChecks.isEsheFlavor(AppConfig.cdnUrl)),
        isImmutable = FlavorChecks.isEsheFlavor(AppConfig.cdnUrl),
        isNeedRestartApp = true,
        group = FeatureFlagGroup.MAIN_PAGE
    )

    /**
     * Off, restart required, in CART_AND_CHECKOUT.
     */
    object MandatoryAuthForOrder : FeatureFlag(
        key = "android_mandatory_auth_for_order",
        name = "Обязательная авторизация при оформлении заказа",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Its key names a required recipient middle name; it passes isKeepCacheValue = false, matching
     * the base default.
     */
    object MiddleName : FeatureFlag(
        key = "android_recipient_middle_name_required",
        name = "Обязательно отчество для доставки",
        isKeepCacheValue = false,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Off, restart required, in GENERAL.
     */
    object MinOrderQuantity : FeatureFlag(
        key = "android_min_order_quantity",
        name = "Ограничение продажи со склада штучного товара",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Off, restart required, in GENERAL.
     */
    object MarkAdvertisementInfoFeature : FeatureFlag(
        key = "android_mark_advertisement_information",
        name = "Отображать информацию по маркировке рекламы",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Default is FlagValue.DoubleValue(7.0), so the value type is a double rather than an integer.
     * Any rounding to a whole count is up to the reader of the value.
     */
    object MinNumberRecentlyViewedProducts : FeatureFlag(
        key = "android_min_number_viewed_products",
        name = "Минимальное количество просмотренных товаров",
        defaultValue = FlagValue.DoubleValue(7.0),
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Default and isImmutable both come from FlavorChecks.isEsheFlavor on AppConfig.cdnUrl,
     * evaluated once at object initialisation: on and fixed when the check is true, off and
     * changeable when it is false. It also needs a restart.
     */
    object NewBonusWidget : FeatureFlag(
        key = "android_bonuses_accrue_write_off",
        name = "Бонусы начисляем или списываем",
        defaultValue = FlagValue.BooleanValue(FlavorChecks.isEsheFlavor(AppConfig.cdnUrl)),
        isImmutable = FlavorChecks.isEsheFlavor(AppConfig.cdnUrl),
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Plain Boolean with restart, under a key that adds _kz_and_by to NewBonusWidget's key. It
     * does not copy that flag's flavor-based default or immutability.
     */
    object NewBonusWidgetKzAndBy : FeatureFlag(
        key = "android_bonuses_accrue_write_off_kz_and_by",
        name = "Бонусы начисляем или списываем - Казахстан и Белоруссия",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Bare Boolean flag in MAIN_PAGE.
     */
    object MarketplaceBannerOnMain : FeatureFlag(
        key = "android_marketplace_banner",
        name = "Баннер маркетплейса на главной",
        group = FeatureFlagGroup.MAIN_PAGE
    )

    /**
     * Bare Boolean flag in PROFILE.
     */
    object OfflineActivatePromoCodes : FeatureFlag(
        key = "android_offline_activate_promo_codes",
        name = "Оффлайн активация промокодов",
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Sets isKeepCacheValue = true. It is not an entry of featureFlags, so it is reached only by
     * referring to the object directly.
     */
    object ReplaceProductListingUseCase : FeatureFlag(
        key = "android_replace_product_listing_use_case",
        name = "Изменение логики загрузки сеток товаров",
        isKeepCacheValue = true,
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Restates BooleanValue(false) and sits in CATALOG.
     */
    object NewListing : FeatureFlag(
        key = "android_new_listing",
        name = "Новый листинг",
        defaultValue = FlagValue.BooleanValue(false),
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Bare Boolean flag in MAP; its key is much longer than the object name.
     */
    object MapCheckoutNewStoreListing : FeatureFlag(
        key = "android_map_checkout_finalizing_select_delivery_methods_cjm",
        name = "Карта в чекауте: доработка выбора способов доставки по итогам CJM",
        comment = "При открытии карт на checkout при выборе сопособов доставки, меняется внешний вид, и навигацию при выборе магазина или точки доставки",
        group = FeatureFlagGroup.MAP
    )

    /**
     * isKeepCacheValue true and restart required, the same as the RequiredAddress flags.
     */
    object OptionalRequiredAddress : FeatureFlag(
        key = "android_optional_required_address",
        name = "Опциональный обязательный адрес пользователя",
        comment = "Изменение UI, связанного с ОА",
        isKeepCacheValue = true,
        isNeedRestartApp = true,
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Off, restart required, in CART_AND_CHECKOUT.
     */
    object OneTnpGalvenor : FeatureFlag(
        key = "android_1tnp_galvenor",
        name = "1ТНП - Galvenor",
        comment = "1 товар несколько поставщиков",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Bare Boolean flag in GENERAL.
     */
    object NewPromoCodeExpirationFormat : FeatureFlag(
        key = "android_new_promo_code_expiration_format",
        name = "Новый формат статусов промокодов: Таймеры",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Bare Boolean flag in PROFILE.
     */
    object NewBirthdaySpendingConditionFeature : FeatureFlag(
        key = "android_new_birthday_spending_condition",
        name = "Новые условия траты бонусов к ДР ребенка",
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Bare Boolean flag in TECH.
     */
    object NewQrEncoding : FeatureFlag(
        key = "android_new_qr_encoding",
        name = "Новый алгоритм энкодинга QR-кодов",
        group = FeatureFlagGroup.TECH
    )

    /**
     * Bare Boolean flag in MAP.
     */
    object NewInstorePlusPolygon : FeatureFlag(
        key = "android_new_instore_plus_polygon",
        name = "Обновленный полигон для инстор+",
        group = FeatureFlagGroup.MAP
    )

    /**
     * Only key and name are given, so it is an off Boolean flag in OTHER. It is not an entry of
     * featureFlags.
     */
    object Belka : FeatureFlag(
        key = "android_belka",
        name = "Белка"
    )

    /**
     * Bare Boolean flag in SEARCH.
     */
    object NewSearchABTestStubExperiment : FeatureFlag(
        key = "android_new_search_suggestion_stub_experiment",
        name = "Передавать тестовый эксперимент в новую ручку саджестов",
        comment = "Необходимо для тестирования аналитики",
        group = FeatureFlagGroup.SEARCH
    )

    /**
     * Its key has no android_ prefix, unlike most keys here; FeatureFlag2 receives
     * new_size_selection exactly.
     */
    object NewSizeSelection : FeatureFlag(
        key = "new_size_selection",
        name = "Новый диалог выбора размера",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Passes isKeepCacheValue = false explicitly, unlike OptionalRequiredAddress, which passes
     * true; it needs a restart.
     */
    object OptionalRequiredAddressAllProductsByDefault : FeatureFlag(
        key = "android_optional_required_address_all_products_by_default",
        name = "Опциональный обязательный адрес пользователя - вкладка все товары по умолчанию",
        comment = "Переключение между режимами по умолчанию",
        isKeepCacheValue = false,
        isNeedRestartApp = true,
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Off, restart required, in MAP.
     */
    object OptionalRequiredAddressUpdatedMap : FeatureFlag(
        key = "android_optional_required_address_map",
        name = "Опциональный обязательный адрес пользователя, карта, CHECK-10544",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.MAP
    )

    /**
     * Restates BooleanValue(false) and sits in GENERAL.
     */
    object OrderPartitionFeature : FeatureFlag(
        key = "android_order_partition",
        name = "Разделение заказов и купленного",
        defaultValue = FlagValue.BooleanValue(false),
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Bare Boolean flag in GENERAL.
     */
    object OrderReturnConditions : FeatureFlag(
        key = "android_order_return_conditions",
        name = "Условия доставки заказа",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Off, restart required, in CART_AND_CHECKOUT.
     */
    object PaymentsByUserRating : FeatureFlag(
        key = "android_payments_by_user_rating",
        name = "Рейтинг покупателя в способах оплаты",
        comment = "CHECK-10679",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Bare Boolean flag in GENERAL; PersonalPricesSegment has its own key and sits in
     * CART_AND_CHECKOUT.
     */
    object PersonalPrices : FeatureFlag(
        key = "android_personal_prices",
        name = "Персональные цены",
        group = FeatureFlagGroup.GENERAL
    )

    object PersonalPricesSegment : FeatureFlag(
        key = "android_personal_prices_segment",
        name = "Персональные цены - Сегмент",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Passes isNeedRestartApp = false, matching the base default, and is one of the flags in group
     * ZOO.
     */
    object PetBirthdayProductsApiV4 : FeatureFlag(
        key = "android_pets_categories_v4",
        name = "Использовать api v4 для товаров на экране ДР питомца",
        isNeedRestartApp = false,
        group = FeatureFlagGroup.ZOO
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT.
     */
    object PickupInstoreInOneDay : FeatureFlag(
        key = "android_pickup_and_instor_in_one_day",
        name = "Самовывоз и инстор в один день",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * The default is an empty StringValue, so this flag carries text even though most map flags
     * are Boolean.
     */
    object PosAndStoreFilters : FeatureFlag(
        key = "android_pos_and_store_filters",
        name = "ПВЗ и Магазины на одной карте 2.0",
        defaultValue = FlagValue.StringValue(""),
        group = FeatureFlagGroup.MAP
    )

    /**
     * Off, restart required, in CART_AND_CHECKOUT.
     */
    object PreferQuickPay : FeatureFlag(
        key = "android_prefer_quickpay",
        name = "Предвыбор способа оплаты. СБП",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Off, restart required, in MAIN_PAGE.
     */
    object PrefetchViewMainPageFeature : FeatureFlag(
        key = "android_prefetch_view_main_page",
        name = "Активирует подгрузку view вложенных списков на перс главной",
        comment = "Повышает производительность главной страницы за счёт подгрузки view для вложенных списоков до того, как они будут показаны на экране",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.MAIN_PAGE
    )

    /**
     * Its key is android_price_per_package rather than a form of the object name; it is off, needs
     * a restart and sits in CATALOG.
     */
    object PriceBoxFeature : FeatureFlag(
        key = "android_price_per_package",
        name = "Цена за упаковку в листинге",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Off, restart required, in CART_AND_CHECKOUT.
     */
    object PriceIncludingPromocodes : FeatureFlag(
        key = "android_price_including_promocodes",
        name = "Отображать цену с учетом промокодов",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Bare Boolean flag in GENERAL.
     */
    object PricePromocodeFeature : FeatureFlag(
        key = "android_price_promocode",
        name = "Цена с учетом промокода",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Off, restart required, in CATALOG.
     */
    object PriceWithBestVoucherInListing : FeatureFlag(
        key = "android_price_with_best_voucher_in_listing",
        name = "Цена с учетом промокода в листинге",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Bare Boolean flag in PRODUCT_PAGE; the key string is kept exactly as written.
     */
    object ProductBreadcrumbs : FeatureFlag(
        key = "android_product_bradcrumbs",
        name = "Хлебные крошки на экране товара",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * Off, restart required, in PRODUCT_PAGE; ProductCardPromocodesOneTnpNewSortLogic has the same
     * settings under another key.
     */
    object ProductCardPromocodesNewSortLogic : FeatureFlag(
        key = "android_product_card_promocodes_new_sort_logic",
        name = "Новый алгоритм сортировки промокодов в карточке товара",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    object ProductCardPromocodesOneTnpNewSortLogic : FeatureFlag(
        key = "android_product_card_promocodes_one_tnp_new_sort_logic",
        name = "Новый алгоритм сортировки промокодов в карточке товара (версия v4)",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * Bare Boolean flag in PRODUCT_PAGE.
     */
    object ProductCardVideo : FeatureFlag(
        key = "android_product_card_video",
        name = "Видео в карточке товара",
        comment = "Перенос видео в карточке товара на видное место",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * Passes isNeedRestartApp = false, matching the base default.
     */
    object ProductDisplayInTheListingAnalytics : FeatureFlag(
        key = "android_product_display_in_the_listing_analitics",
        name = "Показ товара в листинг. Аналитика",
        isNeedRestartApp = false,
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * ProductPage21, ProductPage22 and ProductPage22AB are three independent bare Boolean flags in
     * PRODUCT_PAGE; setting one does not set the others.
     */
    object ProductPage21 : FeatureFlag(
        key = "android_product_page_2_1",
        name = "Страница товара 2.1",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    object ProductPage22 : FeatureFlag(
        key = "android_product_page_2_2",
        name = "Страница товара 2.2",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    object ProductPage22AB : FeatureFlag(
        key = "android_product_page_2_2_AB_experiment",
        name = "Страница товара 2.2 АБ тест",
        comment = "Изменения для страницы товара. Версия 2.2 под АБ тест",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT.
     */
    object ProgrammaticaRecommendationBannersThankYou : FeatureFlag(
        key = "android_programmatica_recommendation_banners_typ",
        name = "Рекомендательные баннеры Программатика в TYP",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Bare Boolean flag in GENERAL.
     */
    object PromoPageV2Feature : FeatureFlag(
        key = "android_promo_page_v2",
        name = "Промо-страница 2.0",
        comment = "Миграция промо-страницы со старого модуля oldmain на новый. Использует Compose UI и блоковую архитектуру.",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Bare Boolean flag in PRODUCT_PAGE.
     */
    object PromoProductPage : FeatureFlag(
        key = "android_promo_product_page",
        name = "Акции на карточке товара",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * Key is android_coins; off, restart required, in GENERAL.
     */
    object PromoactionCoins : FeatureFlag(
        key = "android_coins",
        name = "Обмен виртуальных монет",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Bare Boolean flag with group OTHER set explicitly.
     */
    object PromocodeWorkInfoUsersFeature : FeatureFlag(
        key = "android_promocode_work_info_users",
        name = "Информирование пользователей о промокодах/их работе",
        group = FeatureFlagGroup.OTHER
    )

    /**
     * Bare Boolean flag in GENERAL.
     */
    object PurchasesFromOfflineFeature : FeatureFlag(
        key = "android_purchases_from_offline",
        name = "Покупки из офлайн магазинов",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT; PreferQuickPay is a separate key.
     */
    object QuickPay : FeatureFlag(
        key = "android_quickpay",
        name = "СБП",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Off, restart required, in MAIN_PAGE.
     */
    object Raffle : FeatureFlag(
        key = "android_raffle",
        name = "Розыгрыш",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.MAIN_PAGE
    )

    /**
     * Bare Boolean flag in GENERAL, separate from DigitalCheques and without its flavor-based
     * default.
     */
    object Receipts : FeatureFlag(
        key = "android_receipts",
        name = "Электронные чеки",
        comment = "Обновленная реализация чеков с возможностью просматривать чеки в приложении ANDR-4898",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Boolean default true, so it starts on; it stays changeable.
     */
    object RecommendationCvm : FeatureFlag(
        key = "android_recommendations_CVM",
        name = "CVM рекомендации",
        defaultValue = FlagValue.BooleanValue(true),
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Its key has no android_ prefix; it is a bare Boolean flag in GENERAL.
     */
    object RecommendationsEmulate : FeatureFlag(
        key = "recommendations_emulate",
        name = "Эмуляция рекомендаций",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Passes AppConfig.cdnUrl as the named flavor argument of FlavorChecks.isEsheFlavor for both
     * the default and isImmutable, so a true check gives an on, fixed flag and a false check gives
     * an off, changeable one.
     */
    object RegionPins : FeatureFlag(
        key = "android_show_region_pins",
        name = "Пины регионов на карте",
        comment = "Доработки карт 4.0",
        defaultValue = FlagValue.BooleanValue(FlavorChecks.isEsheFlavor(flavor = AppConfig.cdnUrl)),
        isImmutable = FlavorChecks.isEsheFlavor(flavor = AppConfig.cdnUrl),
        group = FeatureFlagGroup.MAP
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT.
     */
    object RequiredAddressSuperExpress : FeatureFlag(
        key = "android_required_address_super_express",
        name = "Плашка экспресс доставки на экране чекаута",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * The key itself is chosen at object initialisation: if FlavorChecks.isZooFlavor on
     * AppConfig.cdnUrl is true, the key is android_zoo_required_address_third_stage; otherwise it
     * is android_required_address_third_stage. A Zoo build therefore reads a different key from
     * other builds. It keeps isKeepCacheValue true and needs a restart.
     */
    object RequiredAddressThirdStage : FeatureFlag(
        key = if(FlavorChecks.isZooFlavor(flavor = AppConfig.cdnUrl))"android_zoo_required_address_third_stage"
                else "android_required_address_third_stage",
        name = "Обязательный адрес пользователя - 3 этап",
        comment = "Добавлена проверка на Zoo, так как в sigma не могут создать эксперемент по flavor" +
                        "и попросили создать новый флаг обязательного адреса",
        isKeepCacheValue = true,
        isNeedRestartApp = true,
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Bare Boolean flag in TECH.
     */
    object RestoreApp : FeatureFlag(
        key = "android_restore_app",
        name = "Восстановление приложения",
        comment = "Восстановление приложение после kill-process",
        group = FeatureFlagGroup.TECH
    )

    /**
     * Bare Boolean flag, off by default; RetailRocketOrganic and RetailRocketSponsored default to
     * true instead.
     */
    object RetailRocket : FeatureFlag(
        key = "android_recommendations_rr",
        name = "Рекомендации Retail Rocket",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Boolean default true, so it starts on without a remote value.
     */
    object RetailRocketOrganic : FeatureFlag(
        key = "android_recommendations_rr_organic",
        name = "Органические рекомендации Retail Rocket",
        defaultValue = FlagValue.BooleanValue(true),
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Off, restart required, in MAIN_PAGE; RetailRocketRecommendationBannerTopMain has the same
     * settings under another key.
     */
    object RetailRocketRecommendationBannerBottomMain : FeatureFlag(
        key = "android_rr_recommendation_banners_bottom_main",
        name = "Нижняя карусель баннеров Retail Rocket на главной",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.MAIN_PAGE
    )

    object RetailRocketRecommendationBannerTopMain : FeatureFlag(
        key = "android_rr_recommendation_banners_top_main",
        name = "Верхняя карусель баннеров Retail Rocket на главной",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.MAIN_PAGE
    )

    /**
     * RetailRocketRecommendationBannersMain, Product, ThankYou and BlockThankYou are bare Boolean
     * flags that differ only in key, name and group.
     */
    object RetailRocketRecommendationBannersMain : FeatureFlag(
        key = "android_rr_recommendation_banners_main",
        name = "Рекомендательные баннеры Retail Rocket на главной",
        group = FeatureFlagGroup.MAIN_PAGE
    )

    object RetailRocketRecommendationBannersProduct : FeatureFlag(
        key = "android_rr_recommendation_banners_product",
        name = "Рекомендательные баннеры Retail Rocket в карточке товара",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    object RetailRocketRecommendationBannersThankYou : FeatureFlag(
        key = "android_rr_recommendation_banners_typ",
        name = "Рекомендательные баннеры Retail Rocket в TYP",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    object RetailRocketRecommendationBlockThankYou : FeatureFlag(
        key = "android_rr_recommendation_block_typ",
        name = "Рекомендательная карусель Retail Rocket в TYP",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Its key ends in _favorites while the object name speaks of a block you may like; it is in
     * PROFILE.
     */
    object RetailRocketRecommendationBlockYouMayLike : FeatureFlag(
        key = "android_rr_recommendation_block_favorites",
        name = "Рекомендательный блок Retail Rocket в Избранном",
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Bare Boolean flag in GENERAL.
     */
    object RetailRocketRecommendationYouHaveBoughtIt : FeatureFlag(
        key = "android_recommendations_you_have_bought_it",
        name = "Органические рекомендации Retail Rocket - Вы это покупали",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Boolean default true, like RetailRocketOrganic.
     */
    object RetailRocketSponsored : FeatureFlag(
        key = "android_recommendations_rr_sponsored",
        name = "Спонсорские рекомендации Retail Rocket",
        defaultValue = FlagValue.BooleanValue(true),
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Off, restart required, in CART_AND_CHECKOUT.
     */
    object ReturnProductsToCartCheckbox : FeatureFlag(
        key = "android_return_to_cart_checkbox",
        name = "Чекбокс вернуть в корзину",
        comment = "При отмене заказа показывать чекбокс 'Вернуть в корзину'",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Restates BooleanValue(false) and sits in SEARCH.
     */
    object ReviewPartitionFeature : FeatureFlag(
        key = "android_review_partition",
        name = "Разделение отзывов",
        defaultValue = FlagValue.BooleanValue(false),
        group = FeatureFlagGroup.SEARCH
    )

    /**
     * Bare Boolean flag in CATALOG.
     */
    object Reviews2 : FeatureFlag(
        key = "android_reviews2",
        name = "Отзывы 2.0 в листинге",
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Off, restart required, in PRODUCT_PAGE.
     */
    object Reviews3Criterias : FeatureFlag(
        key = "android_reviews_3_0_criterias_enabled",
        name = "Отзывы 3.0 - 3этап",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * Bare Boolean flag in SEARCH.
     */
    object ReviewsWithoutDislikes : FeatureFlag(
        key = "android_reviews_without_dislikes",
        name = "Отзывы без дизлайков",
        group = FeatureFlagGroup.SEARCH
    )

    /**
     * Text-valued flag whose default is the string "default"; interpreting that value is left to
     * its reader.
     */
    object RrCvmPersonalMainFeature : FeatureFlag(
        key = "android_rr_cvm_personal_main_second_stage",
        name = "Подключение CVM как аналог RetailRocket (2 этап)",
        comment = "Подключение CVM как аналог RetailRocket в проект \"персональная главная\"",
        defaultValue = FlagValue.StringValue("default"),
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Text-valued flag whose default is the string "none".
     */
    object RrCvmRecommendation : FeatureFlag(
        key = "android_rr_cvm_recommendation",
        name = "RR и CVM рекомендации",
        defaultValue = FlagValue.StringValue("none"),
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT; SberPayBindingProfile is a separate key.
     */
    object SberPay : FeatureFlag(
        key = "android_sberpay",
        name = "Оплата SberPay CHECK-9945",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    object SberPayBindingProfile : FeatureFlag(
        key = "android_sberpay_binding_profile",
        name = "SberPay привязка в профиле",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Off, restart required, in CART_AND_CHECKOUT.
     */
    object SbpPrioritization : FeatureFlag(
        key = "android_sbp_prioritization",
        name = "Визуальная приоритизация СБП",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Off, restart required, in SEARCH.
     */
    object SearchShelfYouMayLikeFeature : FeatureFlag(
        key = "android_search_shelf_you_make_like",
        name = "Поиск. Рекомендательный блок \"Вам может понравиться\"",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.SEARCH
    )

    /**
     * Bare Boolean flag in SEARCH.
     */
    object SearchSpecialRecommendationBlockFeature : FeatureFlag(
        key = "android_search_special_recommendation_block",
        name = "Экран \"Поиск\": Блок \"Специально для вас\"",
        group = FeatureFlagGroup.SEARCH
    )

    /**
     * Passes isNeedRestartApp = false, matching the base default.
     */
    object SellingOwnEGiftCards : FeatureFlag(
        key = "android_selling_own_egift_card",
        name = "Своя продажа ЭПС",
        comment = "Включает точки входа на экран продажи ЭПС",
        isNeedRestartApp = false,
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT.
     */
    object SeparateCheckoutRegion : FeatureFlag(
        key = "android_checkout_region",
        name = "Не изменять глобально регион на чекауте корзины CHECK-9877",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Off, restart required, in CART_AND_CHECKOUT.
     */
    object ServiceFee : FeatureFlag(
        key = "android_service_fee",
        name = "Сервисный сбор",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Off, restart required, in PROFILE.
     */
    object ServicesJournalHuggies : FeatureFlag(
        key = "android_services_journal_huggies",
        name = "Сервисы - Журнал Хаггис",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Bare Boolean flag in TECH.
     */
    object ShortLinks : FeatureFlag(
        key = "android_utm_short_links",
        name = "Собственные короткие ссылки",
        comment = "Поддержка коротких ссылок на доменах shortlinks.example и promolinks.example",
        group = FeatureFlagGroup.TECH
    )

    /**
     * Bare Boolean flag in SEARCH.
     */
    object ShowLinkSuggests : FeatureFlag(
        key = "android_show_link_suggest",
        name = "Показывать саджесты-ссылки на экране результатов",
        comment = "Отображении поисковых подсказок ссылок, на экране результатов поиска",
        group = FeatureFlagGroup.SEARCH
    )

    /**
     * Bare Boolean flag in CATALOG.
     */
    object ShowPromotionBlockSubtitle : FeatureFlag(
        key = "android_show_promotion_subtitle",
        name = "Показывать подзаголовок в кастомизации",
        comment = "Показывать подзаголовок в конструкторе страниц и кастомизации",
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Bare Boolean flag in TECH; see ConsumeRequestDouble.
     */
    object ShowRequestDoubleToast : FeatureFlag(
        key = "android_show_request_double_toast",
        name = "Показывать Toast по повторяющимся запросам",
        group = FeatureFlagGroup.TECH
    )

    /**
     * Bare Boolean flag in GENERAL.
     */
    object ShowVendor : FeatureFlag(
        key = "android_vendor",
        name = "Отображение продавца",
        comment = "Отображение саджестов продавца в поиске, показ в листинге, показ в карточке товара",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Off, restart required, in MAIN_PAGE.
     */
    object SocialNetworksBannerOnMain : FeatureFlag(
        key = "android_social_networks_banner_on_main",
        name = "Баннер с соц. сетями на главной",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.MAIN_PAGE
    )

    /**
     * Its default is FlagValue.defaultString, a value supplied by FlagValue rather than a literal
     * given here.
     */
    object SortingByPopularity : FeatureFlag(
        key = "android_sorting_by_popularity",
        name = "Сортировка по популярности",
        comment = "Разные параметры сортировки популярности в поиске и на листинге",
        defaultValue = FlagValue.defaultString,
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Bare Boolean flag in MAP.
     */
    object StoragePeriodOnSelectPos : FeatureFlag(
        key = "android_storage_period_on_select_pos",
        name = "Срок хранения при выборе ПВЗ",
        group = FeatureFlagGroup.MAP
    )

    /**
     * Bare Boolean flag in CATALOG that is not an entry of featureFlags.
     */
    object StoresFilter : FeatureFlag(
        key = "android_stores_filter",
        name = "Фильтр по магазинам в листинге",
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Bare Boolean flag in CATALOG with a long key.
     */
    object StoreFilterGlobalSelection : FeatureFlag(
        key = "android_store_filter_selection_by_adding_product_to_cart",
        name = "Выбор адреса самовывоза для каталога при добавлении товара в корзину в приложении",
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Off, restart required, in TECH.
     */
    object StoreWifiAutoConnect : FeatureFlag(
        key = "android_store_wifi_auto_connect",
        name = "Автоматическое подключение к Wi-fi в магазинах",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.TECH
    )

    /**
     * Uses FlagValue.defaultString as its default and needs a restart.
     */
    object StoreWifiNetworkData : FeatureFlag(
        key = "android_store_wifi_network_data",
        name = "Данные SSID и пароля сети магазина",
        defaultValue = FlagValue.defaultString,
        isNeedRestartApp = true,
        group = FeatureFlagGroup.TECH
    )

    /**
     * Bare Boolean flag in CATALOG.
     */
    object SubCategoriesInProductList : FeatureFlag(
        key = "android_subcategories_in_product_list",
        name = "Подкатегории над списком товаров",
        comment = "Для фильтров 1.0",
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Off, restart required, in CART_AND_CHECKOUT.
     */
    object SupplierWarehouse : FeatureFlag(
        key = "android_supplier_warehouse",
        name = "Поддержка источника \"Склад поставщика\" для FBS заказа",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Boolean default true with restart required, so it starts on.
     */
    object SupportButtonEnable : FeatureFlag(
        key = "android_support_button_enable",
        name = "Показывать кнопку помощь",
        defaultValue = FlagValue.BooleanValue(true),
        isNeedRestartApp = true,
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Restates false and needs a restart.
     */
    object SupportButtonRedirect : FeatureFlag(
        key = "android_support_button_redirect",
        name = "Чат - страница обратной связи",
        comment = "По нажатию на кнопку чата открывать веб-страницу обратной связи",
        defaultValue = FlagValue.BooleanValue(false),
        isNeedRestartApp = true,
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT.
     */
    object TYPGiftBannerFeature : FeatureFlag(
        key = "android_gift_banner_typ",
        name = "Баннер \"Вам подарок за заказ\" на TYP",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Bare Boolean flag in PROFILE.
     */
    object TermsOfRecommendationFeature : FeatureFlag(
        key = "android_terms_of_recommendation",
        name = "Активное согласие об использовании данных в рекомендациях",
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Default BooleanValue(true) with isKeepCacheValue true; no group is given, so it is in OTHER.
     */
    object TestValue2 : FeatureFlag(
        key = "android_test_value2",
        name = "android_test_value2",
        defaultValue = FlagValue.BooleanValue(true),
        isKeepCacheValue = true
    )

    /**
     * Empty StringValue default, group OTHER; not an entry of featureFlags.
     */
    object TestValue3 : FeatureFlag(
        key = "android_test_value3",
        name = "android_test_value3",
        defaultValue = FlagValue.StringValue("")
    )

    /**
     * Off, restart required, in CATALOG; its comment is built by string concatenation.
     */
    object ThreeHighTileMenu : FeatureFlag(
        key = "android_three_high_tile_menu",
        name = "В плитку каталога добавлен подарочный сертификат",
        comment = "Меняет схему отображения плиток в рутовом каталоге. " +
            "Три ячейки по три плитки. В каждой ячейке по одной большой плитке. Порядок плиток определяется по чётности",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Bare Boolean flag in PROFILE.
     */
    object TinkoffAuth : FeatureFlag(
        key = "android_tinkoff_auth",
        name = "Тинькофф ID/Тинькофф авторизация",
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT.
     */
    object TinkoffDolyame : FeatureFlag(
        key = "android_dolyame_payment",
        name = "Оплата Тинькофф Долями",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Its key has no android_ prefix: dolyame_demo_flow.
     */
    object TinkoffDolyameDemo : FeatureFlag(
        key = "dolyame_demo_flow",
        name = "Демо оплата Тинькофф Долями",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Off, restart required, in CART_AND_CHECKOUT.
     */
    object TouchUpOutsideOfControl : FeatureFlag(
        key = "android_touch_up_outside_of_control",
        name = "Убрать обработку клика по кнопке 'Оплатить' при клике и последующем свайпе",
        comment = "CHECK-12022",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Off, restart required, in GENERAL.
     */
    object TriggerCommunicationFeature : FeatureFlag(
        key = "android_trigger_communications",
        name = "Триггерные коммуникации",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Bare Boolean flag in GENERAL.
     */
    object TriggerCommunicationCartApi : FeatureFlag(
        key = "android_trigger_communication_cart_api",
        name = "Триггерные коммуникации - корзина",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Bare Boolean flag in GENERAL.
     */
    object DelayBetweenNotifications : FeatureFlag(
        key = "android_delay_between_notifications",
        name = "Триггерные коммуникации - новая задержка между уведомлениями",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Off, restart required, in TECH.
     */
    object TriggerCommunicationPushNotification : FeatureFlag(
        key = "android_trigger_communications_push_notifications",
        name = "Триггерные коммуникации - подключить уведомления",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.TECH
    )

    /**
     * Off, restart required, in TECH.
     */
    object UnavailabilityScreen : FeatureFlag(
        key = "android_app_unavailable_screen",
        name = "Экран недоступности приложения",
        comment = "Вызов ручки для определения состояния технических работ на API",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.TECH
    )

    /**
     * Its comment names a polling interval, but no interval is set here; the flag is only a
     * Boolean that is off by default and needs a restart.
     */
    object UnavailabilityScreenPooling : FeatureFlag(
        key = "android_app_unavailable_screen_pooling",
        name = "Экран недоступности приложения - Pooling",
        comment = "Включить логику опроса сервера каждые 60 секунд на предмет окончания тех. работ",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.TECH
    )

    /**
     * Off, restart required, in MAIN_PAGE.
     */
    object UpdateReceivingMethodsMainPage : FeatureFlag(
        key = "android_update_receiving_methods_main_page",
        name = "Обязательный адрес. Обновляет актуальную информацию по обязательному адресу при заходе на главную страницу.",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.MAIN_PAGE
    )

    /**
     * Bare Boolean flag in PRODUCT_PAGE.
     */
    object UseOutOfStockFieldFromVariants : FeatureFlag(
        key = "android_use_out_of_stock_field_from_variants",
        name = "Использовать поле outOfStock для размеров товаров на Странице Товара",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * Off, restart required, in CATALOG.
     */
    object UseSlotsApiV2 : FeatureFlag(
        key = "android_slots_v2",
        name = "Использовать slots v2",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Off, restart required, in TECH.
     */
    object UserBlockedScreen : FeatureFlag(
        key = "android_user_blocked_screen",
        name = "Баннер блокировки пользователя",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.TECH
    )

    /**
     * Off, restart required, in TECH.
     */
    object UserBlockedScreenCaptcha : FeatureFlag(
        key = "android_user_blocked_screen_captcha",
        name = "Показывать капчу для разблокировки пользователя",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.TECH
    )

    /**
     * Its key ends in device_id while the object name speaks of an error id; it is in PROFILE.
     */
    object UserErrorIdAtAppInfoScreen : FeatureFlag(
        key = "android_app_info_device_id",
        name = "Отображение deviceId на экране \"О приложении\"",
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Only key and name are given, so it is an off Boolean flag in OTHER.
     */
    object UserFeedback : FeatureFlag(
        key = "android_user_feedback",
        name = "UX-опросы пользователей"
    )

    /**
     * Bare Boolean flag in PROFILE.
     */
    object UserRating : FeatureFlag(
        key = "android_user_rating",
        name = "Рейтинг покупателя",
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Off, restart required, in PROFILE.
     */
    object UserSessionsFeature : FeatureFlag(
        key = "android_user_sessions",
        name = "Профиль. Раздел \"Мои устройства\"",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT.
     */
    object VantaPayment : FeatureFlag(
        key = "android_vanta_payment",
        name = "Оплата Vanta CHECK-3819",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Off, restart required, in PROFILE; VkAuthorizationNative is a separate key.
     */
    object VkAuthorizationFeature : FeatureFlag(
        key = "android_vk_authorization",
        name = "VK авторизация",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Off, restart required, in PROFILE.
     */
    object VkAuthorizationNative : FeatureFlag(
        key = "android_auth_vk_native",
        name = "VK авторизация 2.0 без СДК",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.PROFILE
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT.
     */
    object WebViewPayment : FeatureFlag(
        key = "android_webview_pay",
        name = "Оплата с помощью WebView",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Off, restart required, in ZOO.
     */
    object ZooCharity : FeatureFlag(
        key = "android_zoo_charity",
        name = "Заботчики",
        comment = "Появляется таб 'Забота' и функционал заботчики vet-land",
        isNeedRestartApp = true,
        group = FeatureFlagGroup.ZOO
    )

    /**
     * Bare Boolean flag in ZOO.
     */
    object ZooPetProfileV2 : FeatureFlag(
        key = "android_pet_profile_2_0",
        name = "Профиль питомца 2.0",
        group = FeatureFlagGroup.ZOO
    )

    /** The Zoo onboarding banner shown in the DM app's catalog and product card. */
    object ZooOnboardingFromDmFeature : FeatureFlag(
        key = "android_zoo_onboarding_from_dm",
        name = "Онбординг Зоозавра из ДМ",
        group = FeatureFlagGroup.ZOO
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT; MiniCartApiV3 is a separate key.
     */
    object BasketApiV3 : FeatureFlag(
        key = "android_basket_api_v3",
        name = "Корзина на API v3",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Bare Boolean flag in CART_AND_CHECKOUT.
     */
    object MiniCartApiV3 : FeatureFlag(
        key = "android_mini_cart_api_v3",
        name = "Мини-корзина на API v3",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Bare Boolean flag in CATALOG.
     */
    object PollEmptyResultScreen : FeatureFlag(
        key = "android_poll_empty_result_screen",
        name = "Экран пустого результата в листинге",
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Bare Boolean flag in CATALOG.
     */
    object DeliverySpeedExperiment : FeatureFlag(
        key = "android_delivery_speed_experiment",
        name = "Фильтр скорости доставки в листинге",
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Bare Boolean flag in CATALOG.
     */
    object PriceWithUserIdExperiment : FeatureFlag(
        key = "android_price_with_user_id_experiment",
        name = "Цены листинга с id пользователя",
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Bare Boolean flag in CATALOG; it is listed in featureFlags just before AB_7307, the last
     * entry.
     */
    object CustomCategory : FeatureFlag(
        key = "android_custom_category",
        name = "Кастомные категории",
        group = FeatureFlagGroup.CATALOG
    )

    /** Page-constructor blocks take their titles and alignment from the response (PageBlockFormatter). */
    object AB_7307 : FeatureFlag(
        key = "android_ab_7307",
        name = "Заголовки и выравнивание блоков конструктора страниц",
        group = FeatureFlagGroup.CATALOG
    )
}
