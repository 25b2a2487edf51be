/*
 * Launches the system share chooser from the application context for plain text, a URL or a
 * product link. Each method builds an ACTION_SEND text/plain intent, wraps it in a chooser and
 * starts it with FLAG_ACTIVITY_NEW_TASK, which starting an activity from a non-activity context
 * requires. For products, the chooser also gets the sender of a broadcast PendingIntent aimed at
 * ShareReceiver and carrying the product id. When the user picks a target, the receiver reads the
 * chosen component and sends the id and package name to analytics.
 */
package ru.melvilor.dmbonus.services.nav

import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import javax.inject.Inject
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.nav.NavShare
import ru.melvilor.dmbonus.utils.domain.FileHelper
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class NavShareImpl(
    val application: Application,
    resManager: ResourceManager,
    fileHelper: FileHelper
) : NavShare {

    /**
     * A null subject or text leaves that extra out of the intent, and a null title gives the
     * chooser an empty title.
     */
    override fun shareText(title : String?, subject: String?, text: String?) {
        val sendIntent: Intent = Intent().apply {
            this.action = Intent.ACTION_SEND
            this.type = "text/plain"
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            subject?.let { this.putExtra(Intent.EXTRA_SUBJECT, it) }
            text?.let { this.putExtra(Intent.EXTRA_TEXT, it) }
        }

        val shareIntent = Intent.createChooser(sendIntent, title ?: "")
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(shareIntent)
    }

    override fun shareUrl(url: String) {
        val sendIntent: Intent = Intent().apply {
            this.action = Intent.ACTION_SEND
            this.type = "text/plain"
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            this.putExtra(Intent.EXTRA_TEXT, url)
        }

        val shareIntent = Intent.createChooser(sendIntent, "")
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(shareIntent)
    }

    override fun shareProduct(productId: String, productUrl: String) {
        val receiverIntent = Intent(application, ShareReceiver::class.java)
        receiverIntent.putExtra(ShareReceiver.KEY_ITEM_ID, productId)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call match the same PendingIntent
        // and overwrite its extras. After sharing product A and then product B, the receiver gets
        // B's id.
        val pendingIntent = PendingIntent
            .getBroadcast(
                application, 0, receiverIntent,
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                else
                    PendingIntent.FLAG_UPDATE_CURRENT
            )
        val sendIntent: Intent = Intent().apply {
            this.action = Intent.ACTION_SEND
            this.type = "text/plain"
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            this.putExtra(Intent.EXTRA_TEXT, productUrl)

        }
        // From API 22 the chooser is handed the intent sender, so the chosen target is broadcast
        // back to ShareReceiver. Below that, a plain chooser is used and no broadcast follows.
        val shareIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
                ChooserCompat.createChooser(sendIntent, pendingIntent.intentSender)
            else
                Intent.createChooser(sendIntent, "")
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(shareIntent)
    }

    class ShareReceiver: NavReceiverBase() {

        companion object {
            const val KEY_ITEM_ID = "ITEM_ID"
        }

        @Inject lateinit var analytics: Analytics

        /**
         * Missing extras mean nothing is sent, and a missing id is sent as an empty string. If no
         * chosen component or package name can be read, no event is sent.
         */
        override fun onReceive(context: Context, intent: Intent) {
            super.onReceive(context, intent)
            intent.extras?.let { extras ->
                val itemId = extras.getString(KEY_ITEM_ID, "")
                // From API 33 the component is read through ChosenComponentCompat. Older versions
                // use the untyped getParcelableExtra, and the safe cast yields null for anything
                // that is not a ComponentName.
                val chosenComponent =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        ChosenComponentCompat.getChosenComponent(intent)
                    else
                        (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName)
                chosenComponent?.packageName?.let { packageName->
                    analytics.sendShareEvent(itemId, packageName)
                }
            }
        }
    }

}
