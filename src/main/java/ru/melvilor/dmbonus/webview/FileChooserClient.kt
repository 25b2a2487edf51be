/*
 * Handles file pick requests from pages. The page's callback is kept only if the navigator reports
 * permissions for images, text and PDF. It is filled later, when chosen URIs arrive from the
 * mediator under CHOSEN_FILES_URI_KEY.
 */
package ru.melvilor.dmbonus.webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator

class FileChooserClient(
    private val navigation: AppNavigator,
    private val exchanger: DataMediator
) : WebChromeClient() {

    /**
     * Null means no pick is pending. ChosenFilesObserver clears it after delivering one result.
     */
    internal var filePathCallback: ValueCallback<Array<Uri>>? = null

    private val acceptTypes: List<String> = listOf("image/*", "text/*", "application/pdf")

    init {
        exchanger.observeKey("CHOSEN_FILES_URI_KEY", ChosenFilesObserver(this))
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        val hasPermissions = navigation.hasPermissions(acceptTypes)
        // Kept only when permissions are granted; the chosen files arrive later through the
        // CHOSEN_FILES_URI_KEY observer.
        if (hasPermissions) this.filePathCallback = filePathCallback
        return hasPermissions
    }
}
