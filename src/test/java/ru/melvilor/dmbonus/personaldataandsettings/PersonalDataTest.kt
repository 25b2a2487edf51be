/*
 * Robolectric tests that drive MainActivity from sign-in into the personal data and settings
 * pager, then check the outcome against the backend state that HostApp exposes. Each test starts
 * with openPersonalData, which signs in and taps the profile row bearing the user's full name.
 * Fragments are then found through StartApp.fragments, and views and texts are read with the
 * StartApp helpers. StartApp.settle is called after each UI step so queued work finishes before
 * the next lookup. The assertions read user u-1 from backend.state: its stored name, email and
 * subscriptions, plus the deleted users and sessions.
 */
package ru.melvilor.dmbonus.personaldataandsettings

import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.PersonalDataFragment
import ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.SettingsFragment
import ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount.DeleteAccountDialog
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.tapButton
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/** The profile's personal data row opens the user's data from the stand-in; a first name saved on leaving reaches the stand-in;
 * the settings tab shows the user's subscriptions from the stand-in, and its delete account link deletes the account there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class PersonalDataTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own set-up activity.
     * StartApp.intent(null) starts it without a deep link.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun personalDataShowsTheUserAndSavesAnEditedName() {
        openPersonalData()
        // single() fails the test unless exactly one PersonalDataFragment is attached, so the
        // lookup also checks that one page is open.
        val page = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PersonalDataFragment>().single()
        val texts = StartApp.texts(page.requireView())
        assertTrue(texts.toString(), "Анна" in texts && "Иванова" in texts)
        // Each text is reduced to its digits before the suffix is compared, so the phone matches
        // whatever separators or prefix the field shows.
        assertTrue(texts.toString(), texts.any { it.filter(Char::isDigit).endsWith("9990000001") })

        val saveButton = page.requireView().findViewById<View>(R.id.personal_data_new_save_button)
        // Before any edit the save button is hidden, which makes its later visibility a result of
        // the edit.
        assertFalse(saveButton.isVisible)
        // The first-name field is found as the first EditText holding the seeded first name;
        // first() throws, failing the test, if none does.
        views(page.requireView()).filterIsInstance<EditText>().first { it.text.toString() == "Анна" }.setText("Мария")
        // Settling lets the edit's listeners run before the button's visibility is read.
        StartApp.settle(500)
        // The edit shows the save button while the user types.
        assertTrue(saveButton.isVisible)
        // Leaving with an unsaved edit asks whether to save it: yes saves.
        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settle(500)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The longer settle gives the save request time to reach the backend before its state is
        // read.
        StartApp.settle(2000)
        val backend = (activity.application as HostApp).backend
        // The user record is JSON read along user.name.first; the !! fails the test if the backend
        // has no user u-1.
        assertEquals("Мария", backend.state.user("u-1")!!["user"].asJsonObject["name"].asJsonObject["first"].asString)
    }

    @Test
    fun invalidEmailIsRefusedWithItsMessage() {
        openPersonalData()
        val page = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PersonalDataFragment>().single()
        // The new value has no at sign, so it should fail the email check.
        views(page.requireView()).filterIsInstance<EditText>().first { it.text.toString() == "anna@example.org" }.setText("anna.example.org")
        StartApp.settle(500)
        // Leaving asks whether to save the edit: yes checks the fields first.
        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settle(500)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartApp.settle(2000)

        val backend = (activity.application as HostApp).backend
        // An unchanged email in the backend shows that the refused value was never sent.
        assertEquals("anna@example.org", backend.state.user("u-1")!!["user"].asJsonObject["email"].asString)
        val texts = StartApp.texts(page.requireView())
        // The page must show the email error string after the refused save.
        assertTrue(texts.toString(), activity.getString(R.string.cabinet_main_2_personal_data_email_error_text) in texts)
    }

    @Test
    fun settingsTabShowsTheSubscriptionsFromTheStandIn() {
        openPersonalData()
        // Page 1 of the pager holds SettingsFragment; the settle lets it load the subscriptions.
        activity.findViewById<ViewPager2>(R.id.personal_settings_view_pager).currentItem = 1
        StartApp.settle(2000)
        val settings = fragments(activity.supportFragmentManager.fragments).filterIsInstance<SettingsFragment>().single().requireView()
        val title = activity.getString(R.string.cabinet_distributions_dm_title)
        // firstOrNull plus the assert below makes a missing row fail with all the settings texts
        // as its message.
        val row = views(settings).filterIsInstance<SwitchItemView>().firstOrNull { title in StartApp.texts(it) }
        assertTrue(StartApp.texts(settings).toString(), row != null)
        // The seed's user has no subscriptions: the switch is off.
        assertFalse(views(row!!).filterIsInstance<CompoundButton>().single().isChecked)
        // Turning it on sends the subscription with the device's info; the stand-in keeps it.
        views(row).filterIsInstance<CompoundButton>().single().performClick()
        StartApp.settle(3000)
        val backend = (activity.application as HostApp).backend
        // The wait ends when u-1 holds exactly one subscription; the ?. turns a missing array into
        // null, which never equals 1.
        StartApp.settleUntil { backend.state.user("u-1")!!.getAsJsonArray("subscriptions")?.size() == 1 }
        assertEquals(1, backend.state.user("u-1")!!.getAsJsonArray("subscriptions")?.size())
    }

    @Test
    fun deleteAccountLinkDeletesTheAccountInTheStandIn() {
        openPersonalData()
        activity.findViewById<ViewPager2>(R.id.personal_settings_view_pager).currentItem = 1
        StartApp.settle(2000)
        val settings = fragments(activity.supportFragmentManager.fragments).filterIsInstance<SettingsFragment>().single().requireView()
        // Scrolling each list to its last item lays out the bottom line with the delete account
        // link; !! fails on a list without an adapter.
        views(settings).filterIsInstance<RecyclerView>().forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        StartApp.settle(500)
        // The last line ends with the link "delete account".
        val line = views(settings).filterIsInstance<TextView>().first { activity.getString(R.string.delete_account_text) in it.text.toString() }
        (line.text as Spanned).getSpans(0, line.text.length, ClickableSpan::class.java).last().onClick(line)
        StartApp.settle()
        // The confirmation is a DeleteAccountDialog fragment, and its view scopes the button
        // lookup below.
        val dialog = fragments(activity.supportFragmentManager.fragments).filterIsInstance<DeleteAccountDialog>().single()
        tapButton(activity, R.string.delete_account_dialog_positive, dialog.requireView())

        val backend = (activity.application as HostApp).backend
        // The account is gone only if u-1 is listed as deleted and no session is left.
        assertTrue("u-1" in backend.state.auth.deletedUsers)
        assertTrue(backend.state.sessions.isEmpty())
    }

    /** Signs in and taps the profile's row with the user's name. */
    private fun openPersonalData() {
        signIn(activity)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)
        // Scrolling to the top lays out the first rows, where the name row is looked for.
        recycler.scrollToPosition(0)
        StartApp.settle(100)
        val row = views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { "Анна Иванова" in StartApp.texts(it) }
        assertTrue(StartApp.texts(recycler).toString(), row != null)
        // The !! cannot throw here because the assert above already failed on a missing row.
        row!!.performClick()
        // Three seconds of settling let the personal data page open and load before the callers
        // look it up.
        StartApp.settle(3000)
    }
}
