/*
 * Backs the notifications center screen: it builds the toolbar state, tracks the number of new
 * notifications, and exposes the total count and a one-shot refresh flag as LiveData. Two
 * repository streams start in init. One feeds newNotificationsCount and rebuilds the toolbar, and
 * the other publishes countNotifications. The toolbar's right icon opens a popup whose item calls
 * markAllAsViewed on the repository. After that call succeeds, updateNotificationsScreen stays
 * true until the screen calls resetUpdateNotificationsScreen.
 */
package ru.melvilor.dmbonus.presentation.notificationscenter

import android.view.View
import android.widget.PopupMenu
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import auth.AuthStateInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.nav.Navigator
import repository.NotificationsRepository
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class NotificationsCenterViewModel(
    private val nav: Navigator,
    private val notificationsRepository: NotificationsRepository,
    private var authStateInteractor: AuthStateInteractor,
) : BaseViewModel() {

    private val _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    val toolbarState: LiveData<DmToolbar.ToolbarState>
        get() = _toolbarState

    val countNotifications = MutableLiveData<Int>()
    val updateNotificationsScreen = MutableLiveData<Boolean?>()

    /**
     * Holds the last value from observeNewNotificationsCount and is read by both updateToolbar and
     * showPopupMenu; it starts at 0, so the first toolbar has no right icon.
     */
    private var newNotificationsCount = 0

    internal var notificationsDisposable: Disposable? = null

    init {
        // Runs before the stream emits, so the toolbar has a state from the start, built with a
        // count of 0.
        updateToolbar()
        disposable {
            // retry() with no arguments resubscribes after any error without limit, so the count
            // stream keeps running. Results are applied on the main thread because LiveData.value
            // must be set there.
            notificationsRepository
                .observeNewNotificationsCount()
                .retry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { newCount ->
                        newNotificationsCount = newCount
                        // Rebuilds the whole toolbar state, so the right icon appears or
                        // disappears as the count crosses zero.
                        updateToolbar()
                    },
                    {  }
                )
        }

        loadNotificationsCount()
    }

    private fun gotoNotificationsSettings() {
        // Users who are not authorized are sent to authorization instead of settings.
        if (authStateInteractor.isAuthorized()) {
            nav.openNotificationSettings()
        } else {
            nav.openAuthorization()
        }
    }

    private fun loadNotificationsCount() {
        // The property reference to notificationsDisposable is passed along with the subscription
        // builder.
        safeSubscribe(::notificationsDisposable, {
            notificationsRepository
                .observeNotificationsCount()
                .retry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ count -> countNotifications.value = count }, { })
        })
    }

    private fun showPopupMenu(view: View) {
        val menu = PopupMenu(view.context, view)
        // The item is added only while newNotificationsCount is above 0.
        if (newNotificationsCount > 0) {
            menu.menu.add(MENU_ITEM_ID_0, MENU_ITEM_ID_0, 1,
                ru.melvilor.dmbonus.ui.R.string.notifications_menu_0
            )
        }
        // Returning true marks every click as handled.
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                MENU_ITEM_ID_0 -> viewAllNotifications()
                MENU_ITEM_ID_1 -> gotoNotificationsSettings()
            }
            true
        }
        menu.show()
    }

    private fun updateToolbar() {
        val hasNew = newNotificationsCount > 0
        // Example: with newNotificationsCount 3, hasNew is true, so the dots icon is shown and
        // tapping it calls showPopupMenu with the tapped view; with 0, both right-side fields are
        // null and nothing can be tapped.
        _toolbarState.value = DmToolbar.ToolbarState(
            iconLeft = ru.melvilor.dmbonus.zoo.R.drawable.dm_back_arrow,
            rightIconDrawable = if (hasNew) ru.melvilor.dmbonus.ui.R.drawable.ic_more_dots else null,
            iconLeftAction = { nav.pop() },
            rightIconAction = if (hasNew) ::showPopupMenu else null,
            type = DmToolbar.Type.ONE_LINE_LEFT
        )
    }

    private fun viewAllNotifications() {
        // The flag is set only after markAllAsViewed completes successfully.
        disposable {
            notificationsRepository
                .markAllAsViewed()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { updateNotificationsScreen.value = true },
                    {  }
                )
        }
    }

    /**
     * Clears the flag once the screen has handled it, so LiveData does not hand a stale true to an
     * observer that attaches later.
     */
    fun resetUpdateNotificationsScreen() {
        updateNotificationsScreen.value = null
    }

    companion object {
        private const val MENU_ITEM_ID_0 = 0
        private const val MENU_ITEM_ID_1 = 1
    }
}
