/*
 * Gson model pairing the "express" and "super_express" entries, either of which may be null when
 * absent.
 */
package ru.melvilor.dmbonus.model.delivery

import com.google.gson.annotations.SerializedName

data class ExpressMethods(
    @SerializedName("express")
    var simpleExpress: ExpressMethod?,
    @SerializedName("super_express")
    var superExpress: ExpressMethod?,
)
