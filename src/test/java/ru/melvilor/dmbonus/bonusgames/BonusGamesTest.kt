package ru.melvilor.dmbonus.bonusgames

import android.view.View
import android.webkit.WebView
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.net.HttpCookie
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebView
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata.PersonalDataFragment
import ru.melvilor.dmbonus.presentation.bonusboxes.BonusBoxesViewModel
import ru.melvilor.dmbonus.presentation.bonusquest.main.BonusQuestFragment
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.bonusquesttask.BonusQuestTaskItemView
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.start.StartApp.Companion.fragments
import ru.melvilor.dmbonus.start.StartApp.Companion.views
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend
import stubs.backend.bonusGames
import stubs.backend.questAttempts

/** The bonus games of a signed-in user: the bonus boxes tab's page, the bonus quest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BonusGamesTest.SignedInApp::class)
class BonusGamesTest {

    /** The host with the seed's user u-1 signed in. */
    class SignedInApp : HostApp() {
        override fun onCreate() {
            super.onCreate()
            backend.state.sessions["s-bonus-games"] = "u-1"
            val component = generatedComponent() as AppComponentImpl
            component.cookieManagerProvider.get().cookieStore.add(URI(backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-bonus-games").apply { path = "/"; version = 0 })
            component.authSessionStorageProvider.get().setLoggedIn(true)
        }
    }

    private val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent(null)).setup().get()
    private val backend get() = (activity.application as HostApp).backend

    /**
     * The bonus boxes tab (top_nav_graph_bonus_boxes, which NavImpl.openBonusBoxes selects; no bottom menu item holds it),
     * hosted as the bottom navigation hosts a tab's graph, loads the game's page; the page's calls through DMInterface
     * make the user's game, open the first box free and the next one for its cost in bonuses, and get back its prize.
     */
    @Test
    fun bonusBoxesPageOpensBoxesForBonuses() {
        val web = boxesPage()
        assertEquals("${backend.url}/bonusboxes", web.lastLoadedUrl)

        val page = web.getJavascriptInterface("DMInterface") as BonusBoxesViewModel
        page.rpcRequest("""{"command":"start"}""")
        StartApp.settle(1000)
        StartApp.settleUntil { "u-1" in backend.state.bonusGames }
        val gameId = backend.state.bonusGames.getValue("u-1")["id"].asString
        page.rpcRequest("""{"command":"open_box","data":{"game_id":"$gameId","box_id":"box-1"}}""")
        StartApp.settle(1000)
        StartApp.settleUntil { backend.state.bonusGames.getValue("u-1").getAsJsonArray("boxes").any { it.asJsonObject["status"].asString == "opened" } }
        page.rpcRequest("""{"command":"open_box","data":{"game_id":"$gameId","box_id":"box-2"}}""")
        StartApp.settle(1000)
        StartApp.settleUntil { "Игрушка для кошки" in web.lastEvaluatedJavascript }

        assertEquals(250.0, backend.state.user("u-1")!!["bonusBalance"].asDouble, 0.0)
        assertTrue(web.lastEvaluatedJavascript, "Игрушка для кошки" in web.lastEvaluatedJavascript)
    }

    /** The boxes page's change_email command (Navigator.openPersonalData) opens the personal data page with the user's data. */
    @Test
    fun changeEmailOpensThePersonalData() {
        (boxesPage().getJavascriptInterface("DMInterface") as BonusBoxesViewModel).rpcRequest("""{"command":"change_email"}""")
        StartApp.settleUntil { "anna@example.org" in StartApp.texts(fragments(activity.supportFragmentManager.fragments).filterIsInstance<PersonalDataFragment>().single().requireView()) }
        val page = fragments(activity.supportFragmentManager.fragments).filterIsInstance<PersonalDataFragment>().single()
        val texts = StartApp.texts(page.requireView())
        assertTrue(texts.toString(), "Анна" in texts && "anna@example.org" in texts)
    }

    /**
     * The bonus quest (NavImpl.openBonusQuest) lists its tasks; its start task opens the rules, whose acceptance starts
     * the user's attempt and leads back to the quest, where the start task's continue button starts the order task.
     */
    @Test
    fun bonusQuestIsStartedAndProceeds() {
        StartApp.settle(1000)
        component.navigationProvider.get().openBonusQuest()
        StartApp.settleUntil { views(quest().requireView()).filterIsInstance<BonusQuestTaskItemView>().any { "Начать квест" in StartApp.texts(it) } }
        views(quest().requireView()).filterIsInstance<BonusQuestTaskItemView>().first { "Начать квест" in StartApp.texts(it) }.performClick()
        StartApp.settleUntil { button(activity.getString(R.string.bonus_quest_task_accept_rules)).isShown }
        button(activity.getString(R.string.bonus_quest_task_accept_rules)).performClick()
        StartApp.settle(1500)
        StartApp.settleUntil { "u-1" in backend.state.questAttempts && button(activity.getString(R.string.bonus_quest_continue)).isShown }
        assertEquals(0, backend.state.questAttempts.getValue("u-1")["current_task_idx"].asInt)

        button(activity.getString(R.string.bonus_quest_continue)).performClick()
        StartApp.settle(1500)
        StartApp.settleUntil { backend.state.questAttempts.getValue("u-1")["current_task_idx"].asInt == 1 && "Сделать заказ" in StartApp.texts(quest().requireView()) }
        assertEquals(1, backend.state.questAttempts.getValue("u-1")["current_task_idx"].asInt)
        assertTrue(StartApp.texts(quest().requireView()).toString(), "Сделать заказ" in StartApp.texts(quest().requireView()))
    }

    /**
     * A task of a type the app does not know, between the start and the order tasks, is left out of the quest's list;
     * the tasks after it keep their own states: the order task, the current one, shows as done.
     */
    @Test
    fun taskOfAnUnknownTypeShiftsNoStates() {
        val seedQuest = backend.state.section("bonusQuest")
        val seedTasks = seedQuest.getAsJsonArray("tasks").toList()
        seedQuest.add("tasks", JsonArray().apply {
            add(seedTasks[0])
            add(JsonParser.parseString("""{"type": "survey", "prize": null, "content": {"default": {"text": "Пройти опрос"}}, "popup": null}"""))
            seedTasks.drop(1).forEach { add(it) }
        })
        // The user's attempt: start and unknown tasks finished, the order task (current) completed, the Instagram one not begun.
        val info = listOf("finished", "finished", "completed", "default").joinToString { "{\"state\": \"$it\", \"insta\": {\"login\": \"\"}}" }
        backend.state.questAttempts["u-1"] = JsonParser.parseString("""{"id": "attempt-u-1", "quest_id": "quest-1", "current_task_idx": 2, "info": [$info]}""")
            .asJsonObject.apply { add("quest", seedQuest) }

        StartApp.settle(1000)
        component.navigationProvider.get().openBonusQuest()
        StartApp.settleUntil { "Заказ сделан" in StartApp.texts(quest().requireView()) }
        assertTrue(StartApp.texts(quest().requireView()).toString(), "Заказ сделан" in StartApp.texts(quest().requireView()))
    }

    /** The bonus boxes tab (top_nav_graph_bonus_boxes), hosted as the bottom navigation hosts a tab's graph: its page. */
    private fun boxesPage(): ShadowWebView {
        StartApp.settle(1000)
        val host = NavHostFragment.create(R.navigation.top_nav_graph_bonus_boxes)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        StartApp.settle(1000)
        return shadowOf(views(host.requireView()).filterIsInstance<WebView>().single())
    }

    private val component get() = (activity.application as HostApp).generatedComponent() as AppComponentImpl

    private fun quest() = fragments(activity.supportFragmentManager.fragments).filterIsInstance<BonusQuestFragment>().single { it.isResumed }

    /** The shown big button with [text], on whichever screen is on top. */
    private fun button(text: String): View = fragments(activity.supportFragmentManager.fragments).filter { it.isResumed && it.view != null }
        .flatMap { views(it.requireView()) }.filterIsInstance<BigButtItemView>().first { it.isShown && text in StartApp.texts(it) }
        .let { views(it).first { v -> v.hasOnClickListeners() } }
}
