/*
 * Handles WebView download requests by taking a file name from the Content-Disposition header. On
 * newer Android it passes the download to downloadFileFromWebViewUseCase; otherwise it stores the
 * download as pendingRoute and calls navExternal.handleBack(), all through
 * viewModel.viewModelDelegate.value.
 */
package ru.melvilor.dmbonus.newchat.presentation

import android.os.Build
import android.webkit.DownloadListener
import java.net.URLDecoder
import ru.melvilor.dmbonus.newchat.presentation.model.DownloadFile

class ChatDownloadListener(private val viewModel: ChatFragment) : DownloadListener {
    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String,
        mimeType: String,
        contentLength: Long
    ) {
        with(viewModel.viewModelDelegate.value) {
            // Keeps '+' as is, and falls back to the raw header on a malformed percent escape.
            val decode = try {
                URLDecoder.decode(contentDisposition.replace("+", "%2B"), "UTF-8")
            } catch (e: IllegalArgumentException) {
                contentDisposition
            }
            // For example, attachment; filename*=UTF-8''report.pdf yields report.pdf; with no ''
            // in the header, the whole decoded header becomes the name.
            val name = decode.substringAfter("''")

            // Only API levels above Q (29) call the use case directly; Q itself takes the
            // pendingRoute branch.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                downloadFileFromWebViewUseCase.execute(url, mimeType, contentDisposition, name)
            } else {
                pendingRoute = DownloadFile(
                    url = url,
                    mimeType = mimeType,
                    contentDisposition = contentDisposition,
                    fileName = name
                )
                navExternal.handleBack()
            }
        }
    }
}
