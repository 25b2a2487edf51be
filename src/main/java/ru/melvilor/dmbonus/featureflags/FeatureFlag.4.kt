package ru.melvilor.dmbonus.featureflags

import androidx.annotation.Keep
import ru.melvilor.core.featureflag.FeatureFlag2
import ru.melvilor.core.featureflag.FlagValue
import ru.melvilor.core.featureflag.FlagValue.BooleanValue
import ru.melvilor.core.featureflag.FlagValue.StringValue
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.FlavorChecks

// Nested flag objects, each passing its own key, title, description, default value, switches and group to the base flag constructor.
@Keep
sealed class FeatureFlag private constructor(key: String, title: String, description: String = "", defaultValue: FlagValue? = null, isStaticValue: Boolean = false, staticValue: Boolean = false, isDebug: Boolean = false, group: FeatureFlagGroup = FeatureFlagGroup.GENERAL) : FeatureFlag2(key, title, description, defaultValue, isStaticValue, staticValue, isDebug, group) {

    /**
     * Flags that give only a key and a title pass a null default to the base constructor.
     */
    object FamilyProfileCreationCooldown : FeatureFlag("android_family_profile_creation_cooldown", "Кулдаун на создание семейного профиля", group = FeatureFlagGroup.PROFILE)

    object FastCopyingArticle :
            FeatureFlag("android_fast_copying_article", "Легкое копирование артикула товара", group = FeatureFlagGroup.PRODUCT_PAGE)

    /**
     * The default is an explicit false rather than the base's null. The group restates GENERAL,
     * which is also what the constructor falls back to.
     */
    object FavoritePartitionFeature : FeatureFlag(
            key = "android_favorite_partition",
            title = "Разделение избранного",
            description = "Для ручки POST/v2/users/{id}/favorites, DELETE /v4/cart/items?moveToFavorites=true передаем признаки signs и site, а для ручки GET v2/users/self/favorites признак site (локалей)",
            defaultValue = FlagValue.BooleanValue(false),
            group = FeatureFlagGroup.GENERAL
    )

    /**
     * With no group given, this flag falls into GENERAL.
     */
    object FavoritesCategoriesFeature : FeatureFlag("android_favorites_categories", "Любимые категории", isDebug = true)

    object FavoritesCategoriesInfoBlock : FeatureFlag("android_favorites_categories_info_block", "Любимые категории: инфо блок с подробной информацией в заказе", isDebug = true)

    object FillDeliveryFlagsWithSegments : FeatureFlag("android_fill_delivery_flag_with_segments", "Заполнять флаги доставки из сегментов", isDebug = true, group = FeatureFlagGroup.CATALOG)

    /**
     * Both the default and the static value come from the same flavor check on AppConfig.cdnUrl. A
     * Kotlin object initializes on first access, so the check runs once, with whatever cdnUrl
     * holds at that moment, and later changes to cdnUrl are not picked up.
     */
    object Filter2Delivery : FeatureFlag(
        key = "android_delivery_filters_second",
        title = "Фильтры 2.0 по способу получения",
        defaultValue = BooleanValue(FlavorChecks.isEsheFlavor(AppConfig.cdnUrl)),
        staticValue = FlavorChecks.isEsheFlavor(AppConfig.cdnUrl),
        isDebug = true,
        group = FeatureFlagGroup.CATALOG
    )

    object FilterBrandSort : FeatureFlag(
        key = "android_brand_filter_sort",
        title = "Cортировка популярных брендов в фильтрах",
        isDebug = true,
        group = FeatureFlagGroup.CATALOG
    )

    object FiltersAndCatalog22Feature : FeatureFlag(
            key = "android_filters_and_catalog_2_2",
            title = "Фильтры и каталог 2.2",
            description = "Включает:\n - Compose версия экрана всех фильтров.\n",
            isDebug = true,
            group = FeatureFlagGroup.CATALOG
    )

    object FixRegionIso : FeatureFlag("android_fix_region_iso", "Исправление iso в сохраненном регионе", group = FeatureFlagGroup.TECH)

    object FreeThresholdDelivery : FeatureFlag("android_free_threshold_delivery", "Отображения порога бесплатной доставки", isDebug = true, group = FeatureFlagGroup.CART_AND_CHECKOUT)

    object FreeThresholdDeliveryV2 : FeatureFlag("android_free_threshold_delivery_v2", "Отображение порога бесплатной доставки v2 CHECK-2290", isDebug = true, group = FeatureFlagGroup.CART_AND_CHECKOUT)

