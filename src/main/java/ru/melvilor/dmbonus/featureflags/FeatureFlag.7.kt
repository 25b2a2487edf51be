package ru.melvilor.dmbonus.featureflags

import androidx.annotation.Keep
import ru.melvilor.core.featureflag.FlagValue
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.FlavorChecks

// Feature flags: each nested object is a single flag with its key, description, options and group.
@Keep
sealed class FeatureFlag(
    key: String,
    description: String?,
    updateNotes: String? = null,
    force: FlagValue? = null,
    isForcedOn: Boolean = false,
    isForcedOff: Boolean = false,
    siSpaEnabled: Boolean = false,
    val group: FeatureFlagGroup
) : ru.melvilor.dmbonus.featureflags.FeatureFlag(
    key,
    description,
    updateNotes,
    force,
    isForcedOn,
    isForcedOff,
    siSpaEnabled
) {

    /**
     * Filed under OTHER rather than a screen group, even though it concerns promo codes shown to
     * users.
     */
    object PromocodeWorkInfoUsersFeature : FeatureFlag(
        key = "android_promocode_work_info_users",
        description = "Информирование пользователей о промокодах/их работе",
        group = FeatureFlagGroup.OTHER
    )

    object PurchasesFromOfflineFeature : FeatureFlag(
        key = "android_purchases_from_offline",
        description = "Покупки из офлайн магазинов",
        group = FeatureFlagGroup.GENERAL
    )

    object QuickPay : FeatureFlag(
        key = "android_quickpay",
        description = "СБП",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * siSpaEnabled is passed as true here, while most flags keep the default false.
     */
    object Raffle : FeatureFlag(
        key = "android_raffle",
        description = "Розыгрыш",
        siSpaEnabled = true,
        group = FeatureFlagGroup.MAIN_PAGE
    )

    object Receipts : FeatureFlag(
        key = "android_receipts",
        description = "Электронные чеки",
        updateNotes = "Обновленная реализация чеков с возможностью просматривать чеки в приложении ANDR-4898",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Forced to true, unlike most flags in this file, which leave force unset.
     */
    object RecommendationCvm : FeatureFlag(
        key = "android_recommendations_CVM",
        description = "CVM рекомендации",
        force = FlagValue.BooleanValue(true),
        group = FeatureFlagGroup.GENERAL
    )

    object RecommendationsEmulate : FeatureFlag(
        key = "recommendations_emulate",
        description = "Эмуляция рекомендаций",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * force and isForcedOff both come from the same flavor check on AppConfig.cdnUrl, so they
     * always change together. For an Eshe build the forced value is true and isForcedOff is true.
     * Otherwise the forced value is false and isForcedOff is false. The check runs once, on first
     * access to this object.
     */
    object RegionPins : FeatureFlag(
        key = "android_show_region_pins",
        description = "Пины регионов на карте",
        updateNotes = "Доработки карт 4.0",
        force = FlagValue.BooleanValue(FlavorChecks.isEsheFlavor(flavor = AppConfig.cdnUrl)),
        isForcedOff = FlavorChecks.isEsheFlavor(flavor = AppConfig.cdnUrl),
        group = FeatureFlagGroup.MAP
    )

    object RequiredAddressSuperExpress: FeatureFlag(
        key = "android_required_address_super_express",
        description = "Плашка экспресс доставки на экране чекаута",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * The key is chosen once, when this object is first accessed. Zoo builds read
     * "android_zoo_required_address_third_stage" and every other build reads the shared key.
     * AppConfig.cdnUrl must already hold its final value by then, because a later change is never
     * seen.
     */
    object RequiredAddressThirdStage: FeatureFlag(
        key = if(FlavorChecks.isZooFlavor(flavor = AppConfig.cdnUrl))"android_zoo_required_address_third_stage"
                else "android_required_address_third_stage",
        description = "Обязательный адрес пользователя - 3 этап",
        updateNotes = "Добавлена проверка на Zoo, так как в sigma не могут создать эксперемент по flavor" +
                        "и попросили создать новый флаг обязательного адреса",
        isForcedOn = true,
        siSpaEnabled = true,
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Grouped under TECH, unlike the product-facing flags around it.
     */
    object RestoreApp : FeatureFlag(
        key = "android_restore_app",
        description = "Восстановление приложения",
        updateNotes = "Восстановление приложение после kill-process",
        group = FeatureFlagGroup.TECH
    )

    object RetailRocket : FeatureFlag(
        key = "android_recommendations_rr",
        description = "Рекомендации Retail Rocket",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Forced to true, like the CVM and sponsored recommendation flags. The plain recommendations
     * flag above has no forced value.
     */
    object RetailRocketOrganic : FeatureFlag(
        key = "android_recommendations_rr_organic",
        description = "Органические рекомендации Retail Rocket",
        force = FlagValue.BooleanValue(true),
        group = FeatureFlagGroup.GENERAL
    )

    object RetailRocketRecommendationBannerBottomMain : FeatureFlag(
        key = "android_rr_recommendation_banners_bottom_main",
        description = "Нижняя карусель баннеров Retail Rocket на главной",
        siSpaEnabled = true,
        group = FeatureFlagGroup.MAIN_PAGE
    )

    object RetailRocketRecommendationBannerTopMain : FeatureFlag(
        key = "android_rr_recommendation_banners_top_main",
        description = "Верхняя карусель баннеров Retail Rocket на главной",
        siSpaEnabled = true,
        group = FeatureFlagGroup.MAIN_PAGE
    )

    object RetailRocketRecommendationBannersMain : FeatureFlag(
        key = "android_rr_recommendation_banners_main",
        description = "Рекомендательные баннеры Retail Rocket на главной",
        group = FeatureFlagGroup.MAIN_PAGE
    )

    object RetailRocketRecommendationBannersProduct : FeatureFlag(
        key = "android_rr_recommendation_banners_product",
        description = "Рекомендательные баннеры Retail Rocket в карточке товара",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    object RetailRocketRecommendationBannersThankYou : FeatureFlag(
        key = "android_rr_recommendation_banners_typ",
        description = "Рекомендательные баннеры Retail Rocket в TYP",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    object RetailRocketRecommendationBlockThankYou : FeatureFlag(
        key = "android_rr_recommendation_block_typ",
        description = "Рекомендательная карусель Retail Rocket в TYP",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    object RetailRocketRecommendationBlockYouMayLike : FeatureFlag(
        key = "android_rr_recommendation_block_favorites",
        description = "Рекомендательный блок Retail Rocket в Избранном",
        group = FeatureFlagGroup.PROFILE
    )

    object RetailRocketRecommendationYouHaveBoughtIt : FeatureFlag(
        key = "android_recommendations_you_have_bought_it",
        description = "Органические рекомендации Retail Rocket - Вы это покупали",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * Forced to true, together with the organic and CVM recommendation flags.
     */
    object RetailRocketSponsored : FeatureFlag(
        key = "android_recommendations_rr_sponsored",
        description = "Спонсорские рекомендации Retail Rocket",
        force = FlagValue.BooleanValue(true),
        group = FeatureFlagGroup.GENERAL
    )

    object ReturnProductsToCartCheckbox : FeatureFlag(
        key = "android_return_to_cart_checkbox",
        description = "Чекбокс вернуть в корзину",
        updateNotes = "При отмене заказа показывать чекбокс 'Вернуть в корзину'",
        siSpaEnabled = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    /**
     * Forced to false. This is an explicit value, not the unset force most flags here keep.
     */
    object ReviewPartitionFeature : FeatureFlag(
        key = "android_review_partition",
        description = "Разделение отзывов",
        force = FlagValue.BooleanValue(false),
        group = FeatureFlagGroup.SEARCH
    )

    object Reviews3Criterias : FeatureFlag(
        key = "android_reviews_3_0_criterias_enabled",
        description = "Отзывы 3.0 - 3этап",
        siSpaEnabled = true,
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    object ReviewsWithoutDislikes : FeatureFlag(
        key = "android_reviews_without_dislikes",
        description = "Отзывы без дизлайков",
        group = FeatureFlagGroup.SEARCH
    )

    /**
     * The forced value here is the string "default", not a Boolean, so this flag carries a named
     * variant rather than a plain on/off state.
     */
    object RrCvmPersonalMainFeature : FeatureFlag(
        key = "android_rr_cvm_personal_main_second_stage",
        description = "Подключение CVM как аналог RetailRocket (2 этап)",
        updateNotes = "Подключение CVM как аналог RetailRocket в проект \"персональная главная\"",
        force = FlagValue.StringValue("default"),
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * The forced value is the string "none", so this flag selects a variant by name instead of
     * being a Boolean toggle.
     */
    object RrCvmRecommendation : FeatureFlag(
        key = "android_rr_cvm_recommendation",
        description = "RR и CVM рекомендации",
        force = FlagValue.StringValue("none"),
        group = FeatureFlagGroup.GENERAL
    )

}
