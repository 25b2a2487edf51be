/*
 * Plays a video inside a WebView by loading a bundled HTML template with the video URL and the
 * JavaScript bridge name filled in, using the VK origin as base URL. bindState connects a
 * VkPlayerListener to the page through the bridge, and onPlayerReady marks the player as usable.
 * Playback commands are sent as javascript: URLs posted to the main thread handler. A play() made
 * before the player is ready is held as a callback until onPlayerReady runs. release removes the
 * bridge and drops every command still queued.
 */
package ru.melvilor.dmbonus.ui.videoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ui.videoplayer.listeners.VideoPlayer
import ru.melvilor.dmbonus.ui.videoplayer.listeners.VkPlayerListener
import ru.melvilor.dmbonus.ui.videoplayer.utils.VideoPlayerUtils
import ru.melvilor.dmbonus.ui.videoplayer.utils.VideoPlayerWebChromeClient
import ru.melvilor.dmbonus.ui.videoplayer.utils.WebViewJavaScriptBridge
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.WebViewUtils

/**
 * Вью проигрывателя видео типа VK.
 *
 * @see VideoPlayer
 */
@SuppressLint("SetJavaScriptEnabled")
class VkPlayerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(context, attributeSet, defStyle), VideoPlayerItem.View, VideoPlayer {

    override val fullscreenButtonParams = VideoPlayer.PlayerFullscreenButtonParams(
        size = FULLSCREEN_BUTTON_SIZE,
        paddingValues = DpRectPresets.presetRect006
    )

    /**
     * Set only by onPlayerReady; play() checks it to choose between running at once and waiting.
     */
    private var isPlayerReady: Boolean = false

    /**
     * Holds one pending action, so a later play() before readiness replaces the earlier callback.
     */
    private var playerReadyCallback: VideoPlayer.OnPlayerReadyCallback? = null

    /**
     * WebView methods must be called on the UI thread, so every JavaScript command goes through
     * this handler.
     */
    internal val mainThreadHandler = Handler(Looper.getMainLooper())

    init {
        WebViewUtils.applySoftwareLayer(this)

        settings.run {
            javaScriptEnabled = true
            // Lets the page start playback without a user tap, which play() relies on.
            mediaPlaybackRequiresUserGesture = false
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        webChromeClient = VideoPlayerWebChromeClient(context, fullscreenButtonParams)
    }

    override fun bindState(state: VideoPlayerItem.State) {
        // Without a URL the view loads nothing and no bridge is added.
        val urlToBindVideo = state.video.url ?: return

        val playerListener = VkPlayerListener(player = this, state = state)
        // This name must match the one put into the template below, since the page reaches the
        // bridge by that name.
        addJavascriptInterface(WebViewJavaScriptBridge(playerListener), "WebViewJavaScriptBridge")

        // Loading with a base URL makes the page run under the VK origin.
        loadDataWithBaseURL(VK_ORIGIN_URL,
            VideoPlayerUtils.readHTMLFromUTF8File(resources.openRawResource(R.raw.vk_iframe))
                .replace(VIDEO_URL_TAG, urlToBindVideo)
                .replace(JAVA_SCRIPT_BRIDGE, "WebViewJavaScriptBridge"),
            "text/html",
            "utf-8",
            null)
    }

    override fun onPlayerReady() {
        isPlayerReady = true
        // Runs a play() that arrived before the player was ready.
        playerReadyCallback?.onReady()
    }

    override fun play() {
        if (isPlayerReady) {
            mainThreadHandler.post { loadUrl("javascript:do_play()") }
        } else {
            playerReadyCallback = object : VideoPlayer.OnPlayerReadyCallback {
                override fun onReady() {
                    mainThreadHandler.post { loadUrl("javascript:do_play()") }
                }
            }
        }
    }

    override fun pause() {
        mainThreadHandler.post { loadUrl("javascript:do_pause()") }
    }

    override fun setCurrentTime(currentTime: Float) {
        mainThreadHandler.post { loadUrl(VideoPlayer.getSetCurrentTimeCommand(currentTime)) }
    }

    override fun release() {
        removeJavascriptInterface("WebViewJavaScriptBridge")

        // Passing null removes every posted command, so none of them runs after release.
        mainThreadHandler.removeCallbacksAndMessages(null)
    }

    override fun restartVideo() {
        mainThreadHandler.post { runRestart() }
    }

    override fun switchToFullScreen() {
        mainThreadHandler.post { runFullScreenSwitch() }
    }

    private fun runFullScreenSwitch(){
        loadUrl("javascript:toggleFullScreenMode()")
    }

    private fun runRestart() {
        // Restart is a seek to time 0 through the same command that setCurrentTime uses.
        loadUrl(VideoPlayer.getSetCurrentTimeCommand(0f))
    }

    private companion object {

        /**
         * Placeholder in the raw template that bindState replaces with the video URL.
         */
        const val VIDEO_URL_TAG = "<<https://videoURL>>"

        const val JAVA_SCRIPT_BRIDGE = "<<JavaScriptBridge>>"

        const val VK_ORIGIN_URL = "https://vk.ru"

        val FULLSCREEN_BUTTON_SIZE = 30.dp
    }
}
