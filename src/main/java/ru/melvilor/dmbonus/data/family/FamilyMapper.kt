/*
 * Converts network family responses into domain models, replacing missing strings with empty ones
 * and missing flags with false. toFamilyModel builds the family, its card and its invite, and
 * hands every user object, on both the family and the invite, to toUserFamilyModel. FamilyMapper
 * wraps the extension so callers can use it through an instance. No state is shared between calls.
 */
package ru.melvilor.dmbonus.data.family

import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterNumbers
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.LongUtils
import ru.melvilor.dmbonus.domain.usersapi.family.model.BalanceModel
import ru.melvilor.dmbonus.domain.usersapi.family.model.FamilyCardModel
import ru.melvilor.dmbonus.domain.usersapi.family.model.FamilyInviteStatus
import ru.melvilor.dmbonus.domain.usersapi.family.model.FamilyModel
import ru.melvilor.dmbonus.domain.usersapi.family.model.FamilyStatus
import ru.melvilor.dmbonus.domain.usersapi.family.model.InviteModel
import ru.melvilor.dmbonus.domain.usersapi.family.model.NameModel
import ru.melvilor.dmbonus.domain.usersapi.family.model.UserFamilyModel
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.network.users.model.family.FamilyResponse
import ru.melvilor.dmbonus.network.users.model.family.UserFamilyResponse

/**
 * Nullable booleans compare against true, so a null flag becomes false. Timestamps pass through
 * unchanged. The card is mapped only when the response has one; otherwise card is null. The invite
 * is null when absent, and also when FamilyInviteStatus.getByText returns null for its status
 * text, because the inner ?.let then gives null. So an invite with an unrecognised status drops
 * out of the model entirely.
 */
fun FamilyResponse.toFamilyModel(): FamilyModel {
    return FamilyModel(
        status = FamilyStatus.getByText(status.orEmpty()),
        freezeDaysAmount = freezeDaysAmount,
        isCreationAllowed = isCreationAllowed,
        id = id.orEmpty(),
        createdAt = createdAt,
        modifiedAt = modifiedAt,
        participantUserFamilyModel = participantUser.toUserFamilyModel(),
        originatorUserFamilyModel = originatorUser.toUserFamilyModel(),
        isOriginator = isOriginator == true,
        card = card?.let { card ->
            FamilyCardModel(
                pan = card.pan.orEmpty(),
                cftId = LongUtils.toLongOrZero(card.cftId),
                cardState = card.cardState.orEmpty(),
                phone = card.phone.orEmpty(),
                // A missing balance still yields a model with zeroed amounts
                balanceModel = BalanceModel(
                    active = BonusEnterNumbers.unboxOrZero(card.balance?.active),
                    debt = BonusEnterNumbers.unboxOrZero(card.balance?.debt),
                    inactive = BonusEnterNumbers.unboxOrZero(card.balance?.inactive),
                    total = BonusEnterNumbers.unboxOrZero(card.balance?.total),
                ),
                lastUsed = card.lastUsed,
                canBeDeleted = card.canBeDeleted == true,
                cardType = card.cardType.orEmpty(),
            )
        },
        inviteModel = invite?.let { invite ->
            FamilyInviteStatus.getByText(invite.status.orEmpty())?.let { status ->
                InviteModel(
                    id = orZeroInt(invite.id),
                    creatAt = invite.creatAt,
                    isOriginator = invite.isOriginator == true,
                    inviteCreationDate = invite.inviteCreationDate,
                    participantUserFamilyModel = invite.participantUser.toUserFamilyModel(),
                    originatorUserFamilyModel = invite.originatorUser.toUserFamilyModel(),
                    status = status,
                )
            }
        }
    )
}

/**
 * A null response gives a null user rather than a blank one, so callers can still tell a missing
 * participant from an empty one. The name parts stay nullable, while id, phone, email and gender
 * default to empty strings.
 */
fun UserFamilyResponse?.toUserFamilyModel(): UserFamilyModel? {
    return this?.let { user ->
        UserFamilyModel(
            id = user.id.orEmpty(),
            nameModel = NameModel(
                first = user.name?.first,
                middle = user.name?.middle,
                last = user.name?.last,
            ),
            phone = user.phone.orEmpty(),
            email = user.email.orEmpty(),
            gender = user.gender.orEmpty(),
        )
    }
}

/** The repositories' handle on the mapping above. */
class FamilyMapper {
    /**
     * Holds no state, so one instance can be reused for every mapping.
     */
    fun toFamilyModel(response: FamilyResponse): FamilyModel = response.toFamilyModel()
}
