/*
 * Gson shape of one home option of a pet type: a name and a code, both nullable.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.model

import com.google.gson.annotations.SerializedName

class HomesPetProfileResponse {
    data class Home(
        @SerializedName("name") val name: String? = null,
        @SerializedName("code") val code: String? = null,
    )
}
