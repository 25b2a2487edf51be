/*
 * Only type is required; token, site and user may each be null.
 */
package ru.melvilor.dmbonus.model.transport.linkedsocial

data class SocialLinkedRequest(
    val type: String,
    val token: String?,
    val site: String?,
    val user: SocialLinkedUser?
)
