/*
 * Gson-mapped response whose optional Params object carries a single required RedirectUrl string.
 */
package ru.tinkoff.acquiring.sdk.responses

import com.google.gson.annotations.SerializedName

class TinkoffPayLinkResponse (
    @SerializedName("Params")
    private val params: Params? = null
) : AcquiringResponse() {
    class Params(@SerializedName("RedirectUrl") private val redirectUrl: String)
}
