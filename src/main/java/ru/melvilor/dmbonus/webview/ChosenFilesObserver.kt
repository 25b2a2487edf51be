/*
 * Passes chosen file URIs from the mediator to the web page's pending file request.
 */
package ru.melvilor.dmbonus.webview

import android.net.Uri
import androidx.lifecycle.Observer

internal class ChosenFilesObserver(
    private val chromeClient: FileChooserClient
) : Observer<List<Uri>> {

    override fun onChanged(uri: List<Uri>) {
        val chosenPath = uri.toTypedArray()
        chromeClient.filePathCallback?.onReceiveValue(chosenPath)
        // Clearing the callback lets each pick receive at most one result; a later emission with
        // no pending pick is dropped by the safe call.
        chromeClient.filePathCallback = null
    }
}
