/*
 * Gson-mapped response with an optional Params object holding a required Allowed flag and an
 * optional Version string.
 */
package ru.tinkoff.acquiring.sdk.responses

import com.google.gson.annotations.SerializedName

class TinkoffPayStatusResponse (
    @SerializedName("Params")
    private val params: Params? = null
): AcquiringResponse() {
    class Params(
        @SerializedName("Allowed")
        private val allowed: Boolean,
        @SerializedName("Version")
        private val version: String? = null
    )
}
