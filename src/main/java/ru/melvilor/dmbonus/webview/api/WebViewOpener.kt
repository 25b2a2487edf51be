package ru.melvilor.dmbonus.webview.api

import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs

interface WebViewOpener {

    /**
     * Only closeBtnArgs has no default; otherwise the page opens fullscreen, modal and inside the
     * app.
     */
    fun openWebView(
        url: String,
        title: String? = null,
        isFullscreen: Boolean = true,
        isModal: Boolean = true,
        subtitle: String? = null,
        showBackButton: Boolean = true,
        closeBtnArgs: CloseBtnArgs,
        openExternally: Boolean = false
    )
}
