/*
 * Forwards the data intent from a finished activity-for-result launch to the owner's exchanger
 * under ACTIVITY_FOR_RESULT, and drops results that carry no data.
 */
package ru.melvilor.dmbonus.navigation.common

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

internal class ActivityForResultCallback(private val owner: ExternalNavigator) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        result.data?.let {
            owner.exchanger.setValueForKey(it, "ACTIVITY_FOR_RESULT")
        }
    }
}
