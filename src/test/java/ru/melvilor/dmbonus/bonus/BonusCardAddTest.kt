package ru.melvilor.dmbonus.bonus

import android.widget.EditText
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.bonus.presentation.add.BonusCardAddFragment
import ru.melvilor.dmbonus.bonus.presentation.disallow.BonusCardAddDisallowFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.base.WidgetState
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend
import stubs.backend.auth

/**
 * A signed-in user without a card links one by its number in the add-by-number sheet; a number the store doesn't know is
 * refused, and a card linked to another profile opens the adding-not-allowed screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class BonusCardAddTest {

    /**
     * A fresh activity for each test, because JUnit makes a new instance per method.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun addingByNumberLinksTheCardAndAWrongNumberIsRefused() {
        signIn(activity)
        val app = activity.application as HostApp
        val user = app.backend.state.user("u-1")!!
        // remove returns the card's JSON, which is stored again under "unlinkedCard". The user is
        // left without "card" while the card's data stays in the state.
        user.add("unlinkedCard", user.remove("card"))
        (app.generatedComponent() as AppComponentImpl).navigationHostProvider.get().navigate(R.id.action_global_bonus_card_add)
        StartApp.settle(2000)

        // This number is refused: the profile still has no card, and the field turns to the error
        // state.
        enter("2000000000000")
        assertNull(user["card"])
        assertEquals(WidgetState.ERROR, field().state!!.widgetState)

        // With this number the card is linked. Its pan lands under "card", and the add sheet is no
        // longer resumed.
        enter("2000000000017")
        assertEquals("2000000000017", user.getAsJsonObject("card")["pan"].asString)
        assertTrue(fragments(activity.supportFragmentManager.fragments).none { it is BonusCardAddFragment && it.isResumed })
    }

    @Test
    fun aCardLinkedToAnotherProfileOpensTheAddingNotAllowedScreen() {
        signIn(activity)
        val app = activity.application as HostApp
        val user = app.backend.state.user("u-1")!!
        user.add("unlinkedCard", user.remove("card"))
        // A second user, u-2, is added who already holds the card with pan 2000000000024.
        app.backend.state.list("users").add(JsonObject().apply {
            add("user", JsonObject().apply { addProperty("id", "u-2") })
            add("card", JsonObject().apply { addProperty("pan", "2000000000024") })
        })
        (app.generatedComponent() as AppComponentImpl).navigationHostProvider.get().navigate(R.id.action_global_bonus_card_add)
        StartApp.settle(2000)

        enter("2000000000024")
        // The card must not move to u-1. The adding-not-allowed screen opens instead.
        assertNull(user["card"])
        assertTrue(fragments(activity.supportFragmentManager.fragments).any { it is BonusCardAddDisallowFragment && it.isResumed })
    }

    /** The card's link is refused with a body that is not JSON (a plain-text 400): the general error shows. */
    @Test
    fun aRefusalWhoseBodyIsNotJsonShowsTheGeneralError() {
        signIn(activity)
        val app = activity.application as HostApp
        val user = app.backend.state.user("u-1")!!
        user.add("unlinkedCard", user.remove("card"))
        // The linking endpoint is overridden to answer 400 with a plain-text body, so the app's
        // parsing of the refusal meets a body that isn't JSON.
        app.backend.route("POST", "/v2/users/self/loyalties") { StoreBackend.Answer(400, bytes = "Bad Request".toByteArray(), contentType = "text/plain") }
        (app.generatedComponent() as AppComponentImpl).navigationHostProvider.get().navigate(R.id.action_global_bonus_card_add)
        StartApp.settle(2000)

        enter("2000000000017")
        val error = activity.getString(R.string.general_toast_error)
        // The error is looked for in the whole window's decor view rather than in the sheet, since
        // the message need not be inside the sheet's own view.
        StartApp.settleUntil { error in StartApp.texts(activity.window.decorView) }
        assertTrue(StartApp.texts(activity.window.decorView).toString(), error in StartApp.texts(activity.window.decorView))
        // The field also ends up in the error state.
        assertEquals(WidgetState.ERROR, field().state!!.widgetState)
    }

    /**
     * The field is fetched fresh from the resumed sheet each time, so it always reflects the sheet
     * that is showing now.
     */
    private fun field(): TextFieldItemView {
        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<BonusCardAddFragment>().single { it.isResumed }
        return sheet.requireView().findViewById(R.id.bonus_card_add_field_view)
    }

    /**
     * Types into the first EditText inside the TextFieldItemView, then waits 2 s so the app can
     * send the number and handle the answer.
     */
    private fun enter(number: String) {
        views(field()).filterIsInstance<EditText>().first().setText(number)
        StartApp.settle(2000)
    }
}
