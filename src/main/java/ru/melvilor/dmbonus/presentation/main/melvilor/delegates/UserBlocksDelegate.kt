/*
 * Keeps a LiveData list of user block items in step with the user's authorization state. On
 * construction it subscribes to the authorization stream through safeSubscribe. Each emitted flag
 * is turned into items by the mapper and published, and isProcessed turns true with the first
 * list. onCleared releases the subscription through the disposable delegate.
 */
package ru.melvilor.dmbonus.presentation.main.melvilor.delegates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melvilor.recycli.adapters.RecyclerItem

import auth.AuthStateInteractor

import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost

import ru.melvilor.dmbonus.ext.applySchedulers

import kotlin.reflect.KMutableProperty0

import ru.melvilor.dmbonus.mapper.userblock.UserBlocksMapper

class UserBlocksDelegate(
    private val authStateInteractor: AuthStateInteractor,
    private val userBlocksMapper: UserBlocksMapper,
) : DisposableHost {

    var isProcessed = false

    private fun generateUserBlocksState(isUserAuthorized: Boolean) {
        isProcessed = true
        // LiveData.value may only be set on the main thread, so emissions must arrive there.
        _userBlocksState.value = userBlocksMapper.generateUserBlocksStates(isUserAuthorized)
    }

    private fun observeIsUserAuthorized() {
        isProcessed = false
        safeSubscribe {
            // onError and onComplete are left to their defaults (mask 3)
            hw.a_2.i(
                authStateInteractor
                    .observeIsAuthorized()
                    .applySchedulers(),
                null,
                null,
                ::generateUserBlocksState,
                3,
            )
        }
    }

    private val disposableDelegate = DisposableDelegate()

    override val compositeDisposable: pv.b_2
        get() = disposableDelegate.compositeDisposable
    override var loadDisposable: pv.d_2?
        get() = disposableDelegate.loadDisposable
        set(value) {
            disposableDelegate.loadDisposable = value
        }

    override fun safeSubscribe(
        disposableProperty: KMutableProperty0<pv.d_2?>?,
        disposableSource: () -> pv.d_2,
    ) = disposableDelegate.safeSubscribe(disposableProperty, disposableSource)

    private val _userBlocksState = MutableLiveData<List<RecyclerItem>>()
    val userBlocksState: LiveData<List<RecyclerItem>> = _userBlocksState

    /**
     * Placed after disposableDelegate and _userBlocksState so both exist before the subscription
     * starts and the first emission writes state.
     */
    init {
        observeIsUserAuthorized()
    }

    fun onCleared() = disposableDelegate.clear()
}
