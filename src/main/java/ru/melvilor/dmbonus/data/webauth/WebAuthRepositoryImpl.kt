/*
 * Handles web sign-in requests over the users auth API. Each operation first fetches a token from
 * TokenRepository and then calls the API with it. Reading maps the first listed request into
 * WebAuthModel. Confirming and declining check the returned status and turn it into a Completable.
 * Errors are converted to WebAuthException: HTTP 404 becomes Invalid, and anything else is wrapped
 * in Other.
 */
package ru.melvilor.dmbonus.data.webauth

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.authapi.webauth.WebAuthRepository
import ru.melvilor.dmbonus.domain.usersapi.authapi.webauth.model.WebAuthInfoModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.webauth.model.WebAuthModel
import ru.melvilor.dmbonus.model.error.WebAuthException
import ru.melvilor.dmbonus.network.users.UsersAuthApi

class WebAuthRepositoryImpl(
    private val tokenRepository: TokenRepository,
    private val usersAuthApi: UsersAuthApi,
    private val webAuthMapper: ru.melvilor.dmbonus.data.webauth.WebAuthConstants
) : WebAuthRepository {

    override fun getLastWebAuthRequest(): Single<WebAuthModel> = tokenRepository.getTokenSingle()
        .flatMap { token ->
            usersAuthApi.getWebAuthRequests(token)
        }
        .map {
            // first() throws NoSuchElementException on an empty list, which fails the Single; only
            // a null list reaches the empty-string defaults below.
            val webRequest = it.requests?.first()
            WebAuthModel(
                id = webRequest?.id ?: "",
                status = webRequest?.status ?: "",
                authDate = webRequest?.authDate ?: "",
                info = WebAuthInfoModel(
                    browser = webRequest?.info?.browser
                )
            )
        }

    /**
     * A response whose status is not "confirmed" raises Invalid in ConfirmResultMapper. The
     * handler below then wraps that error as Other(Invalid), because it is not an HttpException.
     */
    override fun confirmWebAuthRequest(requestId: String): Completable = tokenRepository.getTokenSingle()
        .flatMap { token ->
            usersAuthApi.confirmWebAuthRequest(token, requestId)
        }
        .map(IsConfirmedStatus)
        .flatMapCompletable(ConfirmResultMapper())
        .onErrorResumeNext { e ->
            Completable.error(
                if ((e as? HttpException)?.code() == 404) {
                    WebAuthException.Invalid
                } else {
                    WebAuthException.Other(e)
                }
            )
        }

    /**
     * Follows the same steps as confirm, with IsDeclinedStatus and DeclineResultMapper, so a
     * non-declined status also ends as Other(Invalid).
     */
    override fun declineWebAuthRequest(requestId: String): Completable = tokenRepository.getTokenSingle()
        .flatMap { token ->
            usersAuthApi.declineWebAuthRequest(token, requestId)
        }
        .map(IsDeclinedStatus)
        .flatMapCompletable(DeclineResultMapper())
        .onErrorResumeNext { e ->
            Completable.error(
                if ((e as? HttpException)?.code() == 404) {
                    WebAuthException.Invalid
                } else {
                    WebAuthException.Other(e)
                }
            )
        }

}
