/*
 * Robolectric tests that drive MainActivity through the favourite categories screens and check the
 * results against the in-process backend that HostApp provides. FavoriteCategoriesHostApp writes
 * the local flag values before HostApp's own startup, so the feature is already on when the
 * activity is built. Each test reaches its screen in one of two ways: through the navigator, or by
 * handing the running activity a link through openLink. It then waits with StartApp.settle, takes
 * the single resumed fragment of the expected type, and reads either its texts or the user the
 * backend stored. chosenCategoriesAreListed seeds the backend user before signing in, so the
 * screen lists that seeded state.
 */
package ru.melvilor.dmbonus.favoritescategories

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.CheckBox
import android.preference.PreferenceManager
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
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/** The host with the favourite categories programme on among the debug menu's local flag values, as a tester sets it. */
class FavoriteCategoriesHostApp : HostApp() {
    override fun onCreate() {
        // The values are written with commit, which writes synchronously, and before
        // super.onCreate, so any startup code that reads the flags sees the feature on. The
        // "use_local_config_values" switch makes the local value win over a remote one, as
        // localValuesWinWhenTheDebugConfigIsOn in FeatureFlagManagerImplTest checks.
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

    /**
     * The controller is kept as well as the activity, so openLink can deliver new intents to the
     * same running activity. JUnit creates a new test instance for each test method, so each test
     * builds its own activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()
    /**
     * This is a getter rather than a stored value, so every read goes through the running
     * application's backend at the moment of the call.
     */
    private val backend get() = (activity.application as HostApp).backend

    @Test
    fun aboutShowsTheProgrammeTexts() {
        // Lets the start screen's pending work run before the navigator is used.
        StartApp.settle(1000)
        val component = (activity.application as HostApp).generatedComponent() as AppComponentImpl
        // The navigator is built on the component's navigation host. The next lines rely on goBack
        // leaving the AboutCategoriesFragment as the resumed fragment.
        FavoriteCategoriesNavigator(component.navigationHostProvider.get()).goBack()
        StartApp.settle(3000)

        // single with the isResumed predicate throws unless exactly one resumed
        // AboutCategoriesFragment is among the fragments collected. A missing or duplicated sheet
        // therefore fails here, before the text checks run.
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<AboutCategoriesFragment>().single { it.isResumed }
        val texts = StartApp.texts(sheet.requireView())
        // The texts are passed as the assertion message, so a failure prints everything the sheet
        // showed. The title must equal a whole text, while the description only has to be part of
        // one.
        assertTrue(texts.toString(), "Любимые категории" in texts)
        assertTrue(texts.toString(), texts.any { "получайте за покупки в них больше бонусов" in it })
    }

    @Test
    fun chosenCategoriesAreStored() {
        // Signing in comes before the link, so the chosen categories are saved to user u-1.
        signIn(activity)
        openLink("select_favorite_category")
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<AllowedCategoriesFragment>().single { it.isResumed }
        // Each box is found by how its label ends, so the label may carry text before the title. A
        // settle after each click lets the screen react before the next box is picked. Toys is
        // clicked before dog food, which is the order the assertion expects the ids to be stored
        // in.
        listOf("Игрушки", "Корм для собак").forEach { title ->
            views(screen.requireView()).filterIsInstance<CheckBox>().single { box -> box.text.endsWith(title) }.performClick()
            StartApp.settle(300)
        }
        // The submit button is pressed through tap, using touch events rather than performClick.
        tap(screen.requireView().findViewById<ButtonItemView>(R.id.allowed_categories_submit_view))
        StartApp.settle(1000)
        // The save runs asynchronously, so reading the user straight after the tap could find no
        // ids or only one. settleUntil keeps waiting until both ids are stored.
        StartApp.settleUntil { backend.state.user("u-1")!!.getAsJsonArray("favoriteCategoryIds").size() == 2 }

        val chosen = backend.state.user("u-1")!!.getAsJsonArray("favoriteCategoryIds").map { it.asString }
        // "c-toys" and "c-dogfood" are the backend ids for the two titles clicked above, and
        // assertEquals also requires this exact order.
        assertEquals(listOf("c-toys", "c-dogfood"), chosen)
    }

    @Test
    fun chosenCategoriesAreListed() {
        // Before sign-in the user is given one favourite, dog food, so the selected screen has
        // exactly that one to list. The check below only needs a single text that holds both its
        // title and "5".
        backend.state.user("u-1")!!.add("favoriteCategoryIds", JsonArray().apply { add("c-dogfood") })
        signIn(activity)
        openLink("buy_from_favorite_category")

        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<SelectedCategoriesFragment>().single { it.isResumed }
        val texts = StartApp.texts(sheet.requireView())
        assertTrue(texts.toString(), texts.any { "Корм для собак" in it && "5" in it })
        // Toys is not among the stored ids, so no text on the sheet may mention it.
        assertTrue(texts.toString(), texts.none { "Игрушки" in it })
    }

    /** A bonus card link as the device hands it to the running app. */
    private fun openLink(last: String) {
        // newIntent hands the link to the already running activity, as a device does for an app in
        // front. last is the final path segment, e.g. "select_favorite_category", and it picks the
        // screen.
        controller.newIntent(StartApp.intent("https://petstore.example/profile/bonuscard/favorite_categories/$last/"))
        StartApp.settle(3000)
    }

    private fun tap(button: ButtonItemView) {
        // The touches go to the button's first child rather than to the button itself. A down and
        // then an up 10 ms later at the same point (1, 1) make one tap.
        val background = button.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // Lets the screen react to the tap before the caller goes on.
        StartApp.settle(2000)
    }
}
