/*
 * Signs a user in by hand and then checks favourite shops through the screens and through the
 * backend. Each test maps the session "s-fav" to user "u-1" in the backend's state, puts that
 * session cookie into the app's cookie store and marks the session as logged in, all before
 * MainActivity starts. Shop links then arrive as new intents on the running activity. The end
 * result is read straight from the backend with a separate OkHttp call that sends the same cookie,
 * so it shows what the backend stored rather than what the screen shows.
 */
package ru.melvilor.dmbonus.shops

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpCookie
import java.net.URI
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.shops.presentation.favoriteshops.FavoriteShopsFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend

/** A signed-in user makes the shop on Tverskaya a favourite on its card: the profile's "my shops" lists it beside the one on Arbat, whose card removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class FavoriteShopsTest {

    @Test
    fun shopMadeFavouriteShowsInTheFavouriteShops() {
        // Setup order matters: the cookie and the logged-in flag are in place before the activity
        // is built, so the start already runs as that user.
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        app.backend.state.sessions["s-fav"] = "u-1"
        // The cookie is stored for the backend's URL with path "/", so the app's requests to any
        // of the backend's paths carry it.
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-fav").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
        val activity = controller.get()
        StartApp.settle(1000)

        // newIntent hands the link to the activity that is already running, the way a link arrives
        // at an open app.
        controller.newIntent(StartApp.intent("https://petstore.example/shops/item/id/101/"))
        StartApp.settle()
        // Finds the add button by its string resource, not by a fixed text; the touches go to the
        // button's first child.
        val add = views(activity.window.decorView).filterIsInstance<ButtonItemView>().first { it.isShown && activity.getString(R.string.add_shop_to_favorite) in StartApp.texts(it) }.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        add.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        add.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle()

        // Setting selectedItemId switches to the profile tab just as tapping it would.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_profile
        StartApp.settle()
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.favorite_shops)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle()

        // The favourites screen is built with Compose, so its texts are read from the semantics
        // nodes of each Compose root and not from TextViews.
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<FavoriteShopsFragment>().single { it.isResumed }
        val texts = views(screen.requireView()).filterIsInstance<ViewRootForTest>().flatMap { root ->
            root.semanticsOwner.getAllSemanticsNodes(false).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        }
        // Matches parts of texts, so a word found inside a longer address still counts.
        assertTrue(texts.toString(), texts.any { "Тверской" in it } && texts.any { "Арбате" in it })

        // The Arbat shop's card, opened from the list, is a favourite one: its button removes it from the favourites.
        views(screen.requireView()).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "Арбате" in it.text } && node.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Settles after the node's click action, so the Arbat shop's card is open before its
        // button is looked up.
        StartApp.settle()
        val remove = views(activity.window.decorView).filterIsInstance<ButtonItemView>().first { it.isShown && activity.getString(R.string.delete_shop_to_favorite) in StartApp.texts(it) }.getChildAt(0)
        val removeTime = SystemClock.uptimeMillis()
        remove.dispatchTouchEvent(MotionEvent.obtain(removeTime, removeTime, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        remove.dispatchTouchEvent(MotionEvent.obtain(removeTime, removeTime + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle()
        // use closes the response after reading it; body!! throws if the response has no body.
        val favourites = OkHttpClient().newCall(Request.Builder().url("${app.backend.url}/v2/users/self/stores").header("Cookie", "${StoreBackend.SESSION_COOKIE}=s-fav").build())
            .execute().use { it.body!!.string() }
        // The ids are searched with their quotes, so "101" cannot match inside a longer id such as
        // "1011". The list must still hold 101 and no longer hold 102.
        assertTrue(favourites, "\"101\"" in favourites && "\"102\"" !in favourites)
    }

    /** The Arbat shop, a favourite of the user, opened by its link: its card offers to remove it, and the removal reaches the stand-in. */
    @Test
    fun favouriteShopOpenedByLinkOffersItsRemoval() {
        // Same sign-in setup as the test above, again done before the activity starts.
        val app = RuntimeEnvironment.getApplication() as HostApp
        val component = app.generatedComponent() as AppComponentImpl
        app.backend.state.sessions["s-fav"] = "u-1"
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-fav").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
        val activity = controller.get()
        StartApp.settle(1000)

        controller.newIntent(StartApp.intent("https://petstore.example/shops/item/id/102/"))
        StartApp.settle()
        // Fails with every text in the window when no remove button is shown, so the failure shows
        // what the card displayed instead.
        val remove = views(activity.window.decorView).filterIsInstance<ButtonItemView>()
            .firstOrNull { it.isShown && activity.getString(R.string.delete_shop_to_favorite) in StartApp.texts(it) }
            ?.getChildAt(0) ?: error(StartApp.texts(activity.window.decorView).toString())
        val time = SystemClock.uptimeMillis()
        remove.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        remove.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle()
        val favourites = OkHttpClient().newCall(Request.Builder().url("${app.backend.url}/v2/users/self/stores").header("Cookie", "${StoreBackend.SESSION_COOKIE}=s-fav").build())
            .execute().use { it.body!!.string() }
        // Only the removal is checked: 102 must be missing from the user's stores on the backend.
        assertTrue(favourites, "\"102\"" !in favourites)
    }
}
