/*
 * Holds one linked social account record; its type may be null.
 */
package ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model

data class LinkedSocial(
    val id: String,
    val uid: String,
    val type: LinkedSocialType?
)
