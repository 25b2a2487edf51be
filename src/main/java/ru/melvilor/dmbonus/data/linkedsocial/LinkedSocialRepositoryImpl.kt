/*
 * Implements the linked-social repository over UsersApi with RxJava. Linking and unlinking first
 * fetch the auth token from TokenRepository and then call the API with it, while listing passes no
 * token. linkSocial builds the request with LinkedSocialMapper and maps the raw response through
 * LinkSocialResponseMapper, which reads the public linkedSocialMapper field back from this
 * repository.
 */
package ru.melvilor.dmbonus.data.linkedsocial

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.SocialLinkedModel
import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.LinkedSocialRepository
import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model.LinkedSocial
import ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model.LinkedSocialStatus
import ru.melvilor.dmbonus.network.users.UsersApi
import ru.melvilor.dmbonus.network.users.model.requests.SocialLinkedRequest
import ru.melvilor.dmbonus.network.users.model.requests.SocialLinkedUser

class LinkedSocialRepositoryImpl(
    private val tokenRepository: TokenRepository,
    private val usersApi: UsersApi,
    val linkedSocialMapper: LinkedSocialMapper,
) : LinkedSocialRepository{

    override fun getLinkedSocial(): Single<List<LinkedSocial>> =
        usersApi.getLinkedSocial().flatMap(LinkedSocialListMapper())

    /**
     * A failed token fetch ends the Single with an error, whereas HTTP failures become a status in
     * the response mapper, and any failure other than a 400 gives Unknown.
     */
    override fun linkSocial(model: SocialLinkedModel): Single<LinkedSocialStatus> =
        tokenRepository.getTokenSingle().flatMap { authToken ->
            with(linkedSocialMapper){
                usersApi.linkSocial(
                    token = authToken,
                    body = SocialLinkedRequest(
                        type = model.type,
                        token = model.token,
                        site = model.site,
                        user = SocialLinkedUser(model.user?.uuid),
                        redirectUri = model.redirectUri,
                        oauth2 = model.oauth?.toRequest()
                    )
                )
            }
        }.map(LinkSocialResponseMapper(this))

    override fun unlinkSocial(socialToken: String): Completable = tokenRepository
        .getTokenSingle()
        .flatMapCompletable { authToken -> usersApi.unlinkSocial(authToken, socialToken) }
}
