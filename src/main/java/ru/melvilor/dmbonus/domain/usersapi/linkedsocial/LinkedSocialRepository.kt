/*
 * Defines how the user's linked social accounts are linked, unlinked and listed. Results come back
 * as RxJava Single and Completable streams, so nothing runs until a caller subscribes, and
 * failures arrive through the stream's error channel.
 */
package ru.melvilor.dmbonus.domain.usersapi.linkedsocial

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.SocialLinkedModel
import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model.LinkedSocial
import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model.LinkedSocialStatus

interface LinkedSocialRepository {

    fun linkSocial(model: SocialLinkedModel): Single<LinkedSocialStatus>

    fun unlinkSocial(socialToken: String): Completable

    fun getLinkedSocial(): Single<List<LinkedSocial>>
}
