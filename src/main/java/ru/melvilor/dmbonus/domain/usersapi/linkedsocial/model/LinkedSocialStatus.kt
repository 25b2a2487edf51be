/*
 * Models a link attempt's result as a closed hierarchy: Unknown, Success with an optional token
 * and uid, or an Error.
 */
package ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model

sealed class LinkedSocialStatus {

    object Unknown : LinkedSocialStatus()

    data class Success(
        val accesToken: String?,
        val uid: String?
    ) : LinkedSocialStatus()

    sealed class Error : LinkedSocialStatus() {
        /**
         * Carries the same optional token and uid fields as Success.
         */
        data class AlreadyLiked(
            val accesToken: String?,
            val uid: String?
        ) : Error()

        object Failure : Error()
    }
}
