/*
 * Replaces every existing flag on the intent with only FLAG_ACTIVITY_NEW_TASK.
 */
package spay.payment

import android.content.Intent

internal class IntentFlagsAction(private val intent: Intent) : () -> Unit {

    override fun invoke() {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
}
