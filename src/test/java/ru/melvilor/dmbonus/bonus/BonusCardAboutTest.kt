package ru.melvilor.dmbonus.bonus

import androidx.fragment.app.Fragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.bonus.presentation.about.BonusCardAboutFragment
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.zoo.R

/** The bonus card's about sheet shows the programme's texts and its FAQ from the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class BonusCardAboutTest {

    private val controller = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup()
    private val activity = controller.get()

    @Test
    fun aboutShowsTheTextsAndTheFaq() {
        StartApp.settle(1000)
        val app = activity.application as HostApp
        (app.generatedComponent() as AppComponentImpl).navigationHostProvider.get().navigate(R.id.action_global_bonus_card_about)
        StartApp.settle(3000)

        val sheet = fragments(activity.supportFragmentManager.fragments).filterIsInstance<BonusCardAboutFragment>().single { it.isResumed }
        val texts = StartApp.texts(sheet.requireView())
        assertTrue(texts.toString(), "Бонусная карта" in texts)
        assertTrue(texts.toString(), texts.any { "1 бонус = 1 рубль" in it })
        assertTrue(texts.toString(), "Как начисляются бонусы?" in texts)
    }

    private fun fragments(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }
}
