/*
 * Drives a two-tab notifications screen. A NotificationsDelegate is built with the navigator, the
 * auth interactor, the repository and the view model's scope, and it writes tab choices into
 * selectedTab through its callback. At construction it is asked to update, and its loading stream
 * is mirrored into loadingState. Separately, on a fresh start the launch arguments pick the
 * initial tab in selectedTabFlow, which is exposed read-only as selectedTabStream.
 */
package ru.melvilor.dmbonus.legacy.presentation.notificationscenter

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.model.notificationscenter.NotificationCenterPage
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.notifications.repository.NotificationsRepository
import ru.melvilor.dmbonus.notificationsscreen.presentation.util.NotificationsDelegate

class NotificationsCenterViewModel constructor(
    private val notificationsRepository: NotificationsRepository,
    nav: Navigator,
    authStateInteractor: AuthStateInteractor,
) : BaseViewModel() {

    private val notificationsDelegate = NotificationsDelegate(
        nav,
        authStateInteractor,
        notificationsRepository,
        viewModelScope, { selectedTab.value = it }
    )
    private var notificationsDisposable: Disposable? = null
    val selectedTab = MutableLiveData<Int>()
    val loadingState = MutableLiveData<Boolean>()
    private val selectedTabFlow = MutableStateFlow<Int?>(null)
    val selectedTabStream = selectedTabFlow.asStateFlow()

    init {
        safeSubscribe(null) {
            notificationsDelegate.update()
        }

        safeSubscribe(::notificationsDisposable) {
            notificationsDelegate.loadingState.subscribe {
                loadingState.value = it
            }
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // Skipped when restoring from saved state, so the arguments choose the tab only on first
        // launch.
        if (savedInstanceState == null) {
            // Example: a PAGE_ID_KEY equal to NotificationCenterPage.NOTIFICATIONS.id selects
            // index 1, and any other value, or no value, selects index 0.
            val pageIndex = if (arguments.getString("PAGE_ID_KEY") == NotificationCenterPage.NOTIFICATIONS.id) 1 else 0
            selectedTabFlow.value = pageIndex
        }
    }
}
