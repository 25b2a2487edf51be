/*
 * Robolectric tests of AppPreferences that make a fresh instance over the same Application for
 * each read, so a value counts as persisted only if another instance sees it. buildConfig wraps
 * AppBuildConfigProvider with fixed debug, version code, flavor and version name, and the same
 * object feeds both AppPreferences and AppUrlConfigFactory.
 */
package ru.melvilor.dmbonus.preferences

import org.robolectric.RuntimeEnvironment
import android.app.Application
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.buildconfig_api.AppBuildConfigProvider
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.utils.AppEnvironment
import ru.melvilor.dmbonus.utils.AppUrlConfigFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppPreferencesTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Delegation with by forwards every member not overridden here to the real provider over the
     * Robolectric application.
     */
    private val buildConfig = object : BuildConfigProvider by AppBuildConfigProvider(RuntimeEnvironment.getApplication()) {
        override fun isDebug() = true
        override fun getVersionCode() = 1L
        override val flavor = "zoo"
        override val versionName = "18.0.0"
    }

    private fun newPreferences() = AppPreferences(app, Gson(), buildConfig, AppUrlConfigFactory(buildConfig))

    @Test
    fun valuesAreStoredAndReadBackByANewInstance() {
        val preferences = newPreferences()
        // A key never written reads as null, not false.
        assertNull(preferences.getBooleanOrNull("onboarding_shown"))
        preferences.putBoolean("onboarding_shown", true)
        preferences.putString("last_card", "2775")
        // Removing the string after writing it means the new instance falls back to the given
        // default "none".
        preferences.remove("last_card")

        val again = newPreferences()
        assertEquals(true, again.getBooleanOrNull("onboarding_shown"))
        assertEquals("none", again.getString("last_card", "none"))
    }

    @Test
    fun selectedServerIsProductionUntilAnotherIsChosenAndLocalhostStandsAtItsSetting() {
        // With no server chosen, the name is the production environment's value.
        assertEquals(AppEnvironment.PROD.value, newPreferences().server.serverName)

        val preferences = newPreferences()
        // The chosen config comes from the same factory by the environment's value, then is read
        // back by this and by a new instance.
        preferences.selectedServer = AppUrlConfigFactory(buildConfig).configFor(AppEnvironment.LOCALHOST.value)

        assertEquals(AppEnvironment.LOCALHOST.value, preferences.server.serverName)
        assertEquals(AppEnvironment.LOCALHOST.value, newPreferences().server.serverName)

        preferences.localServerAddress = "http://127.0.0.1:18080"
        assertEquals("http://127.0.0.1:18080/v1/", newPreferences().server.baseUrlV1)
    }
}
