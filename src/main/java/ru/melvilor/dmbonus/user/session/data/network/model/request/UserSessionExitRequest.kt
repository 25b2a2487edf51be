/*
 * Gson request body that serializes the given id list under the key sessionIds.
 */
package ru.melvilor.dmbonus.user.session.data.network.model.request

import com.google.gson.annotations.SerializedName

class UserSessionExitRequest(
    @SerializedName("sessionIds")
    private val sessionIds: List<String>,
)
