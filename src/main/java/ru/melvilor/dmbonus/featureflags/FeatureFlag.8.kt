package ru.melvilor.dmbonus.featureflags

import androidx.annotation.Keep
import ru.melvilor.core.featureflag.FeatureFlag2
import ru.melvilor.core.featureflag.FlagValue

@Keep
sealed class FeatureFlag(
    key: String,
    title: String,
    description: String? = null,
    defaultValue: FlagValue = FlagValue.defaultBoolean,
    breadcrumb: Boolean = false,
    apiUseDefaultValue: Boolean = true,
    showInList: Boolean = true,
    group: FeatureFlagGroup
) : FeatureFlag2(
    key = key,
    title = title,
    description = description,
    defaultValue = defaultValue,
    breadcrumb = breadcrumb,
    apiUseDefaultValue = apiUseDefaultValue,
    showInList = showInList,
    group = group,
) {
    /**
     * Each object is a singleton that supplies only constructor arguments. Renaming an object
     * leaves its key unchanged, because the key string is what is passed to FeatureFlag2.
     */
    object SberPay : FeatureFlag(key = "android_sberpay", title = "Оплата SberPay CHECK-9945", group = FeatureFlagGroup.CART_AND_CHECKOUT)
    object SberPayBindingProfile : FeatureFlag(key = "android_sberpay_binding_profile", title = "SberPay привязка в профиле", group = FeatureFlagGroup.CART_AND_CHECKOUT)
    /**
     * showInList = true repeats the constructor default. Flags that set it behave the same as
     * flags that omit it.
     */
    object SbpPrioritization : FeatureFlag(key = "android_sbp_prioritization", title = "Визуальная приоритизация СБП", group = FeatureFlagGroup.CART_AND_CHECKOUT, showInList = true)
    object SearchShelfYouMayLikeFeature : FeatureFlag(key = "android_search_shelf_you_make_like", title = "Поиск. Рекомендательный блок \"Вам может понравиться\"", group = FeatureFlagGroup.SEARCH, showInList = true)
    object SearchSpecialRecommendationBlockFeature : FeatureFlag(key = "android_search_special_recommendation_block", title = "Экран \"Поиск\": Блок \"Специально для вас\"", group = FeatureFlagGroup.SEARCH)
    /**
     * This is the only flag here with showInList = false. Every other flag keeps the default of
     * true.
     */
    object SellingOwnEGiftCards : FeatureFlag(key = "android_selling_own_egift_card", title = "Своя продажа ЭПС", description = "Включает точки входа на экран продажи ЭПС", showInList = false, group = FeatureFlagGroup.GENERAL)
    object SeparateCheckoutRegion : FeatureFlag(key = "android_checkout_region", title = "Не изменять глобально регион на чекауте корзины CHECK-9877", group = FeatureFlagGroup.CART_AND_CHECKOUT)
    object ServiceFee : FeatureFlag(key = "android_service_fee", title = "Сервисный сбор", showInList = true, group = FeatureFlagGroup.CART_AND_CHECKOUT)
    object ServicesJournalHuggies : FeatureFlag(key = "android_services_journal_huggies", title = "Сервисы - Журнал Хаггис", showInList = true, group = FeatureFlagGroup.PROFILE)
    object ShortLinks : FeatureFlag(key = "android_utm_short_links", title = "Собственные короткие ссылки", description = "Поддержка коротких ссылок на доменах shortlinks.example и promolinks.example", group = FeatureFlagGroup.TECH)
    object ShowLinkSuggests : FeatureFlag(key = "android_show_link_suggest", title = "Показывать саджесты-ссылки на экране результатов", description = "Отображении поисковых подсказок ссылок, на экране результатов поиска", group = FeatureFlagGroup.SEARCH)
    object ShowPromotionBlockSubtitle : FeatureFlag(key = "android_show_promotion_subtitle", title = "Показывать подзаголовок в кастомизации", description = "Показывать подзаголовок в конструкторе страниц и кастомизации", group = FeatureFlagGroup.CATALOG)
    object ShowRequestDoubleToast : FeatureFlag(key = "android_show_request_double_toast", title = "Показывать Toast по повторяющимся запросам", group = FeatureFlagGroup.TECH)
    object ShowVendor : FeatureFlag(key = "android_vendor", title = "Отображение продавца", description = "Отображение саджестов продавца в поиске, показ в листинге, показ в карточке товара", group = FeatureFlagGroup.GENERAL)
    object SocialNetworksBannerOnMain : FeatureFlag(key = "android_social_networks_banner_on_main", title = "Баннер с соц. сетями на главной", showInList = true, group = FeatureFlagGroup.MAIN_PAGE)
    /**
     * This flag's default is FlagValue.defaultString rather than the boolean default, so its value
     * is a string, not an on/off switch.
     */
    object SortingByPopularity : FeatureFlag(key = "android_sorting_by_popularity", title = "Сортировка по популярности", description = "Разные параметры сортировки популярности в поиске и на листинге", defaultValue = FlagValue.defaultString, group = FeatureFlagGroup.CATALOG)
    object StoragePeriodOnSelectPos : FeatureFlag(key = "android_storage_period_on_select_pos", title = "Срок хранения при выборе ПВЗ", group = FeatureFlagGroup.MAP)
    object StoreFilterGlobalSelection : FeatureFlag(key = "android_store_filter_selection_by_adding_product_to_cart", title = "Выбор адреса самовывоза для каталога при добавлении товара в корзину в приложении", group = FeatureFlagGroup.CATALOG)
    object StoreWifiAutoConnect : FeatureFlag(key = "android_store_wifi_auto_connect", title = "Автоматическое подключение к Wi-fi в магазинах", showInList = true, group = FeatureFlagGroup.TECH)
    /**
     * Like SortingByPopularity, this flag has a string default instead of a boolean one.
     */
    object StoreWifiNetworkData : FeatureFlag(key = "android_store_wifi_network_data", title = "Данные SSID и пароля сети магазина", defaultValue = FlagValue.defaultString, showInList = true, group = FeatureFlagGroup.TECH)
    object SubCategoriesInProductList : FeatureFlag(key = "android_subcategories_in_product_list", title = "Подкатегории над списком товаров", description = "Для фильтров 1.0", group = FeatureFlagGroup.CATALOG)
    object SupplierWarehouse : FeatureFlag(key = "android_supplier_warehouse", title = "Поддержка источника \"Склад поставщика\" для FBS заказа", showInList = true, group = FeatureFlagGroup.CART_AND_CHECKOUT)
    /**
     * The default is set explicitly to BooleanValue(true) instead of using
     * FlagValue.defaultBoolean.
     */
    object SupportButtonEnable : FeatureFlag(key = "android_support_button_enable", title = "Показывать кнопку помощь", defaultValue = FlagValue.BooleanValue(true), showInList = true, group = FeatureFlagGroup.GENERAL)
    /**
     * The default is set explicitly to BooleanValue(false) instead of using
     * FlagValue.defaultBoolean.
     */
    object SupportButtonRedirect : FeatureFlag(key = "android_support_button_redirect", title = "Чат - страница обратной связи", description = "По нажатию на кнопку чата открывать веб-страницу обратной связи", defaultValue = FlagValue.BooleanValue(false), showInList = true, group = FeatureFlagGroup.GENERAL)
    object TYPGiftBannerFeature : FeatureFlag(key = "android_gift_banner_typ", title = "Баннер \"Вам подарок за заказ\" на TYP", group = FeatureFlagGroup.CART_AND_CHECKOUT)
    object TermsOfRecommendationFeature : FeatureFlag(key = "android_terms_of_recommendation", title = "Активное согласие об использовании данных в рекомендациях", group = FeatureFlagGroup.PROFILE)
}
