/*
 * Drives WebimChatRepository as the chat screen does: authorize with a signed-in user, then
 * reconnect or update, then read the results from the repository's Rx subjects. The repository is
 * built from real AppPreferences over a build config that reports a debug build. Message history
 * outlives one repository instance, so a new repository authorized as the same user sees earlier
 * messages. Each test therefore uses its own user id to keep its history apart from the others'.
 */
package ru.melvilor.dmbonus.data.chat

import android.app.Application
import com.google.gson.Gson
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.buildconfig_api.AppBuildConfigProvider
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.chat.ChatRepository
import ru.melvilor.dmbonus.domain.usersapi.model.UserLoyaltyCardModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserLoyaltyCardState
import ru.melvilor.dmbonus.domain.usersapi.model.UserModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.model.chat.ChatEvent
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.AppUrlConfigFactory
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.WebimError

/** The chat with support over the Webim stand-in, as the chat screen drives it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebimChatRepositoryTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Delegates everything to AppBuildConfigProvider except the debug flag, version code, flavor
     * and version name, which are fixed here.
     */
    private val buildConfig = object : BuildConfigProvider by AppBuildConfigProvider(RuntimeEnvironment.getApplication()) {
        override fun isDebug() = true
        override fun getVersionCode() = 1L
        override val flavor = "zoo"
        override val versionName = "18.0.0"
    }

    /**
     * Builds a new repository on each call, so a second one can check what the first left behind.
     */
    private fun repository() = WebimChatRepository(app, AppPreferences(app, Gson(), buildConfig, AppUrlConfigFactory(buildConfig)))

    private fun user(id: String) = UserSelf.Authorized(
        card = UserLoyaltyCardModel(1, "2775", UserLoyaltyCardState.ACTIVE),
        carts = emptyList(),
        user = UserModel(id, null, null, "anna@example.org", true, null, UserModel.Name("Anna", null, null), "79990000000", null, null),
        newCard = false, userRating = null, webim = "hash", childBirthday = null, experimentSegments = null,
        userSegment = null, experimentsData = null,
    )

    @Test
    fun aSentMessageComesBackInTheVisitorsHistory() {
        val chat = repository()
        chat.authorize(user("42"))
        chat.reconnect()
        assertEquals(ChatRepository.ChatState.ACTIVE, chat.getChatStateSubject().value)

        chat.sendMessage("Where is my order?")
        val added = chat.getChatModelSubject().value!!
        assertEquals(ChatEvent.MESSAGE_ADD, added.event)
        assertEquals("Where is my order?", added.message!!.text)
        chat.close()

        // After close, a fresh repository authorized as the same user loads the history with
        // update, and the sent message is in it.
        val again = repository()
        again.authorize(user("42"))
        again.update()
        assertEquals(listOf("Where is my order?"), again.getMessagesSubject().value!!.map { it.text })
    }

    @Test
    fun olderMessagesComePageByPageBeforeTheLatestOnes() {
        val chat = repository()
        chat.authorize(user("51"))
        chat.reconnect()
        repeat(55) { chat.sendMessage("m$it") }
        chat.update()
        // update gives only the latest 50 of the 55 messages, so 55 − 50 = 5 older ones, m0 to m4,
        // are left for loadHistory.
        assertEquals(50, chat.getMessagesSubject().value!!.size)

        val page = BehaviorSubject.create<List<Message>>()
        chat.loadHistory(page)
        assertEquals((0..4).map { "m$it" }, page.value!!.map { it.text })
        chat.loadHistory(page)
        // A second loadHistory finds nothing older and publishes an empty list to the same
        // subject.
        assertEquals(emptyList<String>(), page.value!!.map { it.text })
    }

    @Test
    fun aBannedVisitorIsToldAndAnyOtherFatalErrorEndsTheSession() {
        val chat = repository()
        chat.authorize(user("7"))
        // ErrorHandler is an inner class, so its errors act on this repository's own state.
        // visitor_banned both reports VISITOR_BANNED and clears session.
        chat.ErrorHandler().onError(error("visitor_banned"))
        assertEquals(ChatEvent.VISITOR_BANNED, chat.getChatModelSubject().value!!.event)
        assertNull(chat.session)

        // Authorized again because the ban cleared the session. A different error type then sets
        // the state to DESTROYED.
        chat.authorize(user("7"))
        chat.ErrorHandler().onError(error("account-unknown"))
        assertEquals(ChatRepository.ChatState.DESTROYED, chat.getChatStateSubject().value)
    }

    /**
     * A WebimError whose type and message are both the given text.
     */
    private fun error(text: String) = object : WebimError<String> {
        override val errorType = text
        override val errorString = text
    }
}
