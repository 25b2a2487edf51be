/*
 * Robolectric tests of the two support entry points under a plain HostApp. The first test sets up
 * a signed-in session before the activity exists. The backend maps a session id to user u-1, the
 * app's cookie store gets the matching cookie for the backend URL, and the auth storage is marked
 * logged in; then the feedback link opens the support centre. The second test walks the profile
 * tab's list to the feedback row, opens the channels sheet, and checks the intent that the VK row
 * starts.
 */
package ru.melvilor.dmbonus.feedback

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpCookie
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.cabinet.presentation.feedback.FeedbackFragment as CabinetFeedbackFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.feedbackbutton.FeedbackButtonView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.uikit.tilemenu.TileMenuItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend

/**
 * The support link (/feedback, as the basket's and the order's support buttons open it) shows the chat row over the
 * order FAQ, and the chat row opens the help desk chat; the profile's feedback row shows the channels sheet, whose
 * VK row hands the messenger's address to an outside app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class SupportCentreTest {

    @Test
    fun supportCentreChatRowOpensTheChat() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        // These three steps together make the app signed in: the backend accepts "s-help" as u-1's
        // session, the cookie sends it with requests to the backend, and setLoggedIn marks the app
        // side. All three come before buildActivity, so the first screen loads as that user.
        app.backend.state.sessions["s-help"] = "u-1"
        // With path "/" the cookie goes with requests to every path on the backend host. Version 0
        // makes it a plain, old-style cookie.
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-help").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)

        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/feedback/")).setup().get()
        StartApp.settle(2000)

        // The support link must land on the support centre destination of the second navigation
        // graph.
        assertEquals(R.id.global_nav2_support_center, activity.navController?.currentDestination?.id)
        val list = activity.findViewById<RecyclerView>(R.id.feedback_list)
        assertTrue(StartApp.texts(list).toString(), "Как отследить заказ?" in StartApp.texts(list))
        // The chat row is the only tile whose texts contain the localized chat string; single
        // fails otherwise.
        views(list).filterIsInstance<TileMenuItemView>().single { activity.getString(R.string.chat) in StartApp.texts(it) }.performClick()
        StartApp.settle(2000)

        assertEquals(R.id.global_new_chat, activity.navController?.currentDestination?.id)
    }

    @Test
    fun profileFeedbackSheetVkRowOpensTheMessenger() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        StartApp.settle(1000)
        // Setting selectedItemId switches the bottom navigation to the profile tab as a tap would,
        // including its item-selected listener.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_profile
        StartApp.settle(1000)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.feedback)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle(1000)
        // single without a predicate: exactly one cabinet FeedbackFragment may be present.
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<CabinetFeedbackFragment>().single()

        val vk = activity.getString(R.string.feedback_vk)
        views(sheet.requireView()).filterIsInstance<FeedbackButtonView>().single { vk in StartApp.texts(it) }.performClick()
        StartApp.settle(500)

        // nextStartedActivity returns the oldest intent started through the application that has
        // not been consumed yet. If nothing was started, the safe calls give null and the
        // comparison fails.
        assertEquals("https://vk.com/im?sel=-10000000", shadowOf(activity.application).nextStartedActivity?.data?.toString())
    }
}
