/*
 * Gson model mapping the JSON key "pets" to a list of strings, null by default.
 */
package ru.melvilor.dmbonus.network.petprofile.model

import com.google.gson.annotations.SerializedName

data class UserPetProfileResponse(@SerializedName("pets") val list: List<String>? = null)
