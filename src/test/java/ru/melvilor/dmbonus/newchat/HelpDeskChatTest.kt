package ru.melvilor.dmbonus.newchat

import android.net.Uri
import android.preference.PreferenceManager
import android.webkit.WebView
import java.net.HttpCookie
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.chat.ChatFragment
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.start.HostApp
import ru.melvilor.dmbonus.start.StartApp
import ru.melvilor.dmbonus.zoo.R
import stubs.backend.StoreBackend
import stubs.backend.helpDeskChat

/**
 * The chat link opens the help desk chat (the eddy chat flag is on by default) on its session's page, where a sent message
 * shows; with the flag off it opens the Webim chat, where a sent message comes back in the history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class HelpDeskChatTest {

    /** The eddy chat flag off: the chat link opens the older chat, on the Webim stand-in. */
    class WebimChatApp : HostApp() {
        override fun onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("use_local_config_values", true)
                .putBoolean(FeatureFlag.HelpDeskEddyChat.key, false)
                .commit()
            super.onCreate()
        }
    }

    @Test
    fun chatLinkOpensTheChatPageWhereASentMessageShows() {
        val app = RuntimeEnvironment.getApplication() as HostApp
        val activity = openChatLink(app)

        assertEquals(R.id.global_new_chat, activity.navController?.currentDestination?.id)
        val page = shadowOf(activity.findViewById<WebView>(R.id.chat_webview)).lastLoadedUrl
        assertEquals(app.backend.state.helpDeskChat.chatIds.getValue("u-1"), Uri.parse(page).getQueryParameter("id"))

        // The page's form posts to the page's own address (the stand-in serves it over plain HTTP).
        val address = URL(page.replaceFirst("https://", "http://"))
        (address.openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            outputStream.use { it.write("message=Hello%2C+support".toByteArray()) }
            assertEquals(200, responseCode)
        }
        assertTrue("<li>Hello, support</li>" in address.readText())
    }

    @Test
    @Config(application = WebimChatApp::class)
    fun withoutTheEddyFlagTheChatLinkOpensTheWebimChatWhereASentMessageShows() {
        val activity = openChatLink(RuntimeEnvironment.getApplication() as HostApp)
        assertEquals(R.id.chat, activity.navController?.currentDestination?.id)

        val chat = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
        chat.messageInput!!.setText("Hello, support")
        chat.sendButton!!.performClick()
        StartApp.settle(2000)
        StartApp.settleUntil { "Hello, support" in StartApp.texts(chat.recyclerView!!) }
        assertTrue(StartApp.texts(chat.recyclerView!!).toString(), "Hello, support" in StartApp.texts(chat.recyclerView!!))
    }

    @Test
    @Config(application = WebimChatApp::class)
    fun withoutTheEddyFlagTheOpenedWebimChatStaysConnected() {
        val activity = openChatLink(RuntimeEnvironment.getApplication() as HostApp)
        val chat = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
        assertEquals(true, chat.viewModel.chatInteractor.chatRepository.getConnectionSubject().value)
    }

    /** Signed in as the sign-in flow leaves the app (the backend's session cookie stored, the signed-in flag set), the chat link opened. */
    private fun openChatLink(app: HostApp): MainActivity {
        val component = app.generatedComponent() as AppComponentImpl
        app.backend.state.sessions["s-chat"] = "u-1"
        component.cookieManagerProvider.get().cookieStore.add(URI(app.backend.url), HttpCookie(StoreBackend.SESSION_COOKIE, "s-chat").apply { path = "/"; version = 0 })
        component.authSessionStorageProvider.get().setLoggedIn(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/chat/hde/")).setup().get()
        StartApp.settle(2000)
        return activity
    }
}
