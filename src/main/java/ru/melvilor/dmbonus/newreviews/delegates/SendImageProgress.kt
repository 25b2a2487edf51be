/*
 * Forwards each progress value for one photo upload to the delegate, keyed by that photo's URI.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import android.net.Uri

internal class SendImageProgress(
    private val delegate: MediaLoadDelegate,
    private val fileUri: Uri,
) : (Long) -> Unit {
    override fun invoke(progress: Long) {
        delegate.updateMediaUploadProgress(fileUri, progress)
    }
}
