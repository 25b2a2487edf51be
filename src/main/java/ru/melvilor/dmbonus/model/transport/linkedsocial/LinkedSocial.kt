/*
 * Pairs an id and uid with the social network type they belong to.
 */
package ru.melvilor.dmbonus.model.transport.linkedsocial

data class LinkedSocial(
    val id: String,
    val uid: String,
    val type: LinkedSocialType
)
