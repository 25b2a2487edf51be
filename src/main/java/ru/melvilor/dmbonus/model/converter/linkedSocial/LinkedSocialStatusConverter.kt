/*
 * Maps social-account link results to LinkedSocialStatus. fromError turns an error code into
 * Failure, AlreadyLiked or Unknown, and fromResponse turns an ok status into Success.
 */
package ru.melvilor.dmbonus.model.converter.linkedSocial

import ru.melvilor.dmbonus.model.domain.linkedsocial.LinkedSocialStatus
import ru.melvilor.dmbonus.model.transport.linkedsocial.LinkedSocialError
import ru.melvilor.dmbonus.model.transport.linkedsocial.SocialLinkedResponse

internal class LinkedSocialStatusConverter {

    /**
     * For reserved, the access token and uid are passed on from data, and each is null when data
     * is missing.
     */
    fun fromError(linkedSocialError: LinkedSocialError): LinkedSocialStatus =
        when (linkedSocialError.error) {
            "token_invalid" -> LinkedSocialStatus.Error.Failure
            "reserved" -> LinkedSocialStatus.Error.AlreadyLiked(
                linkedSocialError.data?.accessToken,
                linkedSocialError.data?.uid
            )
            else -> LinkedSocialStatus.Unknown
        }

    /**
     * Any status other than exactly ok is Unknown; Success carries the token and uid, which may be
     * null.
     */
    fun fromResponse(socialLinkedResponse: SocialLinkedResponse): LinkedSocialStatus =
        if (socialLinkedResponse.status == "ok") {
            LinkedSocialStatus.Success(
                socialLinkedResponse.data?.accessToken,
                socialLinkedResponse.data?.uid
            )
        } else {
            LinkedSocialStatus.Unknown
        }
}
