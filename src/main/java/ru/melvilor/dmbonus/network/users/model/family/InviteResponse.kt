/*
 * Maps an invitation from snake_case JSON keys: its id, two dates, originator flag, the two users
 * involved and a status string.
 */
package ru.melvilor.dmbonus.network.users.model.family

import com.google.gson.annotations.SerializedName
import java.util.Date

class InviteResponse(
    val id: Int?,
    @SerializedName("created_at") val creatAt: Date?,
    @SerializedName("is_originator")  val isOriginator: Boolean?,
    @SerializedName("invite_creation_date")  val inviteCreationDate: Date?,
    @SerializedName("participant_user")  val participantUser: UserFamilyResponse?,
    @SerializedName("originator_user")  val originatorUser: UserFamilyResponse?,
    @SerializedName("status")  val status: String?
)
