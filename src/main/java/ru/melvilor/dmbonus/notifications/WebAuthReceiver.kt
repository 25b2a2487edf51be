/*
 * Receives the web-auth notification button broadcasts, dismisses the notification they came from,
 * and confirms or declines the request through WebAuthRepository. The repository call runs on the
 * io scheduler, and its result reaches the main thread. There WebAuthConfirmedAction,
 * WebAuthDeclinedAction or WebAuthErrorAction show a snackbar through nav. Each subscription is
 * registered via safeSubscribe, and every ViewModelDisposables member forwards to a single
 * DisposableManager.
 */
package ru.melvilor.dmbonus.notifications

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlin.reflect.KMutableProperty0
import ru.melvilor.dmbonus.domain.usersapi.authapi.webauth.WebAuthRepository
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.ActivityNavigator
import ru.melvilor.dmbonus.utils.DisposableManager
import ru.melvilor.dmbonus.utils.ViewModelDisposables
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class WebAuthReceiver: HiltBroadcastReceiver(), ViewModelDisposables {

    companion object {
        const val DEFAULT_ID = 0
    }

    @Inject
    lateinit var app: Application

    @Inject
    lateinit var resManager: ResourceProvider

    @Inject
    lateinit var nav: AppNavigator

    @Inject
    lateinit var navApplication: ActivityNavigator

    @Inject
    lateinit var authRepository: WebAuthRepository

    /**
     * Holds this receiver's disposables; compositeDisposable, loadDisposable, onCleared and
     * safeSubscribe all forward to it.
     */
    private val subscriptions: DisposableManager = DisposableManager()

    override val compositeDisposable: CompositeDisposable
        get() = subscriptions.compositeDisposable

    override var loadDisposable: Disposable?
        get() = subscriptions.loadDisposable
        set(value) {
            subscriptions.loadDisposable = value
        }

    override fun onCleared() {
        subscriptions.onCleared()
    }

    override fun safeSubscribe(
        property: KMutableProperty0<Disposable?>?,
        disposableSource: () -> Disposable
    ) {
        subscriptions.safeSubscribe(property, disposableSource)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Runs before the @Inject lateinit fields, starting with app, are read below.
        super.onReceive(context, intent)
        val notificationManager = NotificationManagerCompat.from(app)

        // An intent without extras is ignored entirely, and the notification stays shown.
        intent.extras?.let { extras ->
            val notificationId = extras.getInt("NOTIFICATION_ID")
            // A missing NOTIFICATION_ID reads as 0, so notification 0 is the one cancelled.
            notificationManager.cancel(notificationId)

            // A missing REQUEST_ID becomes an empty string, which is still sent to the repository.
            val requestId = extras.getString("REQUEST_ID", "")

            // Only the confirmation action confirms; WEB_AUTH_CANCEL_ID and any other action
            // decline.
            when (intent.action) {
                "ru.melvilor.dmbonus.zoo.ACTION_WEB_CONFIRMATION_CANCEL" -> safeSubscribe(null) {
                    // The request runs on io, and its callbacks run on the main thread because
                    // they show UI; failures of either call go to WebAuthErrorAction.
                    authRepository.confirmWebAuthRequest(requestId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            WebAuthConfirmedAction(this)::invoke,
                            WebAuthErrorAction(this)::invoke
                        )
                }
                else -> safeSubscribe(null) {
                    authRepository.declineWebAuthRequest(requestId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            WebAuthDeclinedAction(this)::invoke,
                            WebAuthErrorAction(this)::invoke
                        )
                }
            }
        }
    }

}
