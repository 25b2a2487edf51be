package ru.melvilor.dmbonus.start

import androidx.preference.PreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.melvilor.dmbonus.MainActivity
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.services.app.AppComponentImpl
import ru.melvilor.dmbonus.zoo.R

/** The host with setting the canary allowed among the debug menu's local flag values, as a tester sets it. */
class CanaryHostApp : HostApp() {
    override fun onCreate() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("use_local_config_values", true)
            .putBoolean(FeatureFlag.AllowSetCanary.key, true)
            .commit()
        super.onCreate()
    }
}

/** A link opened on the device reaches MainActivity as a VIEW intent and opens its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostApp::class)
class DeepLinkTest {

    @Test
    fun catalogLinkOpensCatalogTab() {
        val activity = Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/catalog/")).setup().get()
        StartApp.settle(1000)

        assertEquals(R.id.top_nav_graph_catalog, activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
    }

    /** Where the flag allows it, the /canary link puts this device on the canary release at the store. */
    @Test
    @Config(application = CanaryHostApp::class)
    fun canaryLinkPutsTheDeviceOnTheCanary() {
        Robolectric.buildActivity(MainActivity::class.java, StartApp.intent("https://petstore.example/canary")).setup()
        StartApp.settle(1000)

        val app = RuntimeEnvironment.getApplication() as HostApp
        val deviceId = (app.generatedComponent() as AppComponentImpl).deviceIdProvider.get().getDeviceId()
        assertEquals(setOf(deviceId), app.backend.state.canaryDevices)
    }
}
