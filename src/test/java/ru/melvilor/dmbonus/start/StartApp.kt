package ru.melvilor.dmbonus.start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VPN
import android.net.NetworkCapabilities.NET_CAPABILITY_TRUSTED
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/**
 * The README's start command (`mvn -B test -Dtest=StartApp [-Ddeeplink=URL]`): starts the backend
 * stand-in and the app (HostApp), then MainActivity from its launcher intent, or from a VIEW intent with
 * the deep link given; prints the texts the screen shows and writes target/start.png, then stops.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class, qualifiers = "w360dp-h760dp-port-xhdpi") // a phone's screen, 720x1520
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent(System.getProperty("deeplink"))).setup().get()
        settle()
        val root = activity.window.decorView
        println("--- the screen shows:")
        texts(root).forEach(::println)
        val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        File("target/start.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("--- screenshot: target/start.png")
    }

    companion object {
        /** The launcher's intent, or a link opened as a device delivers it. */
        fun intent(deepLink: String?): Intent = if (deepLink.isNullOrBlank()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).addCategory(Intent.CATEGORY_BROWSABLE)
        }

        /** Runs the main thread until the answers of the backend stand-in have been shown. */
        fun settle(millis: Long = 3000) {
            val end = System.currentTimeMillis() + millis
            // The paused looper's clock moves only when told: each step lets 50 ms pass for it too,
            // so delayed work on the main thread (a retry after a delay) comes due.
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(50)
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        /**
         * Settles until [done] holds (a look that fails counts as not yet), at most 60 more half seconds: CI's forks run
         * slower, most of all in the first test of a fork, whose JVM is still cold.
         */
        fun settleUntil(done: () -> Boolean) {
            repeat(60) { if (runCatching(done).getOrDefault(false)) return else settle(500) }
        }

        /** Whether the app holds a signed-in session: the sign-in's last step (after the user's data came) sets it. */
        fun signedIn() = ((RuntimeEnvironment.getApplication() as HostApp).generatedComponent() as AppComponentImpl).authSessionStorageProvider.get().isLoggedIn()

        /**
         * The device goes online, as its network tells those who wait for one (WorkManager's workers that need a
         * connection); Robolectric's device has none.
         */
        fun goOnline() {
            val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            val online = ShadowNetworkCapabilities.newInstance().also { caps ->
                listOf(NET_CAPABILITY_INTERNET, NET_CAPABILITY_NOT_RESTRICTED, NET_CAPABILITY_TRUSTED, NET_CAPABILITY_NOT_VPN, NET_CAPABILITY_VALIDATED)
                    .forEach { shadowOf(caps).addCapability(it) }
            }
            shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork, online) }
        }

        /**
         * Sign-in by phone as LoginTest takes it: profile tab, sign-in, a new phone, the number, the code the backend
         * stand-in sent; settles until the session is signed in. Each step waits (settleUntil) until what it acts on is on
         * the screen then on top.
         */
        fun signIn(activity: FragmentActivity) {
            settle(1000)
            activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_profile
            tapButton(activity, R.string.cabinet_main_login)
            tapButton(activity, R.string.auth_offer_new_phone_login_button)
            tapButton(activity, R.string.cabinet_auth_next)
            field(activity, R.id.global_authorization_enter_phone).setText("+7 999 000-00-01")
            tapButton(activity, R.string.proceed)
            val backend = (activity.application as HostApp).backend
            settleUntil { "79990000001" in backend.state.auth.sentCodes }
            field(activity, R.id.global_authorization_sms_code).setText(backend.state.auth.sentCodes.getValue("79990000001"))
            settleUntil { signedIn() }
            // The loads that follow the sign-in (the user's data on the profile) come.
            settle(2000)
        }

        /** The view of the screen on top of the main navigation's stack. */
        fun topView(activity: FragmentActivity): View = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last().requireView()

        /**
         * Whether [destination] is the navigation's current one and its screen the one on top: the navigation moves on
         * before the screens that it swaps have been swapped.
         */
        fun onTop(activity: FragmentActivity, @IdRes destination: Int): Boolean {
            val current = (activity as MainActivity).navController?.currentDestination ?: return false
            val screen = (current as? FragmentNavigator.Destination)?.className ?: (current as? DialogFragmentNavigator.Destination)?.className
            return current.id == destination && activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last().javaClass.name == screen
        }

        /** The first shown text field of the screen [destination], once that screen is on top (settling until then). */
        fun field(activity: FragmentActivity, @IdRes destination: Int): EditText {
            val field = { views(topView(activity)).filterIsInstance<EditText>().first { it.isShown } }
            settleUntil { onTop(activity, destination) && field().isShown }
            return field()
        }

        /**
         * A tap (down, up) on the shown button under [root] (by default the screen then on top) that shows [text], once
         * it takes taps (enabled, not loading), then settles: the button reacts to touches on its background, not clicks.
         */
        fun tapButton(activity: FragmentActivity, @StringRes text: Int, root: View? = null) {
            val button = { views(root ?: topView(activity)).filterIsInstance<ButtonItemView>().first { it.isShown && activity.getString(text) in texts(it) } }
            passTapDebounce()
            settleUntil { button().state?.let { it.isEnabled && !it.isLoading } == true }
            val background = button().getChildAt(0)
            val time = SystemClock.uptimeMillis()
            background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
            settle(2000)
        }

        /**
         * Lets the next tap count: the app drops a tap that comes within 400 ms of the one before (runDebounced), on the
         * main looper's clock, which moves only as the settles move it: on a loaded machine a settle's seconds move it far
         * less, and a settleUntil that holds at once does not move it.
         */
        fun passTapDebounce() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        }

        /** The fragments of [list] and all those nested in them, each before its children. */
        fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

        /** [view] and all the views under it, in layout order. */
        fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

        /** The texts of the shown text views, in layout order. */
        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
