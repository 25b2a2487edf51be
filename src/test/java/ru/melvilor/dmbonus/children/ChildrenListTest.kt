/*
 * Drives the children screens of a signed-in user: opening the list from a deep link and from the
 * profile's row, adding a child through the edit screen and save sheet, the banner for a birthday,
 * the terms sheet of the empty list, the row view of the second profile version, and the locked
 * birthday field of a saved child. Two `HostApp` subclasses write feature flag values into default
 * preferences before start-up, and single tests switch to them with `@Config`. Children are
 * created directly over the backend's HTTP API with the session cookie. Screens are found through
 * the flattened fragment tree, filtered by type and resumed state.
 */
package ru.melvilor.dmbonus.children

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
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
import org.robolectric.shadows.ShadowDialog
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.children.edit.EditChildFragment
import ru.melvilor.dmbonus.children.list.CabinetChildrenFragment
import ru.melvilor.dmbonus.children.save.SaveChildFragment
import ru.melvilor.dmbonus.children.terms.CabinetTermsOfPromotionsDialog
import ru.melvilor.dmbonus.children.ui.childlist.ChildListItemView
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.tapButton
import ru.melvilor.dmbonus.start.StartApp.Companion.topView
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.ui.birthdaysecond.birthdaybanner.BirthdayBannerItemView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend
import stubs.backend.auth

