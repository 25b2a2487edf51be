/*
 * Robolectric tests that drive MainActivity from sign-in through the cabinet list, the pets list
 * and a pet card's vaccination widget into the vaccination editor, then tap save. Each test checks
 * the outcome in the HostApp backend's state (its pets and carts) rather than on screen.
 * PetProfileV2App writes its preferences before the host application starts, so the flag is
 * already set while the activity is built. JUnit 4 makes a new test-class instance for each test,
 * so every test gets its own activity from the two fields.
 */
package ru.melvilor.dmbonus.zoo

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItemView
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.start.StartApp.Companion.tapButton
import ru.melvilor.dmbonus.start.StartApp.Companion.topView
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.VaccinationEditorFragment
import stubs.backend.auth

/** Profile, my pets, the pet card's vaccination widget: the editor saves the new vaccination to the pet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VaccinationEditorTest.PetProfileV2App::class)
class VaccinationEditorTest {

    /** The pet cards with their vaccination widgets are pet profile 2.0's: a tester turns its flag on (the debug menu's local flag values). */
    class PetProfileV2App : HostApp() {
        /**
         * The keys are written and committed before super.onCreate(), so anything HostApp reads
         * while starting already sees the flag on; commit() finishes the write before it returns.
         */
        override fun onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("use_local_config_values", true)
                .putBoolean(FeatureFlag.ZooPetProfileV2.key, true)
                .commit()
            super.onCreate()
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so the tests can find views as
     * soon as the instance exists.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun savedVaccinationIsKeptWithThePet() {
        signIn(activity)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)!!
        val title = activity.getString(R.string.pets_list_title)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            // Only bound rows are found by views(recycler), so each position is scrolled to before
            // searching. firstNotNullOf stops at the first position whose search finds the
            // pets-list title, and it throws NoSuchElementException if no position does.
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle(2000)

        // first() throws if no vaccination widget on the pet card shows that text, which fails the
        // test before the editor is reached.
        views(topView(activity)).filterIsInstance<PetProtectionAndVaccinationItemView>()
            .first { "Комплексная прививка" in StartApp.texts(it) }.performClick()
        StartApp.settle(2000)
        // Only resumed, visible fragments count; the list is the failure message, so a failed run
        // shows which screens were open instead.
        val shown = fragments(activity.supportFragmentManager.fragments).filter { it.isResumed && it.isVisible }
        assertTrue(shown.toString(), shown.any { it is VaccinationEditorFragment })

        tapButton(activity, R.string.pets_vaccination_editor_save)
        // single() requires the backend to hold exactly one pet; with none or several it throws.
        val pet = (activity.application as HostApp).backend.state.pets.values.single()
        val codes = pet.getAsJsonArray("vaccination").map { it.asJsonObject["code"].asString }
        // The assertion wants exactly these two codes in this order. A save that dropped the
        // rabies entry or added a second comprehensive one fails it.
        assertEquals(listOf("rabies_vaccination", "comprehensive_vaccination"), codes)
    }

    /**
     * A comment typed into a vaccination's editor stays when one of the goods it offers (the vaccination's
     * category) goes to the cart before saving: the cart's change re-renders the editor with the edits made.
     */
    @Test
    fun commentTypedBeforeAGoodsGoesToTheCartIsSaved() {
        signIn(activity)
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)!!
        val title = activity.getString(R.string.pets_list_title)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle(2000)
        views(topView(activity)).filterIsInstance<PetProtectionAndVaccinationItemView>()
            .first { "Бешенство" in StartApp.texts(it) }.performClick()
        StartApp.settle(2000)

        // The date fields come first, the comment is the editor's last text field.
        val editor = activity.findViewById<RecyclerView>(R.id.pets_vaccination_editor_rv)
        // isShown skips fields that exist but are hidden, so the last visible field is the
        // comment.
        views(editor).filterIsInstance<TextFieldItemView>().last { it.isShown }.input.setText("Ставили в клинике")
        StartApp.settle()
        val backend = (activity.application as HostApp).backend
        // The lambda reads the backend again on each call, adding every line's quantity across all
        // carts; lines of 1 and 2 give 3.
        val inCart = { backend.state.carts.values.sumOf { cart -> cart.lines.values.sumOf { it.quantity } } }
        val before = inCart()
        // The buy button sits in the editor's last rows, so the list scrolls there to bind it
        // first.
        editor.scrollToPosition(editor.adapter!!.itemCount - 1)
        StartApp.settle(500)
        press(views(editor).first { it.id == R.id.good_item_add_to_cart_buy && it.isShown })
        // Waits until the cart total rises above the count taken before the press, so the save
        // happens only after the cart has changed.
        StartApp.settleUntil { inCart() > before }
        editor.scrollToPosition(0)
        StartApp.settle(500)

        tapButton(activity, R.string.pets_vaccination_editor_save)
        val rabies = backend.state.pets.values.single().getAsJsonArray("vaccination").map { it.asJsonObject }
            .single { it["code"].asString == "rabies_vaccination" }
        // The comment must survive the cart's change and still reach the saved rabies entry
        // unchanged.
        assertEquals("Ставили в клинике", rabies["comment"].asString)
    }

    /** A button (ButtonItemView) takes its click from a touch on its background. */
    private fun press(button: View) {
        // The touch goes to the button's background view rather than the button itself; both
        // events share one timestamp and land at (1, 1) inside it.
        val background = button.findViewById<View>(R.id.button_background_custom)
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            background.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
        }
        StartApp.settle()
    }
}
