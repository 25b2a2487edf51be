package ru.melvilor.dmbonus.children

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.LocalDate
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.children.birthdaysecond.BirthdaySecondFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.ui.gooditem.GoodItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend
import stubs.backend.auth

/**
 * A push's link /profile/children/{id}/hb (DeepLinkRouter -> ChildNavigator.saveChildName) opens a signed-in user's
 * child's birthday page: the greeting, the shelves of the stand-in's birthday catalog links; "to cart" on a shelf's
 * goods puts it in the user's cart.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class BirthdaySecondTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()
    private val backend = (activity.application as HostApp).backend

    @Test
    fun birthdayLinkShowsShelvesWhoseGoodsGoToTheCart() {
        signIn()
        val session = backend.state.sessions.entries.first { it.value == "u-1" }.key
        val child = """{"name":"Маша","gender":"female","birthday":"${LocalDate.now().minusYears(2)}"}"""
        OkHttpClient().newCall(Request.Builder().url("${backend.url}/v2/users/self/children")
            .header("Cookie", "${StoreBackend.SESSION_COOKIE}=$session")
            .post(child.toRequestBody("application/json".toMediaType())).build()).execute().close()

        controller.newIntent(StartApp.intent("https://petstore.example/profile/children/1/hb"))
        StartApp.settle()

        val page = fragments(activity.supportFragmentManager.fragments).filterIsInstance<BirthdaySecondFragment>().last { it.isResumed }
        val recycler = page.requireView().findViewById<RecyclerView>(R.id.birthday_second_catalog_root_catalog_recycler)
        val texts = StartApp.texts(recycler)
        assertTrue(texts.toString(), activity.getString(R.string.birthday_second_banner_title_today_and_after, "Маша") in texts)
        // The pets' link has four goods in stock; the toys' link has two, too few for a shelf.
        assertTrue(texts.toString(), "Зоотовары" in texts && "Когтеточка" in texts)
        assertTrue(texts.toString(), "Игрушки" !in texts)

        val card = views(recycler).filterIsInstance<GoodItemView>().first { "Когтеточка" in StartApp.texts(it) }
        press(card.findViewById(R.id.good_item_add_to_cart_buy))

        assertEquals(1, backend.state.carts[session]?.lines?.get("1005")?.quantity)
    }

    /** Sign-in by phone as LoginTest takes it: profile tab, sign-in, phone, the code the stand-in sent. */
    private fun signIn() {
        StartApp.settle(1000)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_profile
        StartApp.settle(1000)
        tapButton(R.string.cabinet_main_login)
        tapButton(R.string.auth_offer_new_phone_login_button)
        tapButton(R.string.cabinet_auth_next)
        views(topView()).filterIsInstance<EditText>().first { it.isShown }.setText("+7 999 000-00-01")
        tapButton(R.string.proceed)
        StartApp.settleUntil { "79990000001" in backend.state.auth.sentCodes }
        val sent = backend.state.auth.sentCodes.getValue("79990000001")
        views(topView()).filterIsInstance<EditText>().first { it.isShown }.setText(sent)
        StartApp.settle(2000)
        StartApp.settleUntil { StartApp.signedIn() }
    }

    private fun topView(): View = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last().requireView()

    private fun tapButton(@StringRes text: Int) {
        press(views(topView()).filterIsInstance<ButtonItemView>().first { activity.getString(text) in StartApp.texts(it) })
    }

    /** A button (ButtonItemView) takes its click from a touch on its background. */
    private fun press(button: View) {
        val background = button.findViewById<View>(R.id.button_background_custom)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
    }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
