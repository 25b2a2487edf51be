package ru.melvilor.dmbonus.featureflags

import androidx.annotation.Keep
import ru.melvilor.core.featureflag.FeatureFlag2
import ru.melvilor.core.featureflag.FlagValue
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.FlavorChecks

// Each nested object defines a single feature flag with its key, title, description, value and group.
@Keep
sealed class FeatureFlag(
    override val key: String,
    override val title: String,
    override val description: String? = null,
    override val value: FlagValue = FlagValue.BooleanValue(false),
    override val isInternal: Boolean = false,
    override val isUserVisible: Boolean = false,
    override val isShared: Boolean = false,
    override val group: FeatureFlagGroup? = null
) : FeatureFlag2() {

    /**
     * A key's name does not constrain its value type: this flag holds a StringValue and the next
     * one holds a LongValue(1).
     */
    object AndroidTestBoolFeature2 : FeatureFlag(
        key = "android_test_bool_feature_2", title = "android_test_bool_feature_2",
        value = FlagValue.StringValue("")
    )

    object AndroidTestBoolFeature3 : FeatureFlag(
        key = "android_test_bool_feature_3", title = "android_test_bool_feature_3",
        value = FlagValue.LongValue(1)
    )

    /**
     * This flag and the optional-version flag below both hold string values, are shared, and sit
     * in the TECH group.
     */
    object AppLatestSupportedVersion : FeatureFlag(
        key = "android_latest_supported_version", title = "In-app update: обязательная версия",
        value = FlagValue.StringValue(""), isShared = true, group = FeatureFlagGroup.TECH
    )

    object AppLatestRelevantVersion : FeatureFlag(
        key = "android_latest_relevant_version", title = "In-app update: опциональная версия",
        value = FlagValue.StringValue(""), isShared = true, group = FeatureFlagGroup.TECH
    )

    /**
     * No value is given here, so this flag and the others without one take the constructor default
     * BooleanValue(false).
     */
    object ApmCrashReporting : FeatureFlag(
        key = "android_apm_crash_reporting", title = "Включить отправку крэшей в Elastic",
        isShared = true, group = FeatureFlagGroup.TECH
    )

    /**
     * The probability is stored as a string, not a number, so every reader has to parse it. The
     * default is "0".
     */
    object ApmPositiveEventsProbability : FeatureFlag(
        key = "android_apm_sample_rate", title = "Вероятность отправки событий APM",
        description = "Указываем вероятность отправки положительный событий APM",
        value = FlagValue.StringValue("0"), isShared = true, group = FeatureFlagGroup.TECH
    )

    object ApmAlwaysSendAppSizeInfo : FeatureFlag(
        key = "android_apm_always_send_app_size_info", title = "Apm - Всегда отправлять информацию о размере приложения",
        description = "",
        value = FlagValue.BooleanValue(false), isShared = true, group = FeatureFlagGroup.TECH
    )

    object ApmScreen : FeatureFlag(
        key = "android_apm_screen", title = "Apm - screen",
        description = "Включает отправку событий для замера времени открытия экранов.",
        value = FlagValue.BooleanValue(false), isShared = true, group = FeatureFlagGroup.TECH
    )

    object AppInfoAndFeedbackScreen : FeatureFlag(
        key = "android_app_info_screen", title = "Экран информации о приложении и обратной связи",
        isShared = true, group = FeatureFlagGroup.PROFILE
    )

    object AuthConfirmCodeOtherSourceFeature : FeatureFlag(
        key = "android_auth_confirm_code_other_source", title = "Авторизация. Подтверждение кода через другие источники",
        isShared = true, group = FeatureFlagGroup.PROFILE
    )

    object AuthConfirmCodeVkFeature : FeatureFlag(
        key = "android_auth_confirm_code_vk_source", title = "Авторизация. Подтверждение кода через VK",
        isShared = true, group = FeatureFlagGroup.PROFILE
    )

    object AuthConfirmCodeWhatsAppFeature : FeatureFlag(
        key = "android_auth_confirm_code_whatsapp_source", title = "Авторизация. Подтверждение кода через WhatsApp",
        isShared = true, group = FeatureFlagGroup.PROFILE
    )

    /**
     * The key, not the object name, identifies the flag. This key does not follow the
     * android_auth_confirm_code_*_source pattern of the three flags above, so renaming it to match
     * would point at a different flag.
     */
    object AuthConfirmCodeTelegramFeature : FeatureFlag(
        key = "android_authorization_telegram", title = "Авторизация. Подтверждение кода через Telegram",
        isShared = true, group = FeatureFlagGroup.PROFILE
    )

    /**
     * Unlike most neighbouring profile flags, this one and the next leave isShared at its default
     * of false.
     */
    object AuthorizationCallMeFeature : FeatureFlag(
        key = "android_authorization_call_me", title = "Авторизация \"Call me\"",
        group = FeatureFlagGroup.PROFILE
    )

    object AuthorizationEnterBonusCardFeature : FeatureFlag(
        key = "android_authorization_enter_bonus_card", title = "Авторизация. Ввод бонусной карты",
        group = FeatureFlagGroup.PROFILE
    )

    object BirthdayBonuses : FeatureFlag(
        key = "android_birthday_bonuses", title = "Доработки для день рождения 2.0",
        isShared = true, group = FeatureFlagGroup.PROFILE
    )

    /**
     * Both the default value and isUserVisible are computed from AppConfig.cdnUrl once, when this
     * object is first initialized. AppConfig.cdnUrl must therefore be set before the first access,
     * and later changes to it are not picked up.
     */
    object BlockAuthDependingOnCountry : FeatureFlag(
        key = "android_block_auth_depending_on_country", title = "Блокировка авторизации в зависимости от страны",
        value = FlagValue.BooleanValue(FlavorChecks.isEsheFlavor(AppConfig.cdnUrl)),
        isUserVisible = FlavorChecks.isEsheFlavor(AppConfig.cdnUrl), group = FeatureFlagGroup.PROFILE
    )

    object BonusCardGift : FeatureFlag(
        key = "android_bonus_gift", title = "Блок \"Вам подарок\" на экране БК",
        group = FeatureFlagGroup.PROFILE
    )

    object BonusCardBirthdayNotificationFeature : FeatureFlag(
        key = "android_bonus_card_birthday_notification", title = "Экран \"Бонусная карта\": Уведомление ДР ребенка",
        isShared = true, group = FeatureFlagGroup.PROFILE
    )

    object BonusesV2Feature : FeatureFlag(
        key = "android_bonuses_v2", title = "Бонусы 2.0",
        isShared = true, group = FeatureFlagGroup.PROFILE
    )

    object BonusesV21Feature : FeatureFlag(
        key = "android_bonuses_v2_1", title = "Бонусы 2.1",
        isShared = true, group = FeatureFlagGroup.PROFILE
    )

    object CabinetChildDateChangeRestrictFeature : FeatureFlag(
        key = "android_cabinet_child_date_change_restrict", title = "Ограничение на изменение дня рождения ребенка",
        group = FeatureFlagGroup.PROFILE
    )

    object BreadcrumbsV2Feature : FeatureFlag(
        key = "android_breadcrumbs_v2", title = "Отдельная ручка хлебных крошек",
        group = FeatureFlagGroup.CATALOG
    )

    /**
     * The key describes taking goods in another shop and does not match the object name. Keep the
     * key string as it is when renaming the object.
     */
    object CartMapGetAllGoods : FeatureFlag(
        key = "android_get_in_another_shop_on_map", title = "Получить в другом магазине на карте",
        group = FeatureFlagGroup.MAP
    )

    object AutoSearchType : FeatureFlag(
        key = "android_auto_search_type", title = "Автоматический тип магазина при поиске",
        group = FeatureFlagGroup.CATALOG
    )

    object BonusWhenCancelOrderPopup : FeatureFlag(
        key = "android_bonus_when_cancel_order_popup", title = "Бонусы при попытке отмены - попап \"редкий шанс\"",
        group = FeatureFlagGroup.PROFILE
    )

    object BoostingAnalyticsData : FeatureFlag(
        key = "android_boosting_analytics_data", title = "Включить отправку бустинг параметров при добавлении в мини корзину",
        isShared = true, group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    object CartPartitionFeature : FeatureFlag(
        key = "android_cart_partition", title = "Разделение Корзины",
        description = "Разделение корзины товаров по признаку sing на зоо товары и дм",
        value = FlagValue.BooleanValue(false), group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    object CartMergeAfterAuth : FeatureFlag(
        key = "android_cart_merge_after_auth", title = "Объединение корзин (гостевой и авторизованной)",
        isShared = true, group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

}
