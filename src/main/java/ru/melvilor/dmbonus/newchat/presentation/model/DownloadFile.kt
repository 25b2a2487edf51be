/*
 * Holds a download's URL, MIME type, content disposition and file name.
 */
package ru.melvilor.dmbonus.newchat.presentation.model

data class DownloadFile(
    val url: String,
    val mimeType: String,
    val contentDisposition: String,
    val fileName: String
)
