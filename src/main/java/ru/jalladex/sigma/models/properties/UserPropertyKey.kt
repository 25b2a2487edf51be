/*
 * Public enum mapping each user property key to its wire name; the geo and OS keys use dotted
 * names such as geo.city.
 */
package ru.jalladex.sigma.models.properties

public enum class UserPropertyKey(
    val propertyName: String,
) {
    USER_ID("userId"),
    DEVICE_ID("deviceId"),
    PROFILE_ID("profileId"),
    EMAIL("email"),
    APP_VERSION("appVersion"),
    GEO_CODE("geo.code"),
    GEO_COUNTRY("geo.country"),
    GEO_STATE("geo.state"),
    GEO_CITY("geo.city"),
    GEO_IP("geo.ip"),
    OS_NAME("os.name"),
    OS_VERSION("os.version"),
}
