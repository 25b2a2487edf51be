package ru.melvilor.dmbonus.featureflags

import androidx.annotation.Keep
import ru.melvilor.core.featureflag.FeatureFlag2
import ru.melvilor.core.featureflag.FlagValue
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.FlavorChecks

/**
 * Kept by the code shrinker so these objects are not removed or renamed. Every argument goes to
 * FeatureFlag2 unchanged and in the same order. The defaults are no description, no default value,
 * not dependent, not hard-coded, not fixable for debug and no group.
 */
@Keep
abstract class FeatureFlag(
    key: String,
    name: String,
    description: String? = null,
    defaultValue: FlagValue? = null,
    dependent: Boolean = false,
    hardCoded: Boolean = false,
    canBeFixedForDebug: Boolean = false,
    group: IFeatureFlagGroup? = null,
) : FeatureFlag2(key, name, description, defaultValue, dependent, hardCoded, canBeFixedForDebug, group) {

    object MainPageFeedbackFooterFeature : FeatureFlag(
        key = "android_main_page_feedback_footer",
        name = "Cсылка на обратную связь на экране \"Главная\"",
        group = FeatureFlagGroup.MAIN_PAGE
    )

    object OnboardingChatFeature : FeatureFlag(
        key = "android_onboarding_chat",
        name = "Онбординг чат",
        group = FeatureFlagGroup.GENERAL
    )

    object NotificationAboutDisabledPush : FeatureFlag(
        key = "android_notification_about_disabled_push",
        name = "Уведомления о выключенных пушах в приложении",
        description = "Уведомления раскиданные по разным частям приложения сообщающие что пуши на устройстве выключены",
        dependent = false,
        canBeFixedForDebug = true,
        group = FeatureFlagGroup.TECH,
    )

    object NotCompressPhotoInReview : FeatureFlag(
        key = "android_not_compress_photo_in_review",
        name = "Не сжимать фото в отзыве на клиенте",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    object Mokka : FeatureFlag(
        key = "android_mokka_payment",
        name = "Оплата Мокка",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * No group is given, so the group stays null.
     */
    object OmniPrices : FeatureFlag(
        key = "android_omni_prices",
        name = "Омни цены"
    )

    /**
     * A Kotlin object is initialised on first access, so both values are read from AppConfig once
     * at that moment. Later changes to AppConfig or cdnUrl do not reach this flag. The default
     * follows whether analytics is enabled, not the flavor. Hard-coding follows the flavor check
     * on cdnUrl.
     */
    object Navigation2 : FeatureFlag(
        key = "android_navigation_2_0",
        name = "Навигация 2.0",
        defaultValue = FlagValue.BooleanValue(AppConfig.isAnalyticsEnabled),
        hardCoded = FlavorChecks.isEsheFlavor(AppConfig.cdnUrl),
        canBeFixedForDebug = true,
        group = FeatureFlagGroup.MAIN_PAGE
    )

    object MandatoryAuthForOrder : FeatureFlag(
        key = "android_mandatory_auth_for_order",
        name = "Обязательная авторизация при оформлении заказа",
        canBeFixedForDebug = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    object MiddleName : FeatureFlag(
        key = "android_recipient_middle_name_required",
        name = "Обязательно отчество для доставки",
        dependent = false,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    object MinOrderQuantity : FeatureFlag(
        key = "android_min_order_quantity",
        name = "Ограничение продажи со склада штучного товара",
        canBeFixedForDebug = true,
        group = FeatureFlagGroup.GENERAL
    )

    object MarkAdvertisementInfoFeature : FeatureFlag(
        key = "android_mark_advertisement_information",
        name = "Отображать информацию по маркировке рекламы",
        canBeFixedForDebug = true,
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * The count is stored as a double, so 7.0 means seven products. Readers comparing it with a
     * list size must convert it to an integer.
     */
    object MinNumberRecentlyViewedProducts : FeatureFlag(
        key = "android_min_number_viewed_products",
        name = "Минимальное количество просмотренных товаров",
        defaultValue = FlagValue.DoubleValue(7.0),
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Default and hard-coding come from the same flavor check. For that flavor the flag is
     * hard-coded with a default of true. Otherwise it defaults to false and is not hard-coded.
     */
    object NewBonusWidget : FeatureFlag(
        key = "android_bonuses_accrue_write_off",
        name = "Бонусы начисляем или списываем",
        defaultValue = FlagValue.BooleanValue(FlavorChecks.isEsheFlavor(AppConfig.cdnUrl)),
        hardCoded = FlavorChecks.isEsheFlavor(AppConfig.cdnUrl),
        canBeFixedForDebug = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Separate key from NewBonusWidget. This flag has no default value and no flavor-based
     * hard-coding.
     */
    object NewBonusWidgetKzAndBy : FeatureFlag(
        key = "android_bonuses_accrue_write_off_kz_and_by",
        name = "Бонусы начисляем или списываем - Казахстан и Белоруссия",
        canBeFixedForDebug = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    object MarketplaceBannerOnMain : FeatureFlag(
        key = "android_marketplace_banner",
        name = "Баннер маркетплейса на главной",
        group = FeatureFlagGroup.MAIN_PAGE
    )

    object OfflineActivatePromoCodes : FeatureFlag(
        key = "android_offline_activate_promo_codes",
        name = "Оффлайн активация промокодов",
        group = FeatureFlagGroup.PROFILE
    )

    object ReplaceProductListingUseCase : FeatureFlag(
        key = "android_replace_product_listing_use_case",
        name = "Изменение логики загрузки сеток товаров",
        dependent = true,
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Unlike most flags here, this one gives an explicit false default instead of leaving it null.
     */
    object NewListing : FeatureFlag(
        key = "android_new_listing",
        name = "Новый листинг",
        defaultValue = FlagValue.BooleanValue(false),
        group = FeatureFlagGroup.CATALOG
    )

    object MapCheckoutNewStoreListing : FeatureFlag(
        key = "android_map_checkout_finalizing_select_delivery_methods_cjm",
        name = "Карта в чекауте: доработка выбора способов доставки по итогам CJM",
        description = "При открытии карт на checkout при выборе сопособов доставки, меняется внешний вид, и навигацию при выборе магазина или точки доставки",
        group = FeatureFlagGroup.MAP
    )

    object OptionalRequiredAddress : FeatureFlag(
        key = "android_optional_required_address",
        name = "Опциональный обязательный адрес пользователя",
        description = "Изменение UI, связанного с ОА",
        dependent = true,
        canBeFixedForDebug = true,
        group = FeatureFlagGroup.GENERAL
    )

    object OneTnpGalvenor : FeatureFlag(
        key = "android_1tnp_galvenor",
        name = "1ТНП - Galvenor",
        description = "1 товар несколько поставщиков",
        canBeFixedForDebug = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    object NewPromoCodeExpirationFormat : FeatureFlag(
        key = "android_new_promo_code_expiration_format",
        name = "Новый формат статусов промокодов: Таймеры",
        group = FeatureFlagGroup.GENERAL
    )

    object NewBirthdaySpendingConditionFeature : FeatureFlag(
        key = "android_new_birthday_spending_condition",
        name = "Новые условия траты бонусов к ДР ребенка",
        group = FeatureFlagGroup.PROFILE
    )

    object NewQrEncoding : FeatureFlag(
        key = "android_new_qr_encoding",
        name = "Новый алгоритм энкодинга QR-кодов",
        group = FeatureFlagGroup.TECH
    )

    object NewInstorePlusPolygon : FeatureFlag(
        key = "android_new_instore_plus_polygon",
        name = "Обновленный полигон для инстор+",
        group = FeatureFlagGroup.MAP
    )

    /**
     * No group is given, so the group stays null.
     */
    object Belka : FeatureFlag(
        key = "android_belka", name = "Белка"
    )

    object NewSearchABTestStubExperiment : FeatureFlag(
        key = "android_new_search_suggestion_stub_experiment",
        name = "Передавать тестовый эксперимент в новую ручку саджестов",
        description = "Необходимо для тестирования аналитики",
        group = FeatureFlagGroup.SEARCH
    )

    /**
     * This key has no "android_" prefix. It must match the remote key exactly as written.
     */
    object NewSizeSelection : FeatureFlag(key = "new_size_selection", name = "Новый диалог выбора размера", group = FeatureFlagGroup.GENERAL)
}
