/*
 * Stores the URI list from a file-choice result in the owner's exchanger under
 * CHOSEN_FILES_URI_KEY, including an empty list.
 */
package ru.melvilor.dmbonus.navigation.common

import android.net.Uri
import androidx.activity.result.ActivityResultCallback

internal class FileResultCallback(private val owner: ExternalNavigator) : ActivityResultCallback<List<Uri>> {
    override fun onActivityResult(result: List<Uri>) {
        owner.exchanger.setValueForKey(result, "CHOSEN_FILES_URI_KEY")
    }
}
