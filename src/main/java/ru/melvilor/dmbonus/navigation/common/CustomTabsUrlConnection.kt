/*
 * Opens one url in a custom tab of the browser named by packageName, once the custom tabs service
 * connects. On connection it starts a session with a callback that does nothing, builds an intent
 * that shows the page title, and starts it in a new task, since context need not be an activity.
 * Any exception here is swallowed, and the url then just stays unopened.
 */
package ru.melvilor.dmbonus.navigation.common

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.core.content.ContextCompat

class CustomTabsUrlConnection(
    private val packageName: String,
    private val context: Context,
    private val url: String,
) : CustomTabsServiceConnection() {

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        try {
            val session = client.newSession(EmptyTabsCallback())
            val builder = CustomTabsIntent.Builder(session)
            builder.setShowTitle(true)
            val customTabsIntent = builder.build()
            // setPackage sends the intent to packageName's browser rather than to any app that
            // handles the url.
            customTabsIntent.intent
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setPackage(packageName)
            ContextCompat.startActivity(context, customTabsIntent.intent.apply { data = Uri.parse(url) }, customTabsIntent.startAnimationBundle)
        } catch (e: Exception) {
            // a custom tab that cannot be opened is silently ignored
        }
    }

    override fun onServiceDisconnected(name: ComponentName) = Unit


    private class EmptyTabsCallback : CustomTabsCallback()
}
