/*
 * Wraps BonusApi calls with token handling, reading the access and refresh tokens from
 * AppPreferences on each use. For FAQ loading, a response code that marks the token as stale
 * becomes an error. The error triggers one blocking refresh under a class-wide lock, then a
 * resubscription. A refresh that comes back with error set throws JwtTokenDiscreditedException,
 * which ends the stream. checkCard and loadFaqData pass through handleResponseCode, and the promo
 * calls go straight to the API.
 */
package ru.melvilor.dmbonus.network.bonus

import ru.melvilor.dmbonus.preferences.AppPreferences
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.TimeUnit
import ru.melvilor.dmbonus.model.bonus.Response
import ru.melvilor.dmbonus.model.error.ExpiredJwtToken
import ru.melvilor.dmbonus.model.error.JwtTokenDiscreditedException
import ru.melvilor.dmbonus.network.bonus.request.CardNumberRequest
import ru.melvilor.dmbonus.network.bonus.request.RefreshRequest
import ru.melvilor.dmbonus.network.bonus.response.TokenResponse
import ru.melvilor.dmbonus.network.handleResponseCode

class BonusApiClient(
    private val bonusApi: BonusApi,
    private val dmPreferences: AppPreferences,
) {

    /**
     * When set, it receives true after a successful refresh. It is reset to null on either
     * outcome, so each subject gets at most one signal.
     */
    private var tokenSubject: Subject<Boolean>? = null
    private fun getAccessToken() = dmPreferences.getString("accessToken", "")
    private fun getRefreshToken() = dmPreferences.getString("refreshToken", "")
    /**
     * Code 2003 is the only value retryOnExpiredToken treats as needing a refresh.
     */
    private fun Response.needRefresh() = (this.code) == 2003

    /**
     * blockingGet runs the request on the calling thread while the class lock is held. A throw
     * here ends the retry handler's flatMap with that error.
     */
    private fun refreshToken() {
        synchronized(BonusApiClient::class) {
            bonusApi.refreshToken(RefreshRequest(getRefreshToken())).blockingGet().let {
                if (it.error) {
                    tokenSubject = null
                    // The !! throws NullPointerException if an error response carries no code.
                    when (it.code!!) {
                        104 -> throw JwtTokenDiscreditedException(message = "${it.code} ${it.message}", suggestion = it.suggestion)
                        else -> {
                            throw JwtTokenDiscreditedException(message = "${it.code} ${it.message}", suggestion = it.suggestion)
                        }
                    }
                } else {
                    // Tokens are saved before the subject is notified, so a listener reading
                    // preferences sees the new ones.
                    saveTokens(it)
                    tokenSubject?.onNext(true)
                    tokenSubject = null
                }
            }
        }
    }

    // Turns an expired-token response into an error and retries once after refreshing the token
    @Synchronized
    private fun <T : Response> retryOnExpiredToken(source: Single<T>): Single<T> {
        // This is captured when the Single is assembled. It is compared later to skip the refresh
        // if another caller has already replaced the token.
        val accessToken = getAccessToken()
        return source.flatMap {
            if (it.needRefresh()) {
                Single.error(
                    ExpiredJwtToken()
                )
            } else {
                Single.just(it)
            }
        }.toFlowable()
            .retryWhen {
                // A fresh counter is created per subscription, allowing exactly one retry. A
                // second ExpiredJwtToken or any other error is passed on and ends the stream.
                var retryCount = 0
                (it as Flowable<Any>).observeOn(Schedulers.trampoline())
                    .flatMap<Any> { error: Any ->
                        synchronized(BonusApiClient::class) {
                            if (error is ExpiredJwtToken && retryCount < 1) {
                                retryCount++
                                if (accessToken == getAccessToken()) refreshToken()
                                // Emitting an item makes retryWhen resubscribe to source.
                                return@flatMap Single.just(1).toFlowable()
                            }
                        }
                        return@flatMap Single.error<Any>(error as Throwable).toFlowable()
                    }
            }
            .singleOrError()
    }

    private fun saveTokens(model: TokenResponse) {
        dmPreferences.setTokens(model.accessToken, model.refreshToken)
    }

    /**
     * Results arrive 300 ms later on the computation scheduler. Passing true also delays errors by
     * the same amount.
     */
    fun checkCard(body: CardNumberRequest) =
        bonusApi.checkCard("token.public", body)
            .delay(300, TimeUnit.MILLISECONDS, Schedulers.computation(), true)
            .handleResponseCode()

    /**
     * Unlike refreshToken, this takes no lock and leaves tokenSubject alone. defer reads the
     * current refresh token on each subscription.
     */
    fun getToken(): Single<String> {
        return Single.defer {
            bonusApi.refreshToken(RefreshRequest(getRefreshToken()))
                .doOnSuccess {
                    // Throwing in doOnSuccess turns an error response into onError. Tokens are
                    // saved and mapped only when error is false.
                    if (it.error) throw JwtTokenDiscreditedException(message = "${it.code} ${it.message}", suggestion = it.suggestion)
                    saveTokens(it)
                }
                .map {
                    it.accessToken
                }
        }

    }

    /**
     * defer makes the retry call getAccessToken again, so the resent request carries the freshly
     * saved token.
     */
    fun loadFaqData() = retryOnExpiredToken(
                    Single.defer { bonusApi.loadFaqData(getAccessToken()) }
                ).handleResponseCode()

    /**
     * The promo calls send no token and bypass both the retry and handleResponseCode.
     */
    fun loadPromo(id: Long) = bonusApi.loadPromo(id)

    fun loadPromoList() = bonusApi.loadPromoList()

}
