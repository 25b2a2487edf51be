package ru.melvilor.dmbonus.featureflags

import androidx.annotation.Keep
import ru.melvilor.core.featureflag.FeatureFlag2
import ru.melvilor.core.featureflag.FlagValue

@Keep
sealed class FeatureFlag(
    val key: String,
    val name: String,
    val description: String? = null,
    val defaultValue: FlagValue? = null,
    val isDebugOnly: Boolean = false,
    val isHidden: Boolean = false,
    val enabledByDefault: Boolean = false,
    val group: FeatureFlagGroup = FeatureFlagGroup.GENERAL
) : FeatureFlag2() {

    /**
     * isDebugOnly = false and the GENERAL group repeat the constructor defaults, so removing them
     * changes nothing. Only enabledByDefault = true differs from the defaults.
     */
    object OptionalRequiredAddressAllProductsByDefault : FeatureFlag(
        key = "android_optional_required_address_all_products_by_default",
        name = "Опциональный обязательный адрес пользователя - вкладка все товары по умолчанию",
        description = "Переключение между режимами по умолчанию",
        isDebugOnly = false,
        enabledByDefault = true,
        group = FeatureFlagGroup.GENERAL
    )

    object OptionalRequiredAddressUpdatedMap : FeatureFlag(
        key = "android_optional_required_address_map",
        name = "Опциональный обязательный адрес пользователя, карта, CHECK-10544",
        enabledByDefault = true,
        group = FeatureFlagGroup.MAP
    )

    /**
     * A boolean defaultValue of false and the implicit enabledByDefault of false are separate
     * properties. Changing one does not change the other.
     */
    object OrderPartitionFeature : FeatureFlag(
        key = "android_order_partition",
        name = "Разделение заказов и купленного",
        defaultValue = FlagValue.BooleanValue(false),
        group = FeatureFlagGroup.GENERAL
    )

    object OrderReturnConditions : FeatureFlag(
        key = "android_order_return_conditions",
        name = "Условия доставки заказа",
        group = FeatureFlagGroup.GENERAL
    )

    object PaymentsByUserRating : FeatureFlag(
        key = "android_payments_by_user_rating",
        name = "Рейтинг покупателя в способах оплаты",
        description = "CHECK-10679",
        enabledByDefault = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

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

    object PetBirthdayProductsApiV4 : FeatureFlag(
        key = "android_pets_categories_v4",
        name = "Использовать api v4 для товаров на экране ДР питомца",
        enabledByDefault = false,
        group = FeatureFlagGroup.ZOO
    )

    object PickupInstoreInOneDay : FeatureFlag(
        key = "android_pickup_and_instor_in_one_day",
        name = "Самовывоз и инстор в один день",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * The default here is a StringValue, not a boolean, so code reading this flag's default gets a
     * string. enabledByDefault stays false.
     */
    object PosAndStoreFilters : FeatureFlag(
        key = "android_pos_and_store_filters",
        name = "ПВЗ и Магазины на одной карте 2.0",
        defaultValue = FlagValue.StringValue(""),
        group = FeatureFlagGroup.MAP
    )

    object PreferQuickPay : FeatureFlag(
        key = "android_prefer_quickpay",
        name = "Предвыбор способа оплаты. СБП",
        enabledByDefault = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    object PrefetchViewMainPageFeature : FeatureFlag(
        key = "android_prefetch_view_main_page",
        name = "Активирует подгрузку view вложенных списков на перс главной",
        description = "Повышает производительность главной страницы за счёт подгрузки view для вложенных списоков до того, как они будут показаны на экране",
        enabledByDefault = true,
        group = FeatureFlagGroup.MAIN_PAGE
    )

    object PriceBoxFeature : FeatureFlag(
        key = "android_price_per_package",
        name = "Цена за упаковку в листинге",
        enabledByDefault = true,
        group = FeatureFlagGroup.CATALOG
    )

    object PriceIncludingPromocodes : FeatureFlag(
        key = "android_price_including_promocodes",
        name = "Отображать цену с учетом промокодов",
        enabledByDefault = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    object PricePromocodeFeature : FeatureFlag(
        key = "android_price_promocode",
        name = "Цена с учетом промокода",
        group = FeatureFlagGroup.GENERAL
    )

    object PriceWithBestVoucherInListing : FeatureFlag(
        key = "android_price_with_best_voucher_in_listing",
        name = "Цена с учетом промокода в листинге",
        enabledByDefault = true,
        group = FeatureFlagGroup.CATALOG
    )

    object ProductBreadcrumbs : FeatureFlag(
        key = "android_product_bradcrumbs",
        name = "Хлебные крошки на экране товара",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * This flag and ProductCardPromocodesOneTnpNewSortLogic have their own keys and are both on by
     * default. Turning one off leaves the other as it is.
     */
    object ProductCardPromocodesNewSortLogic : FeatureFlag(
        key = "android_product_card_promocodes_new_sort_logic",
        name = "Новый алгоритм сортировки промокодов в карточке товара",
        enabledByDefault = true,
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    object ProductCardPromocodesOneTnpNewSortLogic : FeatureFlag(
        key = "android_product_card_promocodes_one_tnp_new_sort_logic",
        name = "Новый алгоритм сортировки промокодов в карточке товара (версия v4)",
        enabledByDefault = true,
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    object ProductCardVideo : FeatureFlag(
        key = "android_product_card_video",
        name = "Видео в карточке товара",
        description = "Перенос видео в карточке товара на видное место",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    object ProductDisplayInTheListingAnalytics : FeatureFlag(
        key = "android_product_display_in_the_listing_analitics",
        name = "Показ товара в листинг. Аналитика",
        enabledByDefault = false,
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * Page 2.2 and the AB-test variant below are two independent flags, and both are off unless
     * enabled.
     */
    object ProductPage22 : FeatureFlag(
        key = "android_product_page_2_2",
        name = "Страница товара 2.2",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * The key contains an uppercase "AB", so a case-sensitive string comparison must match it
     * exactly.
     */
    object ProductPage22AB : FeatureFlag(
        key = "android_product_page_2_2_AB_experiment",
        name = "Страница товара 2.2 АБ тест",
        description = "Изменения для страницы товара. Версия 2.2 под АБ тест",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    object ProgrammaticaRecommendationBannersThankYou : FeatureFlag(
        key = "android_programmatica_recommendation_banners_typ",
        name = "Рекомендательные баннеры Программатика в TYP",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    object PromoPageV2Feature : FeatureFlag(
        key = "android_promo_page_v2",
        name = "Промо-страница 2.0",
        description = "Миграция промо-страницы со старого модуля oldmain на новый. Использует Compose UI и блоковую архитектуру.",
        group = FeatureFlagGroup.GENERAL
    )

    object PromoProductPage : FeatureFlag(
        key = "android_promo_product_page",
        name = "Акции на карточке товара",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    /**
     * The key "android_coins" does not follow the object name, so search for this exact string to
     * find where the flag is used.
     */
    object PromoactionCoins : FeatureFlag(
        key = "android_coins",
        name = "Обмен виртуальных монет",
        enabledByDefault = true,
        group = FeatureFlagGroup.GENERAL
    )
}
