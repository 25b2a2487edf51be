/*
 * Identifies a linked social account's user by a uuid that may be null.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

data class SocialLinkedUserModel(
    val uuid: String?
)
