/*
 * Gson model of the session list payload, holding one current entry and a list of other entries,
 * either of which may be absent.
 */
package ru.melvilor.dmbonus.user.session.data.network.model.response

import com.google.gson.annotations.SerializedName

class UserSessionMainInfoResponse(
    @SerializedName("current")
    val current: UserSessionActiveInfoResponse?,
    @SerializedName("others")
    val others: List<UserSessionActiveInfoResponse>?,
) {
    /**
     * Shape shared by the current entry and each other entry; ActiveSessionMapper turns each into
     * a domain model and supplies the current flag separately.
     */
    class UserSessionActiveInfoResponse(
        @SerializedName("id")
        val id: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("date")
        val date: String?
    )
}
