package ru.melvilor.dmbonus.newchat.domain.usecase

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

/**
 * Saves a file that the chat page offers for download into Downloads through the system's
 * download manager, under the name taken from its Content-Disposition.
 */
class DownloadFileFromWebViewUseCase(private val context: Context) {

    fun execute(url: String, mimeType: String, contentDisposition: String, fileName: String) {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setMimeType(mimeType)
            .addRequestHeader("Content-Disposition", contentDisposition)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
