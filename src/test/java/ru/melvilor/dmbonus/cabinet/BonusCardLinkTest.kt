/*
 * Opens the bonus card screen from a deep link delivered to the running activity after signIn, and
 * then reads the resumed CabinetBonusFragment. One test checks the texts of the card view. The
 * other shifts the default time zone so that local time is noon, pulls the operations sheet up and
 * lets it down, and then reads the window's screen brightness. TimeZone.setDefault applies to the
 * whole JVM, so the old zone is put back in finally; otherwise later tests would run in the
 * shifted zone.
 */
package ru.melvilor.dmbonus.cabinet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.cabinet.presentation.bonus.main.CabinetBonusFragment
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.signIn
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.auth

/** A signed-in user's link /profile/bonuscard opens the new bonus card screen, which shows the seed card's balance (350). */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class BonusCardLinkTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun bonusCardLinkShowsTheCardBalance() {
        signIn(activity)
        // newIntent hands the link to the activity that already exists, so the sign-in above is
        // already in place when the link is handled.
        controller.newIntent(StartApp.intent("https://petstore.example/profile/bonuscard"))
        StartApp.settle(3000)

        // single with isResumed picks the one screen on show; it throws if there is none or more
        // than one.
        val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<CabinetBonusFragment>().single { it.isResumed }
        val card = screen.requireView().findViewById<View>(R.id.cabinet_bonus_loyalty)
        assertTrue(StartApp.texts(card).toString(), StartApp.texts(card).any { "350" in it })
    }

    /** At noon, the operations sheet pulled up over the card and let down again, off its barcode, brightens the screen for the barcode. */
    @Test
    fun collapsingTheOperationsSheetBrightensTheScreenForTheBarcode() {
        signIn(activity)
        val zone = TimeZone.getDefault()
        // The offset is (12 − current UTC hour) hours in milliseconds. At 09 UTC it is +3 h, and
        // at 23 UTC it is −11 h; either way the local hour reads 12.
        TimeZone.setDefault(SimpleTimeZone((12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)) * 3_600_000, "noon"))
        try {
            controller.newIntent(StartApp.intent("https://petstore.example/profile/bonuscard"))
            StartApp.settle(3000)
            val screen = fragments(activity.supportFragmentManager.fragments).filterIsInstance<CabinetBonusFragment>().single { it.isResumed }
            val sheet = BottomSheetBehavior.from(screen.requireView().findViewById<View>(R.id.cabinet_bonus_bottom_sheet))
            sheet.state = BottomSheetBehavior.STATE_EXPANDED
            StartApp.settle(1000)
            // The sheet has to be expanded first so that this collapse is a real change of state;
            // the long settle that follows gives the screen time to react before the brightness is
            // read.
            sheet.state = BottomSheetBehavior.STATE_COLLAPSED
            StartApp.settle(6000)
            // The expected brightness is 0.6, with a tolerance of 0.01.
            assertEquals(0.6f, activity.window.attributes.screenBrightness, 0.01f)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
