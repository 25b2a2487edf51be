package ru.melvilor.dmbonus.model.family

import fg.b_2
import java.util.Date

/**
 * Only card and isOriginator are required; dates, either user and the invite may each be null.
 */
data class Family(
    val id: String,
    @b_2("status")
    val status: String,
    @b_2("created_at")
    val createdAt: Date?,
    @b_2("modified_at")
    val modifiedAt: Date?,
    @b_2("participant_user")
    val participantUser: User?,
    @b_2("originator_user")
    val originatorUser: User?,
    @b_2("is_originator")
    val isOriginator: Boolean,
    @b_2("card")
    val card: FamilyCard,
    val invite: Invite?
) {
}
