/*
 * Outcome of linking a social account: Success and AlreadyLiked carry an optional token and uid,
 * while Failure and Unknown carry none.
 */
package ru.melvilor.dmbonus.model.domain.linkedsocial

sealed class LinkedSocialStatus {

    data class Success(
        val accesToken: String?,
        val uid: String?
    ) : LinkedSocialStatus()

    /**
     * Groups the non-success outcomes, so callers can match any Error branch at once.
     */
    sealed class Error : LinkedSocialStatus() {
        data class AlreadyLiked(
            val accesToken: String?,
            val uid: String?
        ) : Error()

        object Failure: Error()
    }

    object Unknown : LinkedSocialStatus()
}
