package ru.melvilor.dmbonus.analytics

/**
 * Свойство аналитики
 */
enum class AnalyticsProperty(val propertyName: String) {
    /**
     * propertyName is the key sent to analytics and may differ from the constant, e.g.
     * USER_SEGMENT is "galvenor_user_segment" and SUBSCRIPTIONS is "permission_notification_list".
     */
    USER_ID("user_id"),//ID пользователя в методике лояльности
    USER_SEGMENT("galvenor_user_segment"),//Сегмент аудитории
    USER_LK_ID("user_lk_id"),// id автризованного пользователя в методике ЛК
    DEVICE_UUID("device_uuid"),//id Устройства в методике ЛК
    LAST_BONUS_ID("last_bonus_id"), // id последней установленной пользователем бонусной карты, если она установлена
    BONUS_CNT("bonus_cnt"),//кол-во установленных бонусных карт
    IS_MTS("is_mts"),//флаг того, что пользователь mts
    ALL_BONUS_ID("all_bonus_id"),//id всех установленных бонсуных карт
    PERMISSION_PUSH_GRANTED("permission_push_granted"),//включены ли пуш уведомления для приложения
    IS_BONUS_AUTH("is_bonus_auth"),//подтвержден ли доступ к деб. карте
    BASKET_FULLNESS("basket_fullness"),//заполнна ли корзина
    BASKET_ID("basket_id"),
    GALVENOR_ID("galvenorId"),//ID пользователя
    USER_WEBSITE_ID("userwebsiteid"),//ID пользователя
    ANIMALS_COUNT("animals_cnt"),

    DIGITAL_CHEQUES_ENABLED("online_receipt"),

    SUBSCRIPTIONS("permission_notification_list"),

    IS_AUTH("is_auth");

}
