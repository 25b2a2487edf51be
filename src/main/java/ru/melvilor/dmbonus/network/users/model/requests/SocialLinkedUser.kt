/*
 * Holds an optional uuid, sent as the user object of SocialLinkedRequest.
 */
package ru.melvilor.dmbonus.network.users.model.requests

data class SocialLinkedUser(val uuid: String?)
