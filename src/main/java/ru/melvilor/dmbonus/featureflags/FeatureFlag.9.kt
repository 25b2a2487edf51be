package ru.melvilor.dmbonus.featureflags

import androidx.annotation.Keep
import ru.melvilor.core.featureflag.FlagValue

// Each nested object is one remote flag: it passes its key, its title and its settings to the base class.
@Keep
sealed class FeatureFlag private constructor(
    key: String,
    name: String,
    description: String? = null,
    defaultFlagValue: FlagValue = FlagValue.BooleanValue(false),
    keepInCache: Boolean = false,
    ignoreInLastVersionCache: Boolean = false,
    cacheable: Boolean = true,
    group: FeatureFlagGroup? = null,
) : ru.melvilor.dmbonus.featureflags.FeatureFlag(
    key = key,
    name = name,
    description = description,
    defaultFlagValue = defaultFlagValue,
    keepInCache = keepInCache,
    ignoreInLastVersionCache = ignoreInLastVersionCache,
    cacheable = cacheable,
    group = group,
) {

    /**
     * Flags that leave out a setting get the constructor defaults: a boolean value of false,
     * cacheable true, keepInCache false and no group. This one differs in two ways: its value
     * defaults to true, and it is the only flag here that sets keepInCache.
     */
    object TestValue2 : FeatureFlag(
        key = "android_test_value2",
        name = "android_test_value2",
        defaultFlagValue = FlagValue.BooleanValue(true),
        keepInCache = true,
    )

    /**
     * This flag holds a string rather than a boolean, so readers of it must handle
     * FlagValue.StringValue.
     */
    object TestValue3 : FeatureFlag(
        key = "android_test_value3",
        name = "android_test_value3",
        defaultFlagValue = FlagValue.StringValue(""),
    )

    object ThreeHighTileMenu : FeatureFlag(
        key = "android_three_high_tile_menu",
        name = "В плитку каталога добавлен подарочный сертификат",
        description = "Меняет схему отображения плиток в рутовом каталоге. " +
            "Три ячейки по три плитки. В каждой ячейке по одной большой плитке. Порядок плиток определяется по чётности",
        cacheable = true,
        group = FeatureFlagGroup.CATALOG,
    )

    object TinkoffAuth : FeatureFlag(
        key = "android_tinkoff_auth",
        name = "Тинькофф ID/Тинькофф авторизация",
        group = FeatureFlagGroup.PROFILE,
    )

    object TinkoffDolyame : FeatureFlag(
        key = "android_dolyame_payment",
        name = "Оплата Тинькофф Долями",
        group = FeatureFlagGroup.CART_AND_CHECKOUT,
    )

    /**
     * Unlike the other keys here, this one has no android_ prefix. It is matched exactly as
     * written, so adding the prefix would point the flag at a different remote key.
     */
    object TinkoffDolyameDemo : FeatureFlag(
        key = "dolyame_demo_flow",
        name = "Демо оплата Тинькофф Долями",
        group = FeatureFlagGroup.CART_AND_CHECKOUT,
    )

    object TouchUpOutsideOfControl : FeatureFlag(
        key = "android_touch_up_outside_of_control",
        name = "Убрать обработку клика по кнопке 'Оплатить' при клике и последующем свайпе",
        description = "CHECK-12022",
        cacheable = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT,
    )

    object TriggerCommunicationFeature : FeatureFlag(
        key = "android_trigger_communications",
        name = "Триггерные коммуникации",
        cacheable = true,
        group = FeatureFlagGroup.GENERAL,
    )

    object TriggerCommunicationPushNotification : FeatureFlag(
        key = "android_trigger_communications_push_notifications",
        name = "Триггерные коммуникации - подключить уведомления",
        cacheable = true,
        group = FeatureFlagGroup.TECH,
    )

    object UnavailabilityScreen : FeatureFlag(
        key = "android_app_unavailable_screen",
        name = "Экран недоступности приложения",
        description = "Вызов ручки для определения состояния технических работ на API",
        cacheable = true,
        group = FeatureFlagGroup.TECH,
    )

    /**
     * This flag goes with UnavailabilityScreen. The 60-second polling interval appears only in the
     * description text and is not a value this object holds.
     */
    object UnavailabilityScreenPooling : FeatureFlag(
        key = "android_app_unavailable_screen_pooling",
        name = "Экран недоступности приложения - Pooling",
        description = "Включить логику опроса сервера каждые 60 секунд на предмет окончания тех. работ",
        cacheable = true,
        group = FeatureFlagGroup.TECH,
    )

    object UpdateReceivingMethodsMainPage : FeatureFlag(
        key = "android_update_receiving_methods_main_page",
        name = "Обязательный адрес. Обновляет актуальную информацию по обязательному адресу при заходе на главную страницу.",
        cacheable = true,
        group = FeatureFlagGroup.MAIN_PAGE,
    )

    object UseOutOfStockFieldFromVariants : FeatureFlag(
        key = "android_use_out_of_stock_field_from_variants",
        name = "Использовать поле outOfStock для размеров товаров на Странице Товара",
        group = FeatureFlagGroup.PRODUCT_PAGE,
    )

    object UseSlotsApiV2 : FeatureFlag(
        key = "android_slots_v2",
        name = "Использовать slots v2",
        cacheable = true,
        group = FeatureFlagGroup.CATALOG,
    )

    object UserBlockedScreen : FeatureFlag(
        key = "android_user_blocked_screen",
        name = "Баннер блокировки пользователя",
        cacheable = true,
        group = FeatureFlagGroup.TECH,
    )

    /**
     * This flag goes with UserBlockedScreen and only adds the captcha step to it.
     */
    object UserBlockedScreenCaptcha : FeatureFlag(
        key = "android_user_blocked_screen_captcha",
        name = "Показывать капчу для разблокировки пользователя",
        cacheable = true,
        group = FeatureFlagGroup.TECH,
    )

    object UserErrorIdAtAppInfoScreen : FeatureFlag(
        key = "android_app_info_device_id",
        name = "Отображение deviceId на экране \"О приложении\"",
        group = FeatureFlagGroup.PROFILE,
    )

    /**
     * This is the only flag here besides the test flags with no group, so it falls back to the
     * null default.
     */
    object UserFeedback : FeatureFlag(
        key = "android_user_feedback",
        name = "UX-опросы пользователей",
    )

    object UserRating : FeatureFlag(
        key = "android_user_rating",
        name = "Рейтинг покупателя",
        group = FeatureFlagGroup.PROFILE,
    )

    object UserSessionsFeature : FeatureFlag(
        key = "android_user_sessions",
        name = "Профиль. Раздел \"Мои устройства\"",
        cacheable = true,
        group = FeatureFlagGroup.PROFILE,
    )

    object VantaPayment : FeatureFlag(
        key = "android_vanta_payment",
        name = "Оплата Vanta CHECK-3819",
        group = FeatureFlagGroup.CART_AND_CHECKOUT,
    )

    object VkAuthorizationFeature : FeatureFlag(
        key = "android_vk_authorization",
        name = "VK авторизация",
        cacheable = true,
        group = FeatureFlagGroup.PROFILE,
    )

    /**
     * This flag sits next to VkAuthorizationFeature under its own key, so each one is switched on
     * or off separately.
     */
    object VkAuthorizationNative : FeatureFlag(
        key = "android_auth_vk_native",
        name = "VK авторизация 2.0 без СДК",
        cacheable = true,
        group = FeatureFlagGroup.PROFILE,
    )

    object WebViewPayment : FeatureFlag(
        key = "android_webview_pay",
        name = "Оплата с помощью WebView",
        group = FeatureFlagGroup.CART_AND_CHECKOUT,
    )

    object ZooCharity : FeatureFlag(
        key = "android_zoo_charity",
        name = "Заботчики",
        description = "Появляется таб 'Забота' и функционал заботчики vet-land",
        cacheable = true,
        group = FeatureFlagGroup.ZOO,
    )

    object ZooPetProfileV2 : FeatureFlag(
        key = "android_pet_profile_2_0",
        name = "Профиль питомца 2.0",
        group = FeatureFlagGroup.ZOO,
    )
}
