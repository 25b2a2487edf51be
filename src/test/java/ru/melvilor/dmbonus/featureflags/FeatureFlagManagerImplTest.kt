/*
 * Unit tests of FeatureFlagManagerImpl under Robolectric with a plain Application. The manager
 * runs on real preferences and storage, but its remote config reports itself as already fetched.
 * manager wires together a RemoteFeatureFlagRepository over FetchedConfig, a
 * PreferencesFeatureFlagStorage over AppPreferences, a debug build config, and a monitoring stub
 * that only records the messages sent to it. The tests check three rules: remote values override
 * defaults, local values override remote ones when the local-config switch is on, and a read
 * before refreshFlags sends one error message.
 */
package ru.melvilor.dmbonus.featureflags

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.melvilor.core.featureflag.FlagValue
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfig
import ru.melvilor.core.monitoring.api.params.ApmSessionParams
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.core.monitoring.api.Transaction2
import ru.melvilor.dmbonus.buildconfig_api.AppBuildConfigProvider
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.AppUrlConfigFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeatureFlagManagerImplTest {

    /** A remote source that has already fetched its values. */
    private class FetchedConfig(values: Map<FeatureFlag, FlagValue>) :
        RemoteConfig<FeatureFlag>("Fetched", FeatureFlag.featureFlags) {
        /**
         * remoteValues is set and the source is marked REMOTE at construction, so the config looks
         * fetched without any network call. The overrides below turn every loading step into a
         * no-op, so these values never change.
         */
        init {
            remoteValues = values
            sourceState.value = ValueSource.REMOTE
        }
        override fun init() = Unit
        override fun loadRemote() = Unit
        override suspend fun activate() = Unit
        override suspend fun loadCache() = Unit
        override suspend fun updateProperties() = Unit
    }

    private val messages = mutableListOf<LogMessage>()
    /**
     * Only sendMessage has an effect: it appends to messages, which the tests inspect.
     * startTransaction throws, so a test fails if the manager starts a transaction.
     */
    private val apm = object : MonitoringApi {
        override fun startTransaction(name: String): Transaction2 = throw UnsupportedOperationException()
        override fun logEvent(params: ApmSessionParams) = Unit
        override fun logErrorEvent(params: ApmSessionParams) = Unit
        override fun sendMessage(message: LogMessage) { messages += message }
        override fun flush() = Unit
        override fun isInitialized() = true
    }
    /**
     * Delegates everything to AppBuildConfigProvider except debug mode, version code, flavour and
     * version name, which are fixed here.
     */
    private val buildConfig = object : BuildConfigProvider by AppBuildConfigProvider(RuntimeEnvironment.getApplication()) {
        override fun isDebug() = true
        override fun getVersionCode() = 1L
        override val flavor = "zoo"
        override val versionName = "18.0.0"
    }
    /**
     * Real preferences on the Robolectric application, so a test can write flag values that
     * PreferencesFeatureFlagStorage then reads.
     */
    private val preferences = AppPreferences(
        RuntimeEnvironment.getApplication(), Gson(), buildConfig, AppUrlConfigFactory(buildConfig)
    )

    private fun manager(remote: Map<FeatureFlag, FlagValue>): FeatureFlagManagerImpl {
        // Each call builds a new config and manager from the given map. The preferences and the
        // messages list are shared by every manager built in the same test.
        val repository = RemoteFeatureFlagRepository(FetchedConfig(remote), null)
        return FeatureFlagManagerImpl({ repository }, PreferencesFeatureFlagStorage(preferences), buildConfig, apm)
    }

    @Test
    fun remoteValuesWinOverDefaults() = runBlocking {
        val flags = manager(
            mapOf(
                FeatureFlag.AndroidTestBoolFeature1 to FlagValue.BooleanValue(true, FlagValue.Source.REMOTE),
                FeatureFlag.TestValue3 to FlagValue.StringValue("green", FlagValue.Source.REMOTE),
            )
        )
        // Flags are read only after refreshFlags; readingBeforeTheFlagsAreLoadedIsReported shows
        // what happens when they are read earlier.
        flags.refreshFlags(1_000)

        assertTrue(flags.isEnabled(FeatureFlag.AndroidTestBoolFeature1))
        assertEquals("green", flags.getStringValue(FeatureFlag.TestValue3))
        // No remote value: the flag's own default.
        assertEquals("", flags.getStringValue(FeatureFlag.AppLatestSupportedVersion))
        // All reads came after the refresh, so no error message was sent.
        assertTrue(messages.isEmpty())
    }

    @Test
    fun localValuesWinWhenTheDebugConfigIsOn() = runBlocking {
        // With the switch on, the stored false for AndroidTestBoolFeature1 wins over the remote
        // true passed to manager below.
        preferences.putBoolean("use_local_config_values", true)
        preferences.putBoolean(FeatureFlag.AndroidTestBoolFeature1.key, false)
        val flags = manager(mapOf(FeatureFlag.AndroidTestBoolFeature1 to FlagValue.BooleanValue(true, FlagValue.Source.REMOTE)))
        flags.refreshFlags(1_000)

        assertFalse(flags.isEnabled(FeatureFlag.AndroidTestBoolFeature1))
    }

    @Test
    fun readingBeforeTheFlagsAreLoadedIsReported() {
        // refreshFlags is never called here, so the flags are not loaded when isEnabled runs.
        val flags = manager(emptyMap())

        // The read still returns false. Exactly one message must have been sent, and it must be an
        // ErrorMessage with that name; single fails if there are none or several, and the cast
        // fails for another message type.
        assertFalse(flags.isEnabled(FeatureFlag.AndroidTestBoolFeature1))
        assertEquals("feature_flags_usage_before_init", (messages.single() as LogMessage.ErrorMessage).name)
    }
}
