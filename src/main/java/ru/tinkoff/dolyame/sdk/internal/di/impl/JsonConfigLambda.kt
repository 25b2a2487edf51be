/*
 * Sets the JSON options that DefaultJsonLambda applies over the default Json settings.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfigLambda : (JsonBuilder) -> Unit {
    override fun invoke(it: JsonBuilder) {
        it.encodeDefaults = true
        it.allowStructuredMapKeys = false
        // Input keys with no matching property are skipped instead of failing decoding.
        it.ignoreUnknownKeys = true
        it.explicitNulls = true
        it.isLenient = true
    }
}
