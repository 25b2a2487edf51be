package ru.melvilor.dmbonus.model.family

import fg.b_2
import java.util.Date

/**
 * Both dates are required, while either user may be null; status is an unchecked string.
 */
data class Invite(
    val id: Int,
    @b_2("created_at") val creatAt: Date,
    @b_2("is_originator") val isOriginator: Boolean,
    @b_2("invite_creation_date") val inviteCreationDate: Date,
    @b_2("participant_user")
    val participantUser: User?,
    @b_2("originator_user")
    val originatorUser: User?,
    val status: String,

    )
