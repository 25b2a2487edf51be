/*
 * Returned by AuthRepository.registerUser. The card is either created, with a flag for whether an
 * older card was replaced, skipped, or in one of the grouped UserCardStatus states.
 */
package ru.melvilor.dmbonus.authorization.domain.model.user

sealed interface UserCardResult {

    data class Created(val oldCardReplaced: Boolean) : UserCardResult

    object Skipped : UserCardResult

    sealed interface UserCardStatus : UserCardResult {

        object Idle: UserCardStatus

        object Loading : UserCardStatus

        object Ready : UserCardStatus

        object Blocked : UserCardStatus

        object Cancelled : UserCardStatus

        object Expired : UserCardStatus

        object Disabled : UserCardStatus
    }
}
