/*
 * Models a family record read through Gson, where snake_case JSON keys map to properties via
 * SerializedName and nested objects become User, FamilyCard and Invite values.
 */
package ru.melvilor.dmbonus.model.family

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Both users may be null, while the card is not declared nullable.
 */
data class Family(
    val id: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("created_at")
    val createdAt: Date?,
    @SerializedName("modified_at")
    val modifiedAt: Date?,
    @SerializedName("participant_user")
    val participantUser: User?,
    @SerializedName("originator_user")
    val originatorUser: User?,
    @SerializedName("is_originator")
    val isOriginator: Boolean,
    @SerializedName("card")
    val card: FamilyCard,
    val invite: Invite?
) {
}
