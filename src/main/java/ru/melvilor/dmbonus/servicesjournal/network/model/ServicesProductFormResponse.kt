/*
 * Wraps the three form variants that a response may carry under orderForm, submitForm and
 * retryForm. Any of them may be null, so callers must check each one.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesProductFormResponse(
    @SerializedName("orderForm")
    val orderForm: ServicesProductOrderFormResponse? = null,
    @SerializedName("submitForm")
    val submitForm: ServicesProductSubmitFormResponse? = null,
    @SerializedName("retryForm")
    val retryForm: ServicesProductRetryFormResponse? = null
)
