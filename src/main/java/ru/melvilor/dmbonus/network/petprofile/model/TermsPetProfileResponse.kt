/*
 * Gson model that maps JSON keys to shorter property names, such as bonusAmount to amount and
 * validityDays to days; every parameter defaults to null, so an empty instance can also be built
 * in code.
 */
package ru.melvilor.dmbonus.network.petprofile.model

import com.google.gson.annotations.SerializedName

class TermsPetProfileResponse(@SerializedName("bonusAmount") val amount: Int? = null,
                              @SerializedName("validityDays") val days: Int? = null,
                              @SerializedName("payPercent") val percent: Int? = null,
                              @SerializedName("link") val link: String? = null)
