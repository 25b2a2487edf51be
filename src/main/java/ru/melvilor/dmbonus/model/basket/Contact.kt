/*
 * Holds a basket contact (customer, email, phone and an optional middle name) for Gson mapping.
 */
package ru.melvilor.dmbonus.model.basket

import com.google.gson.annotations.SerializedName

data class Contact(
    val customer: String,

    val email: String,

    val phone: String,

    @SerializedName("middleName")
    val middleName: String?,
)
