/*
 * Handles the system's download-complete broadcast and reports the outcome to whoever waits on
 * that download id. onReceive looks up the finished download's row in DownloadManager and passes
 * it to processCursor. processCursor removes the matching entry from
 * DownloadResultSubjects.subjects and emits a (success, error code) pair on it.
 */
package com.vk.superapp.browser.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.text.TextUtils
import android.util.Log

class SuperAppLoadingBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // Any other broadcast action is ignored.
            if (!TextUtils.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE, intent.action)) return
            var cursor: Cursor? = null
            try {
                val extras = intent.extras ?: return
                val query = DownloadManager.Query()
                // If the extra is absent, getLong returns 0, and the query then simply finds no
                // matching row.
                query.setFilterById(extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID))
                cursor = (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
                        .query(query)
                // An empty cursor means the download is unknown, so nothing is reported.
                if (cursor.moveToFirst()) {
                    processCursor(cursor)
                }
            } finally {
                try {
                    cursor?.close()
                } catch (ignored: Exception) {
                }
            }
        } catch (e: Throwable) {
            // Any failure, including a missing service or column, is logged rather than allowed to
            // crash the receiver.
            Log.w("LoadingBroadcastReceiv", e)
        }
    }

    companion object {
        // Delivers the download result to the subject waiting for this download id
        @JvmStatic
        fun processCursor(cursor: Cursor) {
            val downloadId = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))
            // Only the failed and successful statuses are reported; other statuses leave the
            // subject registered.
            when (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))) {
                DownloadManager.STATUS_FAILED -> {
                    val errorCode = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON))
                    // Removing before emitting means each id is delivered at most once, and ids
                    // with no waiting subject are skipped.
                    DownloadResultSubjects.subjects.remove(downloadId)?.onNext(false to errorCode)
                }

                DownloadManager.STATUS_SUCCESSFUL -> {
                    DownloadResultSubjects.subjects.remove(downloadId)?.onNext(true to 0)
                }
            }
        }
    }
}
