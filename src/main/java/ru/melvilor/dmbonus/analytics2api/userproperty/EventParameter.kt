/*
 * Maps event parameters to the short keys that getName() returns. TriggerProductTrackable passes
 * these keys to putIfNotEmpty.
 */
package ru.melvilor.dmbonus.analytics2api.userproperty

import ru.melvilor.dmbonus.analytics2api.base.ParamKey

enum class EventParameter(private val propertyName: String) : ParamKey {
    PLATFORM("s"),
    APP_VERSION("v"),
    /**
     * BASKET_ID shares the key "cid" with CATEGORY_ID below, so code that looks values up by key
     * alone gets the same key for both.
     */
    BASKET_ID("cid"),
    USER_ID("uid"),
    GALVENOR_ID("esid1"),
    DEVICE_ID("esid2"),
    PHONE("p"),
    LAT("lat"),
    LON("lon"),
    REGION("r"),
    EVENT("e"),
    EVENT_ID("id"),
    CATEGORY_ID("cid"),
    BRAND_ID("bid"),
    PRODUCT_ID("pid"),
    CATEGORY_IDS("cids"),
    QUANTITY("qty"),
    ORDER_ID("oid"),
    ORDER_STATUS("os"),
    ISO_ORDER_DATE("od"),
    STEP("step"),
    ITEMS("items"),
    IS_POSTPONED("pp"),
    SCREEN_NAME("snm"),
    OFFSET("ofs"),
    LIMIT("lmt"),
    IS_PROMO("prm");

    override fun getName(): String = propertyName
}
