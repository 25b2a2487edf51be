/*
 * Passes the URI list from a multi-file choice, even an empty one, to the owner's exchanger under
 * the same CHOSEN_FILES_URI_KEY.
 */
package ru.melvilor.dmbonus.navigation.common

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

internal class MultiFileResultCallback(private val owner: ExternalNavigator) : ActivityResultCallback<List<Uri>> {
    override fun onActivityResult(result: List<Uri>) {
        owner.exchanger.setValueForKey(result, "CHOSEN_FILES_URI_KEY")
    }
}
