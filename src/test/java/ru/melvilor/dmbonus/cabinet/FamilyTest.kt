/*
 * Robolectric tests of the family profile, driven through the real MainActivity and a test
 * StoreBackend. Each test signs in, opens the family screen by delivering a deep link to the
 * running activity, then taps views or Compose semantics nodes. It checks both what the screen
 * shows and what the backend stores. joinFamily seeds a second user u-2 and performs that user's
 * side of an invitation through the backend's HTTP API. familyOf reads u-2's family state back, so
 * a test can show that an action by the signed-in user also changed the other member's side.
 */
package ru.melvilor.dmbonus.cabinet

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.google.gson.JsonObject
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
import ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning.DeleteWarningScreenFragment
import ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze.InviteFreezeDialog
import ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily.WhatIsFamilyFragment
import ru.melvilor.dmbonus.cabinet.ui.family.FamilyInfoView
import ru.melvilor.dmbonus.cabinet.ui.family.FamilyPromoView
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.tapButton
import ru.melvilor.dmbonus.start.StartApp.Companion.topView
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend
import stubs.backend.auth

/** The host with the family profile's creation cooldown on among the debug menu's local flag values, as a tester sets it. */
class FamilyCooldownHostApp : HostApp() {
    /**
     * The flags are written before super.onCreate, so they are already stored when the host
     * starts; commit writes synchronously, where apply could still be pending.
     */
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.FamilyProfileCreationCooldown.key, true)
            .commit()
        super.onCreate()
    }
}

