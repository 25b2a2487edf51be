package ru.melvilor.dmbonus.newchat.presentation.clients

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator

/**
 * Клиент для выбора файлов в [android.webkit.WebView]
 */
class FileChooserClient(
    private val navExternal : AppNavigator
) : WebChromeClient() {

    /**
     * Колбек для обратной передачи результата выбора файла в [android.webkit.WebView]
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** Доступные типы файла */
    private val acceptedMimeTypes = listOf("image/*", "text/*", "application/pdf")

    /** ! [android.webkit.WebChromeClient] вызывается из [android.webkit.WebView] */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        val hasPermissions = navExternal.hasPermissions(acceptedMimeTypes)
        if (hasPermissions) this.filePathCallback = filePathCallback
        return hasPermissions
    }
}