    object GiftCards : FeatureFlag("android_gift_cards_enabled", "ЭПК/ПК", group = FeatureFlagGroup.CART_AND_CHECKOUT)

    /**
     * isDebug = false is the constructor default, so this flag behaves the same as one that omits
     * it.
     */
    object GoToOrderWhenResumeError : FeatureFlag("android_go_to_order_when_resume_error", "Переход в заказ при ошибке дооплаты", isDebug = false, group = FeatureFlagGroup.CART_AND_CHECKOUT)

    object GoogleAuthorizationFeature : FeatureFlag("android_google_authorization", "Google авторизация", isDebug = true, group = FeatureFlagGroup.PROFILE)

    object GooglePay : FeatureFlag("android_google_pay", "Google pay", group = FeatureFlagGroup.CART_AND_CHECKOUT)

    object HDEChatSessionApiV2 : FeatureFlag("android_hde_chat_session_api_v2", "HDE: Использовать API V2 создания сессии", isDebug = true, group = FeatureFlagGroup.PROFILE)

    /**
     * The default is the inverse of the flavor check that Filter2Delivery uses: true when the
     * check is false. It is likewise evaluated once, when this object is first touched.
     */
    object HelpDeskEddyChat : FeatureFlag("android_hde_chat", "Чаты на HDE", defaultValue = BooleanValue(!FlavorChecks.isEsheFlavor(AppConfig.cdnUrl)), group = FeatureFlagGroup.PROFILE)

    object HideDisabledFilters : FeatureFlag(
        key = "android_hide_disabled_filters",
        title = "Передать query-параметр showDisabledFilters в фильтрах",
        description = "ФФ отвечает за передачу query-параметра showDisabledFilters, при запросе списка доступных фильтров в ручке products и products/new",
        isDebug = true,
        group = FeatureFlagGroup.CATALOG
    )

    object HideUnavailableProducts : FeatureFlag("android_exclude_unavailable_favorite_on_main", "Скрыть товары не в наличии в избранном на главной", isDebug = true, group = FeatureFlagGroup.MAIN_PAGE)

    object InfinityRecommendations : FeatureFlag("android_infinity_recommendations_product_page", "Бесконечные рекомендации в самом конце страницы товара", isDebug = true, group = FeatureFlagGroup.PRODUCT_PAGE)

    object InformationAboutFamilyProfile : FeatureFlag("android_information_about_family_profile", "Информирование о семейном профиле", isDebug = true, group = FeatureFlagGroup.PROFILE)

    object InstorePlus : FeatureFlag("android_instore_plus", "Инстор+", group = FeatureFlagGroup.GENERAL)

    /**
     * Positional arguments: the description comes third and the default BooleanValue(false)
     * fourth. Named arguments must follow them, so the group is named.
     */
    object IsAutoFilterEnable : FeatureFlag("android_auto_filter", "Автоприменение фильтра при поиске ", "ab тест авто применения фильтра при поиске", BooleanValue(false), group = FeatureFlagGroup.SEARCH)

    object IsSendSapKeyWithLocale : FeatureFlag("android_is_send_sap_key_with_locale", "Передавать в galvenor sap по локалям", group = FeatureFlagGroup.CATALOG)

    object IsShowCategoriesIntoFiltersEnabled : FeatureFlag(
            key = "android_show_categories_into_filters",
            title = "Показывать категории в фильтрах",
            group = FeatureFlagGroup.CATALOG
    )

    /**
     * Positional arguments: the third is the description and the fourth is the default. Unlike
     * most flags here, this one carries a string value, and the description lists its three
     * branches.
     */
    object IsSpecifyCategory : FeatureFlag("android_specify_category", "Уточнять категорию при поиске", "ab тест автоопределения категории, 3 ветки:\"detectum\",\"service\",*не участвует в тесте* ", StringValue(""), group = FeatureFlagGroup.SEARCH)

    object LinkingCardsKzAndRb : FeatureFlag("android_linking_cards_kz_and_rb", "КЗ/РБ - Способы оплаты.Привязка карт", isDebug = true, group = FeatureFlagGroup.CART_AND_CHECKOUT)

    object Listing2UnitPrice : FeatureFlag("android_new_listing_unit_price_enabled", "Цена за штуку в листинге 2.0", group = FeatureFlagGroup.CATALOG)

}
