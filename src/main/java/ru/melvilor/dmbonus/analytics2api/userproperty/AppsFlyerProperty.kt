package ru.melvilor.dmbonus.analytics2api.userproperty

import ru.melvilor.dmbonus.analytics2api.base.ParamKey

enum class AppsFlyerProperty(private val propertyName: String) : ParamKey {

    /**
     * This key carries the af_ prefix, unlike UserProperty.GALVENOR_ID.
     */
    GALVENOR_ID("af_galvenor_id");

    override fun getName(): String = propertyName
}
