/*
 * Exposes @JavascriptInterface methods that page scripts call, which WebView runs off the UI
 * thread. Each method reposts its event to the main looper, so the listener receives it on the UI
 * thread.
 */
package ru.melvilor.dmbonus.ui.videoplayer.utils

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

import ru.melvilor.dmbonus.ui.videoplayer.listeners.WebViewPlayerListener

/**
 * Receives player events from JavaScript and forwards them to the listener on the main thread.
 */
class WebViewJavaScriptBridge(
    private val eventListener: WebViewPlayerListener
) {

    private val mainThreadHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun onCurrentTime(currentTime: Float) {
        // NaN or infinite times are dropped here, so the listener only receives finite values.
        if (currentTime.isInfinite() || currentTime.isNaN()) return

        mainThreadHandler.post {
            eventListener.onCurrentTime(currentTime)
        }
    }

    @JavascriptInterface
    fun onExitFullscreen() {
        mainThreadHandler.post {
            eventListener.onExitFullscreen()
        }
    }

    @JavascriptInterface
    fun onPlayComplete() {
        mainThreadHandler.post {
            eventListener.onPlayComplete()
        }
    }

    @JavascriptInterface
    fun onStateChange(state: String) {
        mainThreadHandler.post {
            // The state string is forwarded exactly as the script sent it.
            eventListener.onStateChange(state)
        }
    }
}
