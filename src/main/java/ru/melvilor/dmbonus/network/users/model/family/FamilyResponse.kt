/*
 * Maps a family record whose snake_case JSON keys the annotations turn into camelCase properties,
 * and nests two users, a card and an invite.
 */
package ru.melvilor.dmbonus.network.users.model.family

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The id property has no annotation, so Gson reads it from the key "id". Every field is nullable,
 * so a missing key yields null.
 */
class FamilyResponse(
    val id: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("is_creation_allowed") val isCreationAllowed: Boolean?,
    @SerializedName("freeze_days_amount") val freezeDaysAmount: Int?,
    @SerializedName("created_at") val createdAt: Date?,
    @SerializedName("modified_at") val modifiedAt: Date?,
    @SerializedName("participant_user") val participantUser: UserFamilyResponse?,
    @SerializedName("originator_user") val originatorUser: UserFamilyResponse?,
    @SerializedName("is_originator") val isOriginator: Boolean?,
    @SerializedName("card") val card: FamilyCardResponse?,
    @SerializedName("invite") val invite: InviteResponse?
)
