package ru.melvilor.dmbonus.favoritescategories

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import android.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.favoritescategories.navigation.FavoriteCategoriesNavigator
import ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.AboutCategoriesFragment
import ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.AllowedCategoriesFragment
import ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.SelectedCategoriesFragment
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/** The host with the favourite categories programme on among the debug menu's local flag values, as a tester sets it. */
class FavoriteCategoriesHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.FavoritesCategoriesFeature.key, true)
            .commit()
        super.onCreate()
    }
}

/**
 * Favourite categories of the bonus card: the about sheet shows the programme's texts; the bonus card's link to
 * choose categories lists the month's categories, and the two chosen are stored at the backend; the link to the
 * chosen ones lists them with their bonus.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FavoriteCategoriesHostApp::class)
class FavoriteCategoriesTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()
    private val backend get() = (activity.application as HostApp).backend

    @Test
    fun aboutShowsTheProgrammeTexts() {
        StartApp.settle(1000)
        val component = (activity.application as HostApp).generatedComponent() as AppComponentImpl
        FavoriteCategoriesNavigator(component.navigationHostProvider.get()).goBack()
        StartApp.settle(3000)

        val sheet = fragments().filterIsInstance<AboutCategoriesFragment>().single { it.isResumed }
        val texts = StartApp.texts(sheet.requireView())
        assertTrue(texts.toString(), "Любимые категории" in texts)
        assertTrue(texts.toString(), texts.any { "получайте за покупки в них больше бонусов" in it })
    }

    @Test
    fun chosenCategoriesAreStored() {
        signIn()
        openLink("select_favorite_category")
        val screen = fragments().filterIsInstance<AllowedCategoriesFragment>().single { it.isResumed }
        listOf("Игрушки", "Корм для собак").forEach { title ->
            views(screen.requireView()).filterIsInstance<CheckBox>().single { box -> box.text.endsWith(title) }.performClick()
            StartApp.settle(300)
        }
        tap(screen.requireView().findViewById<ButtonItemView>(R.id.allowed_categories_submit_view))
        StartApp.settle(1000)
        StartApp.settleUntil { backend.state.user("u-1")!!.getAsJsonArray("favoriteCategoryIds").size() == 2 }

        val chosen = backend.state.user("u-1")!!.getAsJsonArray("favoriteCategoryIds").map { it.asString }
        assertEquals(listOf("c-toys", "c-dogfood"), chosen)
    }

    @Test
    fun chosenCategoriesAreListed() {
        backend.state.user("u-1")!!.add("favoriteCategoryIds", JsonArray().apply { add("c-dogfood") })
        signIn()
        openLink("buy_from_favorite_category")

        val sheet = fragments().filterIsInstance<SelectedCategoriesFragment>().single { it.isResumed }
        val texts = StartApp.texts(sheet.requireView())
        assertTrue(texts.toString(), texts.any { "Корм для собак" in it && "5" in it })
        assertTrue(texts.toString(), texts.none { "Игрушки" in it })
    }

    /** A bonus card link as the device hands it to the running app. */
    private fun openLink(last: String) {
        controller.newIntent(StartApp.intent("https://petstore.example/profile/bonuscard/favorite_categories/$last/"))
        StartApp.settle(3000)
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

    private fun tapButton(@StringRes text: Int) = tap(views(topView()).filterIsInstance<ButtonItemView>().first { it.isShown && activity.getString(text) in StartApp.texts(it) })

    private fun tap(button: ButtonItemView) {
        val background = button.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
    }

    private fun fragments(list: List<Fragment> = activity.supportFragmentManager.fragments): List<Fragment> =
        list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
