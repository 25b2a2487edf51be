/*
 * Runs the Sigma client on a preseeded cache and checks how it picks a flag value: a rule whose
 * userId condition lists the user wins, otherwise the default rule's value is returned.
 */
package ru.jalladex.sigma

import android.app.Application
import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The feature flag values the app's remote config reads from the A/B SDK client. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SigmaClientImplTest {

    /**
     * The default rule r2 comes first, yet u7 still gets "on" from r1, so list order does not
     * decide; u2 is in no condition and falls back to "off".
     */
    private val config = """{"feature_flags":[{"id":"1","project_id":1,"name":"new_checkout","type":"string",
        "platform":"android","rules":[
        {"id":"r2","is_default":true,"value":"off","conditional_statement":"AND","conditions":[]},
        {"id":"r1","is_default":false,"value":"on","conditional_statement":"AND","conditions":[
          {"id":"c1","name":"userId","condition_sign":"any of","value":["u1","u7"]}]}]}],"experiments":[]}"""

    /**
     * Each call seeds the preferences and builds a new client, so the two calls in the test share
     * no client.
     */
    private fun flagsFor(userId: String): Map<String, String?> {
        val app = RuntimeEnvironment.getApplication()
        // A fresh cached config and location, so the client asks no server.
        app.getSharedPreferences("storagedefaulttokenversion_name_1", Context.MODE_PRIVATE).edit()
            .putString("config", config)
            .putLong("config_cache_timestamp", System.currentTimeMillis())
            .putString("location", "{}")
            .commit()
        val client = SigmaClientImpl(app, "token", 600_000L)
        // The userId condition in the config is matched against the id set here.
        client.addListener { it.setUserId(userId) }
        // runBlocking waits for the suspend fetch; the result maps each flag name to its chosen
        // value.
        return runBlocking { client.fetchConfig() }
    }

    @Test
    fun ruleWhoseConditionsMatchWinsOverTheDefault() {
        assertEquals(mapOf("new_checkout" to "on"), flagsFor("u7"))
        assertEquals(mapOf("new_checkout" to "off"), flagsFor("u2"))
    }
}
