/*
 * One test writes a notification row straight into the app database, starts MainActivity with no
 * link, then hands it a /notifications link as a new intent and reads the screen's texts. The
 * other binds a NotificationTabListView twice with the same tab count. It then checks that the
 * second state's labels and callback are the ones in effect.
 */
package ru.melvilor.dmbonus.notifications

import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.notifications.api.data.db.entity.NotificationEntity
import ru.melvilor.dmbonus.notifications.ui.NotificationTabListItem.State
import ru.melvilor.dmbonus.notifications.ui.NotificationTabListItem.TabModel
import ru.melvilor.dmbonus.notifications.ui.NotificationTabListView
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.zoo.R

/** A push the app kept in its database shows in the list that /notifications opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class NotificationsListTest {

    @Test
    fun keptPushShowsInTheList() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        // The DAO is taken from the app's generated component rather than built in the test.
        val dao = (app.generatedComponent() as AppComponentImpl).databaseProvider.get().getNotificationsDao()
        // runBlocking makes the insert finish before the activity is built.
        runBlocking { dao.insertNotification(NotificationEntity("push-1", 1, System.currentTimeMillis(), "promo", "action", "Скидка на корм", "Только до воскресенья", "", false, null)) }

        // The activity starts and settles with no link first, so the link below arrives at a
        // running activity through newIntent, not at launch.
        val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
        StartApp.settle(1000)
        controller.newIntent(StartApp.intent("https://petstore.example/notifications"))
        StartApp.settle()

        assertEquals(R.id.global_notification_list, controller.get().navController?.currentDestination?.id)
        // Texts are read from the whole decor view, and the list of them is the failure message.
        val texts = StartApp.texts(controller.get().window.decorView)
        assertTrue(texts.toString(), "Скидка на корм" in texts && "Только до воскресенья" in texts)
    }

    @Test
    fun tabsReboundWithTheSameCountShowAndReportTheNewFilters() {
        // The application context is wrapped in AppTheme so the view is built with the app's
        // theme.
        val tabs = NotificationTabListView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val picked = mutableListOf<Any?>()
        // Both states have two tabs; the second swaps the promo tab for the order tab and brings a
        // callback that records what it gets.
        tabs.bindState(State("tabs", values = listOf(TabModel("all", "Все", "all"), TabModel("promo", "Акции", "promo")), onSelected = {}))
        tabs.bindState(State("tabs", values = listOf(TabModel("all", "Все", "all"), TabModel("order", "Мои заказы", "order")), onSelected = { picked += it }))

        // Selecting index 1 must use the second binding: the label reads "Мои заказы", and picked
        // holds only "order", so the first state's empty callback no longer fires.
        tabs.onTabSelected(tabs.getTabAt(1)!!)
        assertEquals("Мои заказы", (tabs.getTabAt(1)!!.customView as TextView).text.toString())
        assertEquals(listOf<Any?>("order"), picked)
    }
}
