package ru.melvilor.dmbonus.promocodes

import android.Manifest
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import java.net.HttpCookie
import java.net.URI
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.PromocodesFragment
import ru.melvilor.dmbonus.promocodes.presentation.promocodes.dialog.NewPromocodeInfoDialog
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.notificationauthorization.NotificationAuthorizationItemView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend
import stubs.backend.auth

/** The host with the notice about disabled pushes on among the debug menu's local flag values, as a tester sets it. */
class DisabledPushHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.NotificationAboutDisabledPush.key, true)
            .commit()
        super.onCreate()
    }
}

/** The host with the promocodes' activation by link on among the debug menu's local flag values. */
class OfflineActivateHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.OfflineActivatePromoCodes.key, true)
            .commit()
        super.onCreate()
    }
}

/**
 * The profile's promocodes row opens the list: the store's active codes and the signed-in user's own;
 * a tap on a code opens its sheet. The profile tab's badge counts the user's new codes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class PromocodesTest {

    private val app = RuntimeEnvironment.getApplication() as HostApp

    @Test
    fun profileRowShowsTheStoresAndTheUsersCodesAndACodesSheet() {
        online()
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        signIn(activity)
        // The profile loaded the user's codes: the profile tab counts the new one (ANNA15; STORE300 is not activated).
        val badge = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).getBadge(R.id.top_nav_graph_profile)
        assertEquals(1, badge?.takeIf { it.isVisible }?.number)

        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.cabinet_main_promocodes)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle(3000)

        val screen = fragments(activity.supportFragmentManager.fragments).single { it is PromocodesFragment && it.isResumed }
        val list = views(screen.requireView()).filterIsInstance<RecyclerView>().single { it.id == R.id.promocodes_recycler }
        val shown = (0 until list.adapter!!.itemCount).flatMap { position ->
            list.scrollToPosition(position)
            StartApp.settle(100)
            StartApp.texts(list)
        }
        listOf("WELCOME10", "ANNA15").forEach { code -> assertTrue("$code in $shown", shown.any { code in it }) }
        assertTrue(shown.none { "OLDCODE" in it })

        // A tap on the user's code opens its sheet.
        (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            StartApp.settle(100)
            views(list).filterIsInstance<PromoCodeItemView>().firstOrNull { "ANNA15" in StartApp.texts(it) }
        }.performClick()
        StartApp.settle(3000)
        val shownNow = fragments(activity.supportFragmentManager.fragments)
        assertTrue(shownNow.toString(), shownNow.any { it is NewPromocodeInfoDialog && it.isAdded })
    }

    /** With the app's notifications off, the list's notice asks for the notification permission on its own screen. */
    @Test
    @Config(application = DisabledPushHostApp::class)
    fun noticeOfDisabledPushesAsksForThePermission() {
        online()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
        signIn(activity)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.cabinet_main_promocodes)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle(3000)

        val notice = views(activity.findViewById(R.id.promocodes_recycler)).filterIsInstance<NotificationItemView>().single()
        assertTrue(StartApp.texts(notice).toString(), activity.getString(R.string.notification_about_disabled_push_promocodes) in StartApp.texts(notice))
        notice.findViewById<View>(R.id.uikit_notification_item_view_clickable).performClick()
        StartApp.settle()

        assertEquals(R.id.global_request_permission, activity.navController?.currentDestination?.id)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
    }

    /** Signed out, the list opened by its deep link asks the user to sign in for personal codes. */
    @Test
    fun signedOutListAsksToSignInForPersonalCodes() {
        online()
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/promocodes/")).setup().get()
        StartApp.settle()

        val notice = views(activity.findViewById(R.id.promocodes_recycler)).filterIsInstance<NotificationAuthorizationItemView>().single()
        assertTrue(StartApp.texts(notice).toString(), activity.getString(R.string.personal_promocode_not_authorized) in StartApp.texts(notice))
    }

    /** Signed in, the activation link activates the user's personal codes at the stand-in; the list it opens then shows the new one. */
    @Test
    @Config(application = OfflineActivateHostApp::class)
    fun activationLinkActivatesThePersonalCodesAndListsThem() {
        online()
        val component = app.generatedComponent() as AppComponentImpl
        app.backend.state.sessions["s-promo"] = "u-1"
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-promo").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/promocodes/activate/")).setup().get()
        StartApp.settle()

        val code = app.backend.state.list("personalPromocodes").map { it.asJsonObject }.single { it["code"].asString == "STORE300" }
        assertEquals(true, code["activated"].asBoolean)
        val list = activity.findViewById<RecyclerView>(R.id.promocodes_recycler)
        val shown = (0 until list.adapter!!.itemCount).flatMap { position ->
            list.scrollToPosition(position)
            StartApp.settle(100)
            StartApp.texts(list)
        }
        assertTrue(shown.toString(), shown.any { "STORE300" in it })
    }

    /** The device is on a Wi-Fi network that reaches the internet (the app reads the store offline otherwise). */
    private fun online() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }
}
