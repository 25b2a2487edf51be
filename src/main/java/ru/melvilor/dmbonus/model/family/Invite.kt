/*
 * Models an invite read through Gson, mapping snake_case keys with SerializedName and allowing
 * either user to be null.
 */
package ru.melvilor.dmbonus.model.family

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The creatAt property is bound to the created_at key.
 */
data class Invite(
    val id: Int,
    @SerializedName("created_at") val creatAt: Date,
    @SerializedName("is_originator") val isOriginator: Boolean,
    @SerializedName("invite_creation_date") val inviteCreationDate: Date,
    @SerializedName("participant_user")
    val participantUser: User?,
    @SerializedName("originator_user")
    val originatorUser: User?,
    val status: String,

    )
