package ru.melvilor.dmbonus.featureflags

import androidx.annotation.Keep
import ru.melvilor.core.featureflag.FeatureFlag2
import ru.melvilor.core.featureflag.FlagValue
import ru.melvilor.core.featureflag.FlagValue.BooleanValue
import ru.melvilor.core.featureflag.FlagValue.StringValue
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.FlavorChecks

/**
 * Keep stops code shrinking from removing or renaming this class and its members. Each flag is a
 * singleton object. When a flag does not pass these arguments, defaultValue is null and isHidden,
 * isForced and showOnProfile are false.
 */
@Keep
sealed class FeatureFlag(
    val id: String,
    val title: String,
    val desc: String? = null,
    val defaultValue: FlagValue? = null,
    val isHidden: Boolean = false,
    val isForced: Boolean = false,
    val showOnProfile: Boolean = false,
    val group: FeatureFlagGroup
) : FeatureFlag2() {

    companion object {
        /**
         * The list is built lazily because it reads the nested objects of this sealed class, and
         * building it when the companion is first set up can run while one of those objects is
         * still being set up. Only the objects named here are in the list; a flag declared below
         * but left out of it does not appear here.
         */
        val featureFlags: List<FeatureFlag> by lazy {
            listOf(
                ReplenishmentHints,
                AddToFavoritesWithDialog,
                ElectronicReceiptGiftBannerFeature,
                DonationsFeature,
                EnergyValue,
                ConsumeRequestDouble,
                DetectumSearch,
                DetectumABsegment,
                RecentSearch,
                CourierDeliveryTimeViaLogistics,
                AppUpdateAlert,
                AsyncScreens,
                NewPhotoView,
                AsyncRootScreens,
            )
        }
    }

    object DaDataOffSecondStage : FeatureFlag(
        id = "android_dadata_off_second_stage",
        title = "Отключение DaData 2 этап",
        group = FeatureFlagGroup.MAP
    )

    /**
     * Both the default and isForced come from the same flavor check. They are worked out once,
     * when this object is first set up. On the Eshe flavor the default is true and the flag is
     * forced. On any other flavor the default is false and the flag is not forced.
     */
    object DigitalCheques : FeatureFlag(
        id = "android_digital_cheques",
        title = "Получать электронные чеки",
        desc = "Изначальная реализация с возможностью получать чеки на почту AND-3298",
        defaultValue = BooleanValue(value = FlavorChecks.isFlavorEshe(AppConfig.flavor)),
        isForced = FlavorChecks.isFlavorEshe(AppConfig.flavor),
        group = FeatureFlagGroup.GENERAL
    )

    object CumulativeDiscountFeature : FeatureFlag(
        id = "android_cumulative_discount",
        title = "Накопительная скидка",
        desc = "Включает накопительную скидку на экранах: главная, корзина, листинг, страница товара, виджеты",
        group = FeatureFlagGroup.GENERAL
    )

    /**
     * The default is true on the Ru or Zoo flavors and false on every other flavor. The flag is
     * not forced, so the default is the only place the flavor applies.
     */
    object CourierInOneDayFull : FeatureFlag(
        id = "android_courier_in_one_day_full",
        title = "Курьер в один день все вместе",
        defaultValue = BooleanValue(
            value = FlavorChecks.isFlavorRu(AppConfig.flavor) || FlavorChecks.isFlavorZoo(AppConfig.flavor)
        ),
        showOnProfile = true,
        group = FeatureFlagGroup.GENERAL
    )

    object ChooseIntervalRedesign : FeatureFlag(
        id = "android_choose_interval_redesign",
        title = "Редизайн бш выбора времени получения",
        desc = "Редизайн и для доставки и для пикапа",
        showOnProfile = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    object DisplaySettingsForPaymentsCartApiV3 : FeatureFlag(
        id = "android_display_settings_for_payments_cart_api_v3",
        title = "Поддержка настроек отображения оплат в новой корзине",
        showOnProfile = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    object ChildProfileV2 : FeatureFlag(
        id = "android_child_profile_2_0",
        title = "Профиль ребенка 2.0",
        desc = "Меняет дизайн профиля ребенка",
        showOnProfile = true,
        group = FeatureFlagGroup.PROFILE
    )

    object CatalogZoo21 : FeatureFlag(
        id = "android_catalog_zoo_2_1",
        title = "Каталог Зоо 2.1",
        desc = "Изменений RootCatalogFragment (видим его при нажатии на tab) для Petville",
        showOnProfile = true,
        group = FeatureFlagGroup.CATALOG
    )

    object DisabledInstoreIntervalPreselection : FeatureFlag(
        id = "android_disabled_instore_interval_preselection",
        title = "Убрать предвыбор интервала инстора CHECK-8280",
        showOnProfile = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    object CheckoutProducts : FeatureFlag(
        id = "android_checkout_products",
        title = "Прикассовые товары",
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    object DowntimeAlertNotificationFeature : FeatureFlag(
        id = "android_downtime_alert_notification",
        title = "Информирование о неработоспособности определенных сценариев",
        showOnProfile = true,
        group = FeatureFlagGroup.OTHER
    )

    object DeliveryAreasV2 : FeatureFlag(
        id = "android_delivery_areas_v2",
        title = "Новая ручка зон доставки",
        showOnProfile = true,
        group = FeatureFlagGroup.MAP
    )

    object DelayedOrderInfoForExpress : FeatureFlag(
        id = "android_delayed_order_info_for_express",
        title = "Информация о задержке заказа с экспресс доставкой",
        group = FeatureFlagGroup.GENERAL
    )

    object CombinedProductDescription : FeatureFlag(
        id = "android_combined_product_description",
        title = "Объединения блоков о товаре на странице продукта",
        desc = "Объединяеются в один блок О товаре, Все характеристики и Энергетическая ценность на странице продукта",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

    object DelayedOrderInfoForCourier : FeatureFlag(
        id = "android_delayed_order_info_courier_nextday",
        title = "Информация о задержке заказа (courier/nextday)",
        group = FeatureFlagGroup.GENERAL
    )

    object CourierPrivateProperty : FeatureFlag(
        id = "android_courier_private_property",
        title = "Адрес клиента, метка Частный дом CHECK-3937",
        showOnProfile = true,
        group = FeatureFlagGroup.MAP
    )

    object DeliveryBy : FeatureFlag(
        id = "android_delivery_by",
        title = "Доставка в Беларуси",
        showOnProfile = true,
        group = FeatureFlagGroup.MAP
    )

    object DisplayInstoreFirstInterval : FeatureFlag(
        id = "android_display_instore_first_interval",
        title = "Отображение первого доступного интервала получения Инстор-заказа",
        showOnProfile = true,
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    object CatalogTileView : FeatureFlag(
        id = "android_catalog_tile_view",
        title = "Каталог в виде плиток",
        desc = "Каталог в виде плиток с фото",
        showOnProfile = true,
        group = FeatureFlagGroup.CATALOG
    )

    object DamagedGoodsNotification : FeatureFlag(
        id = "android_damaged_goods_notification",
        title = "Уведомление о витринных образцах",
        showOnProfile = true,
        group = FeatureFlagGroup.PROFILE
    )

    object ConsumeRequestDouble : FeatureFlag(
        id = "android_consume_request_double",
        title = "Не выполнять повторяющиеся запросы",
        group = FeatureFlagGroup.TECH
    )

    object DetectumSearch : FeatureFlag(
        id = "android_use_new_detectum_search",
        title = "Поиск Detectum",
        group = FeatureFlagGroup.SEARCH
    )

    /**
     * This flag holds a string, not a boolean. The default "android_1" is segment B according to
     * the description, so segment A is used only when "android_0" is supplied.
     */
    object DetectumABsegment : FeatureFlag(
        id = "android_detectum_ab_segment",
        title = "Detectum AB сегмент",
        desc = "A - android_0, B - android_1",
        defaultValue = StringValue(value = "android_1"),
        group = FeatureFlagGroup.SEARCH
    )

    /**
     * This is one of the few flags here that defaults to true on every flavor, not just on some.
     */
    object DonationsFeature : FeatureFlag(
        id = "android_donations",
        title = "Донейшны",
        desc = "Баннер в чекауте",
        defaultValue = BooleanValue(value = true),
        group = FeatureFlagGroup.CART_AND_CHECKOUT
    )

    object ElectronicReceiptGiftBannerFeature : FeatureFlag(
        id = "android_gift_banner_electronic_receipt",
        title = "Баннер \"Вам подарок от партнёра\" на \"Электронные чеки\"",
        group = FeatureFlagGroup.PROFILE
    )

    object EnergyValue : FeatureFlag(
        id = "android_energy_value",
        title = "Энергетическая ценность",
        desc = "Внутри ProductPage в блоке о товаре появляется новый блок энергетическая ценность",
        group = FeatureFlagGroup.PRODUCT_PAGE
    )

}
