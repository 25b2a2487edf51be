/*
 * Exposes close to WebView JavaScript and forwards it to the listener, which is held weakly; once
 * that listener is collected, the call does nothing.
 */
package ru.melvilor.dmbonus.utils

import android.webkit.JavascriptInterface
import java.lang.ref.WeakReference

class WebViewCloseBridge(val closeListenerRef: WeakReference<CloseListener>) {

    interface CloseListener {
        fun close()
    }

    @JavascriptInterface
    @Synchronized
    fun close() {
        (closeListenerRef.get())?.close()
    }
}