/** A signed-in user's link /profile/family opens the family profile; an invitation sent to a phone shows as sent; the promo's info opens the store's texts on the family profile; removing the member of a joined family asks first; leaving ends the family for both and freezes creating one;
 * a received invitation declined ends for the inviter too, and one accepted joins the inviter's family. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class FamilyTest {

    /**
     * JUnit creates a new test instance for each test, so every test gets its own activity, set up
     * before any test code runs.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun invitationSentFromTheFamilyScreenShowsAsSent() {
        signIn(activity)
        // newIntent hands the family profile link to the already running activity instead of
        // starting a new one.
        controller.newIntent(StartApp.intent("https://petstore.example/profile/family"))
        StartApp.settleUntil { views(topView(activity)).any { it is FamilyPromoView && it.isShown } }
        assertTrue(views(topView(activity)).any { it is FamilyPromoView && it.isShown })

        tapButton(activity, R.string.family_promo_create_button)
        // The number is typed without its leading 7; the assertion below expects the sent title to
        // show it as 79990000002.
        views(topView(activity)).filterIsInstance<EditText>().first { it.isShown }.setText("9990000002")
        StartApp.settle(500)
        tapButton(activity, R.string.family_invite_send_button)

        val info = views(topView(activity)).filterIsInstance<FamilyInfoView>().first { it.isShown }
        val sent = activity.getString(R.string.family_info_invite_sent_title, "79990000002")
        // The message argument is the view's full text list, so a failure shows what the info view
        // actually held.
        assertTrue(StartApp.texts(info).toString(), sent in StartApp.texts(info))
    }

    @Test
    fun promoInfoOpensTheSheetWithTheStoresTextsOfTheFamilyProfile() {
        signIn(activity)
        controller.newIntent(StartApp.intent("https://petstore.example/profile/family"))
        StartApp.settleUntil { views(topView(activity)).any { it.id == R.id.family_promo_info && it.isShown } }
        views(topView(activity)).first { it.id == R.id.family_promo_info && it.isShown }.performClick()
        StartApp.settle()

        // The promo's info button should navigate to the "what is family" bottom-sheet
        // destination, and exactly one WhatIsFamilyFragment should exist.
        assertEquals(R.id.global_add_what_is_family_profile_dialog, activity.navController?.currentDestination?.id)
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<WhatIsFamilyFragment>().single()
        val texts = composeTexts(sheet)
        // The sheet is Compose, so its texts come from the semantics tree; the title must match
        // exactly, while the invitation text only has to be contained in some node.
        assertTrue(texts.toString(), "Что такое семейный профиль" in texts && texts.any { "Пригласите члена семьи" in it })
    }

    @Test
    fun removingTheMemberOfAJoinedFamilyAsksFirst() {
        // The family is created at the backend before sign-in, so the screen loads with a member
        // already in it and shows the cancellation button instead of the promo.
        joinFamily()
        signIn(activity)
        controller.newIntent(StartApp.intent("https://petstore.example/profile/family"))
        StartApp.settleUntil { views(topView(activity)).any { it.id == R.id.family_info_cancellation_button && it.isShown } }

        views(topView(activity)).first { it.id == R.id.family_info_cancellation_button && it.isShown }.performClick()
        StartApp.settle()

        assertEquals(R.id.global_delete_warning_family_profile_dialog, activity.navController?.currentDestination?.id)
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<DeleteWarningScreenFragment>().single()
        val texts = composeTexts(sheet)
        assertTrue(texts.toString(), activity.getString(R.string.family_delete_warning_dialog_title) in texts)
    }

    @Test
    @Config(application = FamilyCooldownHostApp::class)
    fun leavingTheFamilyEndsItForTheOtherMemberTooAndFreezesCreatingOne() {
        joinFamily()
        signIn(activity)
        controller.newIntent(StartApp.intent("https://petstore.example/profile/family"))
        StartApp.settleUntil { views(topView(activity)).any { it.id == R.id.family_info_cancellation_button && it.isShown } }
        views(topView(activity)).first { it.id == R.id.family_info_cancellation_button && it.isShown }.performClick()
        StartApp.settle()
        // Built the same way the warning words it: "через" plus the plural form for 30, the freeze
        // length the backend reports at the end of this test.
        val days = "через " + activity.resources.getQuantityString(R.plurals.just_days, 30, 30)
        val warning = fragments(activity.supportFragmentManager.fragments).filterIsInstance<DeleteWarningScreenFragment>().single()
        assertTrue(composeTexts(warning).toString(), composeTexts(warning).any { days in it })
        // The delete button lives in Compose, so it is found in the merged semantics tree, where a
        // button's label text sits on the clickable node. Its OnClick action is then invoked
        // directly instead of dispatching touches.
        views(warning.requireView()).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == activity.getString(R.string.family_delete_warning_dialog_delete_button) } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Leaving takes several backend round trips, so the test waits longer here than the
        // default settle.
        StartApp.settle(2000)

        // Иван's side of the family is gone too, and neither can create one for 30 days.
        assertEquals("""{"is_creation_allowed":false,"freeze_days_amount":30}""", familyOf("s-2"))
        // With the cooldown flag on, tapping create after leaving opens the invite-freeze sheet
        // instead of the invite form, and that sheet repeats the 30-day text.
        tapButton(activity, R.string.family_promo_create_button)
        assertEquals(R.id.global_invite_freeze_family_profile_dialog, activity.navController?.currentDestination?.id)
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<InviteFreezeDialog>().single()
        assertTrue(composeTexts(sheet).toString(), composeTexts(sheet).any { days in it })
    }

    @Test
    fun receivedInvitationDeclinedEndsForTheInviterAndTheNextOneAcceptedJoinsTheFamily() {
        // Only u-2 sends an invitation here, to phone 79990000001; the signed-in user then sees it
        // as a received invitation naming the inviter.
        joinFamily(accepted = false)
        signIn(activity)
        controller.newIntent(StartApp.intent("https://petstore.example/profile/family"))
        StartApp.settle(2000)
        val invited = activity.getString(R.string.family_info_new_invitation_title, "Иван")
        assertTrue(StartApp.texts(topView(activity)).toString(), invited in StartApp.texts(topView(activity)))

        // Declining first shows an AlertDialog; its positive button confirms the decline.
        tapButton(activity, R.string.family_info_new_invitation_cancel_button)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartApp.settleUntil { views(topView(activity)).any { it is FamilyPromoView && it.isShown } }
        assertTrue(views(topView(activity)).any { it is FamilyPromoView && it.isShown })
        // Unlike leaving a joined family, declining leaves u-2 free to create a family, with no
        // freeze_days_amount.
        assertEquals("""{"is_creation_allowed":true}""", familyOf("s-2"))

        // A second invitation from u-2. joinFamily adds u-2 only once, so calling it again is
        // harmless; the new intent reloads the screen, which then offers accept.
        joinFamily(accepted = false)
        controller.newIntent(StartApp.intent("https://petstore.example/profile/family"))
        tapButton(activity, R.string.family_info_new_invitation_accept_button)
        val member = activity.getString(R.string.family_info_member_title, "Иван")
        assertTrue(StartApp.texts(topView(activity)).toString(), member in StartApp.texts(topView(activity)))
        // After acceptance, u-2's own family record at the backend carries status active.
        assertTrue(familyOf("s-2"), "\"status\":\"active\"" in familyOf("s-2"))
    }

    /**
     * Sends GET to the family endpoint as whichever user the session id maps to. It returns the
     * raw JSON body, which the tests compare as exact strings, so field order and absent fields
     * matter; use closes the response.
     */
    private fun familyOf(session: String) = OkHttpClient().newCall(Request.Builder().url(backend().url + "/v2/users/self/family")
        .header("Cookie", "${StoreBackend.SESSION_COOKIE}=$session").build()).execute().use { it.body!!.string() }

    private fun backend() = (activity.application as HostApp).backend

    /** Анна (u-1) invited a second customer, Иван (u-2), who accepted on their phone; or, when not [accepted], Иван invited Анна. */
    private fun joinFamily(accepted: Boolean = true) {
        // u-2 is added only when missing, so repeated calls in one test do not duplicate the user.
        if (backend().state.user("u-2") == null) backend().state.list("users").add(JsonObject().apply {
            add("user", JsonObject().apply { addProperty("id", "u-2"); addProperty("phone", "79990000002"); add("name", JsonObject().apply { addProperty("first", "Иван") }) })
        })
        // The backend maps session cookies to users: s-1 acts as u-1 and s-2 as u-2.
        backend().state.sessions["s-1"] = "u-1"
        backend().state.sessions["s-2"] = "u-2"
        // Accepted: u-1 invites u-2's phone, then u-2 posts to the family endpoint to accept.
        // Otherwise u-2 only invites, and the signed-in user is left to answer.
        val calls = if (accepted) listOf("s-1" to "/v2/users/self/family/invite", "s-2" to "/v2/users/self/family") else listOf("s-2" to "/v2/users/self/family/invite")
        calls.forEach { (session, path) ->
            val phone = if (accepted) "79990000002" else "79990000001"
            // Responses are closed without checking their status, so a failed backend call only
            // shows up in later assertions.
            OkHttpClient().newCall(Request.Builder().url(backend().url + path).header("Cookie", "${StoreBackend.SESSION_COOKIE}=$session")
                .post("""{"phone": "$phone"}""".toRequestBody()).build()).execute().close()
        }
    }

    /**
     * Finds the Compose roots inside the fragment's view tree and collects every Text value from
     * the unmerged semantics tree, so each text element of the sheet is a separate string.
     */
    private fun composeTexts(sheet: Fragment) = views(sheet.requireView()).filterIsInstance<ViewRootForTest>().flatMap { root ->
        root.semanticsOwner.getAllSemanticsNodes(false).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }
}
