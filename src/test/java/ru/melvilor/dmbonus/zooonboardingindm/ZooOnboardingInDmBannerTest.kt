package ru.melvilor.dmbonus.zooonboardingindm

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.preferences.data.dm.onboarding.story.DmZooOnboardingState
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.zooonboardingindm.dialog.ZooOnboardingInDmBannerDialog

/**
 * With a zoo onboarding sheet id stored, the onboarding link opens the sheet, which shows the description of the
 * banner that the stand-in serves in that slot; the zoo app's package (the one under test) is installed, so the
 * button offers to go shopping there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class ZooOnboardingInDmBannerTest {

    @Test
    fun onboardingLinkShowsTheSlotsBanner() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val preferences = (app.generatedComponent() as AppComponentImpl).preferencesProvider.get()
        preferences.setDmZooOnboardingState(preferences.getDmZooOnboardingState().copy(bottomSheetDmId = "slot-zoo-onboarding"))

        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/zoo/onboarding/bottomsheet/")).setup().get()
        StartApp.settle()

        val dialog = fragments(activity.supportFragmentManager.fragments).filterIsInstance<ZooOnboardingInDmBannerDialog>().firstOrNull()
        assertTrue("the onboarding sheet is not shown", dialog != null)
        val texts = StartApp.texts(dialog!!.requireView())
        assertTrue(texts.toString(), "Все товары для питомцев теперь в отдельном приложении" in texts && "За покупками" in texts)
    }
}
