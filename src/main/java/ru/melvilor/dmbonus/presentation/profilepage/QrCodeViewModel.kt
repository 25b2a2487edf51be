/*
 * Logs the QR code screen to analytics on start, opens support, logs the user out and exposes
 * authorization state as LiveData fed from an Rx stream. Each subscription keeps its own
 * Disposable field and is started by passing that property reference to safeSubscribe from
 * BaseViewModel.
 */
package ru.melvilor.dmbonus.presentation.profilepage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.auth.LogoutInteractor

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.presentation.BaseViewModel

import ru.melvilor.dmbonus.ext.applySchedulers

import ru.melvilor.dmbonus.analytics.Analytics

class QrCodeViewModel(
    private var authStateInteractor: AuthStateInteractor,
    val nav: Navigator,
    private val analytics: Analytics,
    private val logoutInteractor: LogoutInteractor
) : BaseViewModel() {

    /**
     * Written only by refreshLogged and exposed read-only through isAuthorized; it holds no value
     * until the first emission.
     */
    private val _isAuthorized = MutableLiveData<Boolean>()

    fun gotoSupport() {
        nav.openSupport()
    }

    fun isAuthorized() : LiveData<Boolean> = _isAuthorized

    override fun start() {
        analytics.trackQrCodeScreen()
    }

    private var logoutDisposable: Disposable? = null

    /**
     * The first subscribeBy lambda is the error handler, so nav.pop() runs only after logout
     * completes and only when gotoBack is true.
     */
    fun logout(gotoBack: Boolean) {
        safeSubscribe(::logoutDisposable) {
            logoutInteractor.logout().applySchedulers().subscribeBy({
            }, {
                if (gotoBack) nav.pop()
            })
        }
    }

    private var authStateDisposable: Disposable? = null

    /**
     * Passes each emission to setValue, which LiveData allows only on the main thread, so
     * applySchedulers must deliver results there.
     */
    fun refreshLogged() {
        safeSubscribe(::authStateDisposable) {
            authStateInteractor.authState.observeIsAuthorized().applySchedulers()
                .subscribeBy(onNext = _isAuthorized::setValue)
        }
    }
}