/**
 * A signed-in user's link /profile/children (a push's link) and the profile's children row open the children list;
 * the list's add button, the edit screen and the save sheet store a new child; the empty list's link opens the terms;
 * a child's birthday that the user's profile names shows as a banner above the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ChildrenListTest {

    /** A new child's birthday can't be changed later: with that flag the edit screen asks on the save sheet first. */
    class DateRestrictApp : HostApp() {
        /**
         * `commit` writes at once, so both values are stored before `super.onCreate` runs the
         * app's start-up.
         */
        override fun onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("use_local_config_values", true)
                .putBoolean(FeatureFlag.CabinetChildDateChangeRestrictFeature.key, true)
                .commit()
            super.onCreate()
        }
    }

    /** The children's profile of the second version: each child is a row of its own view. */
    class ProfileV2App : HostApp() {
        /**
         * Same pattern as `DateRestrictApp`, with the second profile version's flag turned on
         * instead.
         */
        override fun onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("use_local_config_values", true)
                .putBoolean(FeatureFlag.ChildProfileV2.key, true)
                .commit()
            super.onCreate()
        }
    }

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun childrenLinkOpensTheListForASignedInUser() {
        signIn(activity)
        controller.newIntent(StartApp.intent("https://petstore.example/profile/children"))
        StartApp.settle(2000)

        // Only fragments that are resumed and visible count, so a list left in the back stack
        // would not pass.
        val shown = fragments(activity.supportFragmentManager.fragments).filter { it.isResumed && it.isVisible }
        assertTrue(shown.toString(), shown.any { it is CabinetChildrenFragment })
    }

    @Test
    fun profileChildrenRowOpensTheListForASignedInUser() {
        signIn(activity)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        val title = activity.getString(R.string.profile_my_children)
        // Scrolls to each adapter position in turn and settles so the row binds, then returns the
        // first category row titled "my children"; `firstNotNullOf` throws if no position yields
        // one.
        val row = (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }
        row.performClick()
        StartApp.settle(2000)

        val shown = fragments(activity.supportFragmentManager.fragments).filter { it.isResumed && it.isVisible }
        assertTrue(shown.toString(), shown.any { it is CabinetChildrenFragment })
    }

    @Test
    @Config(application = DateRestrictApp::class)
    fun addedChildIsSavedThroughTheSaveSheet() {
        // Runs under `DateRestrictApp`, so saving on the edit screen goes through the save sheet
        // before anything is stored.
        openChildrenList()
        tapButton(activity, R.string.cabinet_add_child_button_title, shownFragment<CabinetChildrenFragment>().requireView())
        val edit = shownFragment<EditChildFragment>().requireView()
        // The name field is a compound view; the text is set on the first `EditText` inside it.
        views(edit.findViewById(R.id.cabinet_edit_child_name)).filterIsInstance<EditText>().first().setText("Маша")
        // Clicking the birthday's `EditText` opens the date picker dialog that is read back below.
        views(edit.findViewById(R.id.cabinet_edit_child_birthday)).filterIsInstance<EditText>().first().performClick()
        StartApp.settle(500)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // The picker's months count from zero, so 4 is May; this is the "2020-05-17" checked
            // at the end.
            updateDate(2020, 4, 17)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        StartApp.settle(500)
        // The first tap saves on the edit screen and opens the save sheet; the second confirms on
        // that sheet.
        tapButton(activity, R.string.cabinet_edit_child_save, edit)
        tapButton(activity, R.string.cabinet_save_child_save, shownFragment<SaveChildFragment>().requireView())

        val backend = (activity.application as HostApp).backend
        val session = backend.state.sessions.entries.first { it.value == "u-1" }.key
        // The stored children are read straight from the backend with the same session cookie, not
        // from the app's screens.
        val answer = OkHttpClient().newCall(Request.Builder().url("${backend.url}/v2/users/self/children")
            .header("Cookie", "${StoreBackend.SESSION_COOKIE}=$session").build()).execute().body!!.string()
        // `single()` also asserts that exactly one child was stored.
        val child = JsonParser.parseString(answer).asJsonObject["resources"].asJsonArray.single().asJsonObject
        // The form sets only the name and the date; "female" is what the backend holds for gender
        // with no gender picked in the form.
        assertEquals(listOf("Маша", "2020-05-17", "female"), listOf("name", "birthday", "gender").map { child[it].asString })
    }

    @Test
    fun childBirthdayShowsItsBannerOnTheList() {
        val backend = (activity.application as HostApp).backend
        val birthday = LocalDate.now().minusYears(2).toString()
        // The birthday entry is put on user u-1's record before sign-in, with child id 1 and a
        // date two years back, so today is the birthday.
        backend.state.user("u-1")!!.add("child_birthdays", JsonParser.parseString(
            """[{"child_id":1,"age_in_years":2,"date":"$birthday","name":"Маша","gender":"female"}]"""))
        signIn(activity)
        // The list itself also needs the child, so it is stored under the same date.
        addChild(birthday)
        controller.newIntent(StartApp.intent("https://petstore.example/profile/children"))
        StartApp.settle(2000)

        val banners = views(shownFragment<CabinetChildrenFragment>().requireView()).filterIsInstance<BirthdayBannerItemView>()
        val title = activity.getString(R.string.birthday_second_banner_title_today_and_after, "Маша")
        // Passes if any banner holds the greeting with the child's name; the failure message lists
        // every banner's texts.
        assertTrue(banners.map { StartApp.texts(it) }.toString(), banners.any { title in StartApp.texts(it) })
    }

    @Test
    fun emptyListOpensTheTermsOfPromotions() {
        // No child is added, so the list opens empty and shows the message whose link is tapped
        // next.
        openChildrenList()
        tapButton(activity, R.string.cabinet_children_empty_message_bottom_sheet, shownFragment<CabinetChildrenFragment>().requireView())

        // The sheet's texts are joined into one string, so each check below is a substring match
        // over the whole sheet.
        val terms = StartApp.texts(shownFragment<CabinetTermsOfPromotionsDialog>().requireView()).joinToString("\n")
        assertTrue(terms, activity.getString(R.string.how_to_get_bonuses) in terms)
        assertTrue(terms, activity.getString(R.string.bonuses_500_condition_1) in terms)
    }

    /** With the second version's profile the list shows each child in its own row view (the list's binder). */
    @Test
    @Config(application = ProfileV2App::class)
    fun childShowsInItsRowView() {
        // Runs under `ProfileV2App`, so the list binds children into `ChildListItemView` rows.
        signIn(activity)
        addChild("2020-05-17")
        controller.newIntent(StartApp.intent("https://petstore.example/profile/children"))
        StartApp.settle(2000)

        val rows = views(shownFragment<CabinetChildrenFragment>().requireView()).filterIsInstance<ChildListItemView>()
        // A substring match, since a row's text can hold more than the bare name.
        assertTrue(rows.map { StartApp.texts(it) }.toString(), rows.any { StartApp.texts(it).any { text -> "Маша" in text } })
    }

    /** A saved child's birthday can't change: its disabled field opens the sheet that says so, not the date picker. */
    @Test
    fun savedChildsBirthdayFieldSaysItCannotChange() {
        signIn(activity)
        addChild("2020-05-17")
        controller.newIntent(StartApp.intent("https://petstore.example/profile/children"))
        // Waits until a clickable view showing the name exists, which means the list has loaded
        // the child's row.
        StartApp.settleUntil { views(shownFragment<CabinetChildrenFragment>().requireView()).any { it.hasOnClickListeners() && "Маша" in StartApp.texts(it) } }
        views(shownFragment<CabinetChildrenFragment>().requireView()).first { it.hasOnClickListeners() && "Маша" in StartApp.texts(it) }.performClick()
        // Waits for the edit screen's `disable` overlay on the birthday field; for a saved child
        // that overlay takes the tap.
        StartApp.settleUntil { shownFragment<EditChildFragment>().requireView().findViewById<View>(R.id.cabinet_edit_child_birthday).findViewById<View>(R.id.disable).isShown }

        shownFragment<EditChildFragment>().requireView().findViewById<View>(R.id.cabinet_edit_child_birthday).findViewById<View>(R.id.disable).performClick()
        StartApp.settle(1000)
        // The sheet is matched by its class's simple name; `single` also fails if more than one
        // such sheet is resumed.
        val sheet = fragments(activity.supportFragmentManager.fragments).single { it.isResumed && it.javaClass.simpleName == "CantChangeBirthdayChildFragment" }
        assertTrue(activity.getString(R.string.cabinet_cant_change_birthday_child_description) in StartApp.texts(sheet.requireView()))
        // Tapping the overlay must not open a date picker as well.
        assertTrue(ShadowDialog.getLatestDialog() !is DatePickerDialog)
    }

    /** The signed-in user's child Маша with the birthday given, stored through the stand-in. */
    private fun addChild(birthday: String) {
        val backend = (activity.application as HostApp).backend
        val session = backend.state.sessions.entries.first { it.value == "u-1" }.key
        OkHttpClient().newCall(Request.Builder().url("${backend.url}/v2/users/self/children")
            .header("Cookie", "${StoreBackend.SESSION_COOKIE}=$session")
            .post("""{"name":"Маша","gender":"female","birthday":"$birthday"}""".toRequestBody("application/json".toMediaType()))
            .build()).execute().close()
    }

    /**
     * Waits for a resumed list fragment rather than a fixed time, so callers can tap on the list
     * right away.
     */
    private fun openChildrenList() {
        signIn(activity)
        controller.newIntent(StartApp.intent("https://petstore.example/profile/children"))
        StartApp.settleUntil { fragments(activity.supportFragmentManager.fragments).filterIsInstance<CabinetChildrenFragment>().any { it.isResumed } }
    }

    /**
     * Returns the newest resumed fragment of type F; `last` throws if none is resumed.
     */
    private inline fun <reified F : Fragment> shownFragment(): F =
        fragments(activity.supportFragmentManager.fragments).filterIsInstance<F>().last { it.isResumed }
}
