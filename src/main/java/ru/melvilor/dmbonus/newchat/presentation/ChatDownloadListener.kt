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
            // Throws IllegalArgumentException on a malformed percent escape, and turns '+' into a
            // space.
            val decode = URLDecoder.decode(contentDisposition, "UTF-8")
            val name = decode.substringAfter("''")

            // API levels above Q download at once; older ones store the request in pendingRoute
            // and go back.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // The raw header is passed on; only the name comes from the decoded copy.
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
