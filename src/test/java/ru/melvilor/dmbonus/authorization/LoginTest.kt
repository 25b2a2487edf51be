package ru.melvilor.dmbonus.authorization

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.authorization.api.domain.usecase.user.UserAuthFlags
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.services.app.ComponentApplication
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.field
import ru.melvilor.dmbonus.start.StartApp.Companion.tapButton
import ru.melvilor.dmbonus.start.StartApp.Companion.topView
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.AUTH_CALL_NUMBER
import stubs.backend.StoreBackend
import stubs.backend.auth

/**
 * Sign-in by phone as a user takes it: the profile tab's sign-in button, the phone variant of the
 * entry point, the terms sheet, the phone, then the code the backend stand-in sent by SMS. The phone of a deleted
 * account opens the deleted account screen instead, a new phone the choice of a bonus card (a new one, or one the
 * user enters; either registers the user, and a card another user holds opens the card-not-found screen); a call sign-in link opens the screen with the number to call,
 * whose code link (after the call's minute) opens the code's other sources. Play services' SMS with the code signs in.
 * The store refusing the phone after the code opens the error screen, whose close ends the sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class LoginTest {

    /** The host with the call sign-in on among the debug menu's local flag values, as a tester sets it. */
    open class CallMeApp : HostApp() {
        override fun onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("use_local_config_values", true)
                .putBoolean(FeatureFlag.AuthorizationCallMeFeature.key, true)
                .commit()
            super.onCreate()
        }
    }

    /** The call sign-in host with the code's other sources on too. */
    class OtherSourcesApp : CallMeApp() {
        override fun onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(FeatureFlag.AuthConfirmCodeOtherSourceFeature.key, true).commit()
            super.onCreate()
        }
    }

    /** The host with the code by WhatsApp on among the debug menu's local flag values. */
    class WhatsAppApp : HostApp() {
        override fun onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("use_local_config_values", true)
                .putBoolean(FeatureFlag.AuthConfirmCodeWhatsAppFeature.key, true)
                .commit()
            super.onCreate()
        }
    }

    /** The host with the bonus card entry on among the debug menu's local flag values. */
    class EnterCardApp : HostApp() {
        override fun onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("use_local_config_values", true)
                .putBoolean(FeatureFlag.AuthorizationEnterBonusCardFeature.key, true)
                .commit()
            super.onCreate()
        }
    }

    /** The host with the silent sign-in by link allowed (its setting on). */
    class SilentApp : HostApp() {
        override fun onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("android_authorization_silent", true).commit()
            super.onCreate()
        }
    }

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()
    private val backend = (activity.application as HostApp).backend

    @Test
    fun rightCodeSignsInAndTheProfileShowsTheUser() {
        enterCode { sent -> sent }
        StartApp.settleUntil { StartApp.signedIn() }

        assertEquals(1, backend.state.sessions.size)
        // The rows that load after the header (promocoins) keep the list anchored below it: back to the top first.
        views(topView(activity)).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().forEach { it.scrollToPosition(0) }
        StartApp.settle(500)
        assertTrue(StartApp.texts(topView(activity)).toString(), "Анна Иванова" in StartApp.texts(topView(activity)))
    }

    @Test
    fun signOutAsTheSettingsDoClearsTheUser() {
        enterCode { sent -> sent }
        StartApp.settleUntil { StartApp.signedIn() }
        val component = (activity.application as ComponentApplication).generatedComponent() as AppComponentImpl
        val authState = component.authStateRepositoryProvider.get()
        assertTrue(authState.isAuthorized())
        runBlocking { component.logoutUseCase().logout(UserAuthFlags(authorized = true, bonusEnabled = false)) }

        assertTrue(backend.state.sessions.isEmpty())
        assertFalse(authState.isAuthorized())
    }

    @Test
    fun wrongCodeIsRefusedWithItsMessage() {
        enterCode { sent -> ((sent.toInt() + 1) % 10000).toString().padStart(4, '0') }
        StartApp.settleUntil { activity.getString(R.string.bonus_code_error) in StartApp.texts(topView(activity)) }

        assertTrue(backend.state.sessions.isEmpty())
        assertTrue(StartApp.texts(topView(activity)).toString(), activity.getString(R.string.bonus_code_error) in StartApp.texts(topView(activity)))
    }

    @Test
    fun smsRetrieversMessageWithTheCodeSignsIn() {
        enterPhone()
        // Play services (the holder of the sender's permission) tells of the SMS; the user's consent (the system's
        // dialog) gives the app its text.
        shadowOf(activity.application).grantPermissions(SmsRetriever.SEND_PERMISSION)
        activity.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, Intent("com.google.android.gms.auth.api.phone.USER_CONSENT")))
        StartApp.settle(500)
        val consent = shadowOf(activity).nextStartedActivityForResult.intent
        StartApp.settleUntil { PHONE in backend.state.auth.sentCodes }
        val sms = "Код для входа в приложение: ${backend.state.auth.sentCodes.getValue(PHONE)}"
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms))
        StartApp.settle(2000)
        StartApp.settleUntil { backend.state.sessions.size == 1 }

        assertEquals(1, backend.state.sessions.size)
    }

    @Test
    @Config(application = WhatsAppApp::class)
    fun whatsAppCodeIsSentToThePhoneWithItsCountryCode() {
        enterPhone()
        StartApp.settleUntil { PHONE in backend.state.auth.sentCodes }

        assertTrue(backend.state.auth.sentCodes.keys.toString(), PHONE in backend.state.auth.sentCodes)
    }

    @Test
    fun newPhonesRightCodeOffersANewBonusCard() {
        newPhonesCode()
        StartApp.settleUntil { StartApp.onTop(activity, R.id.global_authorization_bonus_select_method) }

        assertTrue(backend.state.sessions.isEmpty())
        assertEquals(R.id.global_authorization_bonus_select_method, activity.navController?.currentDestination?.id)
        val texts = StartApp.texts(topView(activity))
        assertTrue(texts.toString(), activity.getString(R.string.cabinet_bonus_card_fork_create_text) in texts)
    }

    @Test
    fun newPhonesNewCardRegistersTheUserAndTheProfileShowsThem() {
        newPhonesCode()
        tapButton(activity, R.string.cabinet_bonus_card_fork_create_text)
        StartApp.settleUntil { StartApp.onTop(activity, R.id.profile_tab) && registered() != null }

        val card = registered()!!.getAsJsonObject("card")
        assertTrue(card.toString(), card["pan"].asString.isNotEmpty())
        assertEquals(1, backend.state.sessions.size)
        assertEquals(R.id.profile_tab, activity.navController?.currentDestination?.id)
        // The user has no name yet: the profile's first row is their personal data, where the name goes.
        views(topView(activity)).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().forEach { it.scrollToPosition(0) }
        StartApp.settle(500)
        assertEquals(activity.getString(R.string.cabinet_personal_data_title), StartApp.texts(topView(activity)).first())
    }

    @Test
    @Config(application = EnterCardApp::class)
    fun newPhonesIssuedCardRegistersTheUserWithIt() {
        enterCard("2000000000000024")
        StartApp.settleUntil { activity.navController?.currentDestination?.id == R.id.profile_tab }

        assertEquals("2000000000000024", registered()!!.getAsJsonObject("card")["pan"].asString)
        assertEquals(1, backend.state.sessions.size)
        assertEquals(R.id.profile_tab, activity.navController?.currentDestination?.id)
    }

    @Test
    @Config(application = EnterCardApp::class)
    fun newPhonesCardThatTheStoreNeverIssuedIsRefusedWithItsMessage() {
        enterCard("2000000000000099")
        StartApp.settleUntil { activity.getString(R.string.auth_common_failure_recipient_phone) in StartApp.texts(topView(activity)) }

        assertEquals(null, registered())
        assertEquals(R.id.global_authorization_bonus_enter_method, activity.navController?.currentDestination?.id)
        assertTrue(StartApp.texts(topView(activity)).toString(), activity.getString(R.string.auth_common_failure_recipient_phone) in StartApp.texts(topView(activity)))
    }

    @Test
    @Config(application = EnterCardApp::class)
    fun newPhonesCardHeldByAnotherUserOpensTheCardNotFoundScreen() {
        backend.state.auth.confirmedPhones += "79990000008"
        OkHttpClient().newCall(Request.Builder().url("${backend.url}/v2/users")
            .post("""{"phone":"79990000008","pan":"2000000000000024","iso":"RU-MOW"}""".toRequestBody()).build()).execute().close()
        enterCard("2000000000000024")
        StartApp.settleUntil { StartApp.onTop(activity, R.id.global_authorization_bonus_bind_method) }

        assertEquals(null, registered())
        assertEquals(R.id.global_authorization_bonus_bind_method, activity.navController?.currentDestination?.id)
        assertTrue(activity.getString(R.string.auth_bonus_bind_non_binding_short_title) in StartApp.texts(topView(activity)))
        // The screen's "issue a new card" line registers the phone with a new card instead.
        (views(topView(activity)).filterIsInstance<TextView>().last { it.text.toString() == activity.getString(R.string.auth_bonus_bind_non_binding_create_title) }.parent as View).performClick()
        StartApp.settle(2000)
        StartApp.settleUntil { registered()!!["user"].asJsonObject["id"].asString in backend.state.sessions.values }
        assertTrue(registered()!!.getAsJsonObject("card")["pan"].asString != "2000000000000024")
        assertTrue(registered()!!["user"].asJsonObject["id"].asString in backend.state.sessions.values)
    }

    @Test
    fun deletedAccountsPhoneOpensTheDeletedAccountScreen() {
        backend.state.sessions["s-old"] = "u-1"
        OkHttpClient().newCall(Request.Builder().url("${backend.url}/v2/users/self/deleted").header("Cookie", "${StoreBackend.SESSION_COOKIE}=s-old")
            .post(ByteArray(0).toRequestBody()).build()).execute().close()
        enterPhone()
        StartApp.settleUntil { StartApp.onTop(activity, R.id.global_authorization_delete_account) }

        assertEquals(R.id.global_authorization_delete_account, activity.navController?.currentDestination?.id)
        assertTrue(StartApp.texts(topView(activity)).toString(), activity.getString(R.string.auth_deleted_account_action_title) in StartApp.texts(topView(activity)))
    }

    @Test
    @Config(application = CallMeApp::class)
    fun callLinkOpensTheConfirmCallScreenWithTheNumberToCall() {
        StartApp.settle(1000)
        controller.newIntent(StartApp.intent("https://petstore.example/auth/call?userPhone=$PHONE&targetPhone=$AUTH_CALL_NUMBER"))
        StartApp.settleUntil { StartApp.onTop(activity, R.id.global_authorization_call) }

        assertEquals(R.id.global_authorization_call, activity.navController?.currentDestination?.id)
        val texts = StartApp.texts(topView(activity)).joinToString("\n")
        assertTrue(texts, "7 800 000-00-00" in texts)
        assertTrue(texts, activity.getString(R.string.auth_confirm_call_free_call) in texts)
    }

    /** The /auth/silent link with a phone asks the store to send that phone a code and opens the code screen. */
    @Test
    @Config(application = SilentApp::class)
    fun silentLinkSendsTheCodeAndOpensTheCodeScreen() {
        StartApp.settle(1000)
        controller.newIntent(StartApp.intent("https://petstore.example/auth/silent?phone=$PHONE"))
        StartApp.settle()
        StartApp.settleUntil { activity.navController?.currentDestination?.id == R.id.global_authorization_sms_code }

        assertTrue(backend.state.auth.sentCodes.containsKey(PHONE))
        assertEquals(R.id.global_authorization_sms_code, activity.navController?.currentDestination?.id)
    }

    @Test
    @Config(application = OtherSourcesApp::class)
    fun callScreensCodeLinkOpensTheCodeSources() {
        StartApp.settle(1000)
        controller.newIntent(StartApp.intent("https://petstore.example/auth/call?userPhone=$PHONE&targetPhone=$AUTH_CALL_NUMBER"))
        StartApp.settle()
        // The link to the code comes when the call's minute is over: the timer's record (saved at;seconds) a minute older.
        val timer = PreferenceManager.getDefaultSharedPreferences(activity)
        timer.edit().putString("DEFAULT_TIMER_KEY", "${System.currentTimeMillis() - 61_000};60").commit()
        // The timer reads the record again each second, and its next tick ends the countdown.
        StartApp.settleUntil { views(topView(activity)).any { it is TextView && it.text.toString() == activity.getString(R.string.auth_confirm_call_code_send_title) } }
        val link = views(topView(activity)).filterIsInstance<TextView>().first { it.text.toString() == activity.getString(R.string.auth_confirm_call_code_send_title) }
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)
        StartApp.settleUntil { StartApp.onTop(activity, R.id.global_authorization_code_entry_point) }

        assertEquals(R.id.global_authorization_code_entry_point, activity.navController?.currentDestination?.id)
        assertTrue(StartApp.texts(topView(activity)).toString(), activity.getString(R.string.auth_code_entry_point_header_title) in StartApp.texts(topView(activity)))
    }

    @Test
    fun storeRefusingThePhoneAfterTheCodeOpensTheErrorScreenWhoseCloseEndsTheSignIn() {
        backend.route("POST", "/v2/users/auth") { StoreBackend.Answer(200, JsonObject().apply { addProperty("status", "forbidden") }) }
        enterCode { sent -> sent }
        StartApp.settleUntil { StartApp.onTop(activity, R.id.global_authorization_error) }

        assertEquals(R.id.global_authorization_error, activity.navController?.currentDestination?.id)
        activity.findViewById<View>(R.id.auth_error_close_view).performClick()
        StartApp.settle()
        assertEquals(R.id.profile_tab, activity.navController?.currentDestination?.id)
    }

    /** The sign-in that the success page's receipts block opens ends on the receipts' e-mail screen: the user does not get receipts by e-mail only yet. */
    @Test
    fun successPagesReceiptsSignInOpensTheReceiptsEmailScreen() {
        StartApp.settle(1000)
        val component = (activity.application as ComponentApplication).generatedComponent() as AppComponentImpl
        component.authNavigatorProvider.get().openSocialEntry(AuthSocialEntryPointArgument(reasonModel = AuthorizationReason.DigitalChequesSuccessPage()))
        tapButton(activity, R.string.auth_offer_new_phone_login_button)
        tapButton(activity, R.string.cabinet_auth_next)
        field(activity, R.id.global_authorization_enter_phone).setText("+7 999 000-00-01")
        tapButton(activity, R.string.proceed)
        StartApp.settleUntil { PHONE in backend.state.auth.sentCodes }
        field(activity, R.id.global_authorization_sms_code).setText(backend.state.auth.sentCodes.getValue(PHONE))
        StartApp.settleUntil { StartApp.onTop(activity, R.id.global_digital_cheque_email) }

        assertEquals(R.id.global_digital_cheque_email, activity.navController?.currentDestination?.id)
    }

    /** From the start to the bonus card choice of the new phone [NEW_PHONE], through its right code. */
    private fun newPhonesCode() {
        enterPhone("+7 999 000-00-09")
        StartApp.settleUntil { NEW_PHONE in backend.state.auth.sentCodes }
        field(activity, R.id.global_authorization_sms_code).setText(backend.state.auth.sentCodes.getValue(NEW_PHONE))
    }

    /** The new phone's card choice, "I have a card", then the [card] typed in (the full number sends it). */
    private fun enterCard(card: String) {
        newPhonesCode()
        val haveCard = { views(topView(activity)).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == activity.getString(R.string.cabinet_bonus_card_fork_have_btn_text) } }
        StartApp.settleUntil { haveCard().isShown }
        (haveCard().parent as View).performClick()
        field(activity, R.id.global_authorization_bonus_enter_method).setText(card)
    }

    /** The stand-in's user record of the new phone, null before registration. */
    private fun registered() = backend.state.list("users").map { it.asJsonObject }.firstOrNull { it["user"].asJsonObject["phone"].asString == NEW_PHONE }

    /** From the start to the code screen, then the code typed in, made from the code that was sent. */
    private fun enterCode(code: (sent: String) -> String) {
        enterPhone()
        StartApp.settleUntil { PHONE in backend.state.auth.sentCodes }
        field(activity, R.id.global_authorization_sms_code).setText(code(backend.state.auth.sentCodes.getValue(PHONE)))
    }

    /** From the start to the [phone] sent. */
    private fun enterPhone(phone: String = "+7 999 000-00-01") {
        StartApp.settle(1000)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.top_nav_graph_profile
        tapButton(activity, R.string.cabinet_main_login)
        tapButton(activity, R.string.auth_offer_new_phone_login_button)
        tapButton(activity, R.string.cabinet_auth_next)
        field(activity, R.id.global_authorization_enter_phone).setText(phone)
        tapButton(activity, R.string.proceed)
    }

    private companion object {
        const val PHONE = "79990000001"
        const val NEW_PHONE = "79990000009"
    }
}
