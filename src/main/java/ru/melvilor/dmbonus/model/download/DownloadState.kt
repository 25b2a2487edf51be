/*
 * Sealed download states: integer progress, failure with an optional cause, or the finished
 * result's Uri.
 */
package ru.melvilor.dmbonus.model.download

import android.net.Uri

sealed class DownloadState {
    data class Downloading(val progress: Int) : DownloadState()
    data class Failed(val error: Throwable? = null) : DownloadState()
    data class Finished(val uri: Uri) : DownloadState()
}
