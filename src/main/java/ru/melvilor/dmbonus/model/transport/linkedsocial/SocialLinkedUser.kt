/*
 * Wraps one optional uuid, which serves as the user field of SocialLinkedRequest.
 */
package ru.melvilor.dmbonus.model.transport.linkedsocial

data class SocialLinkedUser(
    val uuid: String?
)
