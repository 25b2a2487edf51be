/*
 * Maps user properties to the names that getName() returns. AnalyticsPropertyTracker sets
 * SESSION_ID and SESSION_NUMBER through these keys on the SNOW_PLOW tracker.
 */
package ru.melvilor.dmbonus.analytics2api.userproperty

import ru.melvilor.dmbonus.analytics2api.base.ParamKey

/**
 * Unlike in EventParameter, propertyName is public here, so callers can read it directly as well
 * as through getName().
 */
enum class UserProperty(val propertyName: String) : ParamKey {
    APP_ID("app_id"),
    PLATFORM("platform"),
    CLIENT_ID("client_id"),
    USER_ID("user_id"),
    GALVENOR_ID("galvenor_id"),
    GALVENOR_CLIENT_TYPE("galvenor_client_type"),
    LAST_BONUS_ID("last_bonus_id"),
    BONUS_CARD_ID("bonus_card_id"),
    BASKET_FULLNESS("basket_fullness"),
    PERMISSION_PUSH_GRANTED("permission_push_granted"),
    PERMISSION_GEO_GRANTED("permission_geo_granted"),
    FIRST_OPEN_DATE("first_open_date"),
    BASKET_ID("user_basket_id"),
    SESSION_ID("domain_sessionid"),
    SESSION_NUMBER("domain_sessionidx"),
    DEVICE_UUID("device_uuid"),
    USER_EMAIL("user_email"),
    USER_PHONE("user_phone"),
    USER_SEGMENT("galvenor_user_segment"),
    EXPERIMENTS("experiments"),
    PAGE_TYPE("page_type"),
    SCREEN_ID("screen_id"),
    SCREEN_CLASS("screen_class"),
    PREVIOUS_SCREEN_ID("previous_screen_id"),
    /**
     * The key does not follow the constant's name: DIGITAL_CHEQUES_ENABLED returns
     * "online_receipt".
     */
    DIGITAL_CHEQUES_ENABLED("online_receipt"),
    GEO_COUNTRY("geo_country"),
    GEO_REGION("geo_region"),
    GEO_CITY("geo_city");

    override fun getName(): String = propertyName
}
