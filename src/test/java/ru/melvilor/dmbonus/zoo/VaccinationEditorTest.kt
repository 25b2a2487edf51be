package ru.melvilor.dmbonus.zoo

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.screen.vaccinationeditor.VaccinationEditorFragment
import stubs.backend.auth

/** Profile, my pets, the pet card's vaccination widget: the editor saves the new vaccination to the pet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VaccinationEditorTest.PetProfileV2App::class)
class VaccinationEditorTest {

    /** The pet cards with their vaccination widgets are pet profile 2.0's: a tester turns its flag on (the debug menu's local flag values). */
    class PetProfileV2App : HostApp() {
        override fun onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("use_local_config_values", true)
                .putBoolean(FeatureFlag.ZooPetProfileV2.key, true)
                .commit()
            super.onCreate()
        }
    }

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun savedVaccinationIsKeptWithThePet() {
        signIn()
        val recycler = activity.findViewById<RecyclerView>(R.id.cabinet_main_recycler)!!
        val title = activity.getString(R.string.pets_list_title)
        (0 until recycler.adapter!!.itemCount).firstNotNullOf { position ->
            recycler.scrollToPosition(position)
            StartApp.settle(100)
            views(recycler).filterIsInstance<CategoryItemView>().firstOrNull { title in StartApp.texts(it) }
        }.performClick()
        StartApp.settle(2000)

        views(topView()).filterIsInstance<PetProtectionAndVaccinationItemView>()
            .first { "Комплексная прививка" in StartApp.texts(it) }.performClick()
        StartApp.settle(2000)
        val shown = fragments(activity.supportFragmentManager.fragments).filter { it.isResumed && it.isVisible }
        assertTrue(shown.toString(), shown.any { it is VaccinationEditorFragment })

        tapButton(R.string.pets_vaccination_editor_save)
        val pet = (activity.application as HostApp).backend.state.pets.values.single()
        val codes = pet.getAsJsonArray("vaccination").map { it.asJsonObject["code"].asString }
        assertEquals(listOf("rabies_vaccination", "comprehensive_vaccination"), codes)
    }

    /** Sign-in by phone as LoginTest takes it: profile tab, sign-in, phone, the code the stand-in sent. */
    private fun signIn() {
        StartApp.settle(1000)
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.top_nav_graph_profile
        StartApp.settle(1000)
        tapButton(R.string.cabinet_main_login)
        tapButton(R.string.auth_offer_new_phone_login_button)
        tapButton(R.string.cabinet_auth_next)
        views(topView()).filterIsInstance<EditText>().first { it.isShown }.setText("+7 999 000-00-01")
        tapButton(R.string.proceed)
        StartApp.settleUntil { "79990000001" in (activity.application as HostApp).backend.state.auth.sentCodes }
        val sent = (activity.application as HostApp).backend.state.auth.sentCodes.getValue("79990000001")
        views(topView()).filterIsInstance<EditText>().first { it.isShown }.setText(sent)
        StartApp.settle(2000)
        StartApp.settleUntil { StartApp.signedIn() }
    }

    private fun topView(): View = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.last().requireView()

    private fun tapButton(@StringRes text: Int) {
        val background = views(topView()).filterIsInstance<ButtonItemView>().first { activity.getString(text) in StartApp.texts(it) }.getChildAt(0)
        val time = SystemClock.uptimeMillis()
        background.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        background.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        StartApp.settle(2000)
    }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
