/*
 * Gives Single, Observable and Completable the same handleCabinetAuth step. An error is compared
 * by equality with UnauthorizedError. On a match, a logout is started and navigation moves to
 * forced logout. Any error, matched or not, is then re-emitted unchanged.
 */
package ru.melvilor.dmbonus.presentation.handler.auth

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy

import logout.LogoutInteractor

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.model.error.UnauthorizedError

import ru.melvilor.dmbonus.ext.applySchedulers

import rxutils.safe

/** При UnauthorizedError в кабинетных запросах выполняется выход,
 * сама ошибка пробрасывается дальше
 */

fun <T : Any> Single<T>.handleCabinetAuth(
    nav: Navigator,
    logoutInteractor: LogoutInteractor
): Single<T> =
    onErrorResumeNext { error ->
        if (error == UnauthorizedError) {
            unAuthorize(nav, logoutInteractor)
        }

        Single.error(error)
    }

fun <T : Any> Observable<T>.handleCabinetAuth(
    nav: Navigator,
    logoutInteractor: LogoutInteractor
): Observable<T> =
    onErrorResumeNext { error ->
        if (error == UnauthorizedError) {
            unAuthorize(nav, logoutInteractor)
        }

        Observable.error(error)
    }

fun Completable.handleCabinetAuth(
    nav: Navigator,
    logoutInteractor: LogoutInteractor
): Completable =
    onErrorResumeNext { error ->
        if (error == UnauthorizedError) {
            unAuthorize(nav, logoutInteractor)
        }

        Completable.error(error)
    }

/**
 * The logout is fire-and-forget. The merged Completable gets schedulers applied and is subscribed
 * with no handlers. Navigation runs at once, without waiting for the logout to finish.
 */
private fun unAuthorize(nav: Navigator, logoutInteractor: LogoutInteractor) {
    // mergeWith subscribes to the repository logout and the after-logout work together, so they
    // run concurrently rather than one after the other.
    logoutInteractor.vkAuthRepository.logout().safe()
        .mergeWith(logoutInteractor.authInteractor.doThingsAfterLogout())
        .applySchedulers()
        .subscribeBy()

    nav.onForceLogout()
}
