/*
 * Hosts an embedded YouTube iframe page in a WebView and drives it through JavaScript. bindState
 * loads a raw HTML template with the video id, bridge name and start time substituted, and
 * registers a JavaScript interface so page events reach a YouTubePlayerListener. Commands such as
 * play, pause, seek and fullscreen are posted to the main thread as javascript: URLs. play waits
 * for onPlayerReady if the player is not ready yet, and release detaches the bridge and drops
 * queued commands.
 */
package ru.melvilor.dmbonus.ui.videoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ui.videoplayer.listeners.VideoPlayer
import ru.melvilor.dmbonus.ui.videoplayer.listeners.YouTubePlayerListener
import ru.melvilor.dmbonus.ui.videoplayer.utils.VideoPlayerUtils
import ru.melvilor.dmbonus.ui.videoplayer.utils.VideoPlayerWebChromeClient
import ru.melvilor.dmbonus.ui.videoplayer.utils.WebViewJavaScriptBridge
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.WebViewUtils

@SuppressLint("SetJavaScriptEnabled")
internal class YouTubePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr), VideoPlayer, VideoPlayerItem.View {

    /**
     * The same params object is passed to the chrome client in init, so both share one button size
     * and rect preset.
     */
    override val fullscreenButtonParams = VideoPlayer.PlayerFullscreenButtonParams(
        FULLSCREEN_BUTTON_SIZE,
        DpRectPresets.presetRect035
    )

    /**
     * Set only by onPlayerReady; release does not clear it.
     */
    private var isPlayerReady: Boolean = false
    /**
     * True only while the view is attached to a window. The listener reads it through a lambda, so
     * it sees the current value rather than a snapshot.
     */
    private var isCanPlay: Boolean = false
    /**
     * Holds at most one deferred play; calling play again before ready replaces it with an
     * equivalent callback.
     */
    private var playerReadyCallback: VideoPlayer.OnPlayerReadyCallback? = null
    /**
     * loadUrl must run on the UI thread, so each command is posted here whatever thread calls it.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    init {
        WebViewUtils.applySoftwareLayer(this)
        settings.apply {
            javaScriptEnabled = true
            // Lets the do_play() call start playback without a user tap.
            mediaPlaybackRequiresUserGesture = false
            cacheMode = WebSettings.LOAD_DEFAULT
        }
        webChromeClient = VideoPlayerWebChromeClient(context, fullscreenButtonParams)
    }

    override fun bindState(state: VideoPlayerItem.State) {
        // Without a video id nothing is loaded and no bridge is registered.
        val videoId = state.video.id ?: return
        val youTubePlayerListener = YouTubePlayerListener(this, state) { isCanPlay }
        // The interface name is the class's simple name; the same string is substituted into the
        // template so the page script calls this object.
        addJavascriptInterface(WebViewJavaScriptBridge(youTubePlayerListener), WebViewJavaScriptBridge::class.java.simpleName)

        // Fills the template's placeholders; if getCurrentSecond is null the start time becomes
        // the text "null".
        val iframe = VideoPlayerUtils.readHTMLFromUTF8File(resources.openRawResource(R.raw.youtube_iframe))
            .replace(VIDEO_ID_TAG, videoId)
            .replace(JAVA_SCRIPT_BRIDGE, WebViewJavaScriptBridge::class.java.simpleName)
            .replace(START_TIME_TAG, state.getCurrentSecond?.invoke(state.video).toString())
        // Gives the loaded HTML the YouTube origin instead of a data origin.
        loadDataWithBaseURL(YOUTUBE_ORIGIN_URL, iframe, "text/html", "utf-8", null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isCanPlay = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isCanPlay = false
    }

    /**
     * Runs any deferred play; the callback is not cleared, so a repeated onPlayerReady would post
     * do_play() again.
     */
    override fun onPlayerReady() {
        isPlayerReady = true
        playerReadyCallback?.onReady()
    }

    override fun play() {
        if (isPlayerReady) {
            mainThreadHandler.post {
                loadUrl("javascript:do_play()")
            }
        } else {
            playerReadyCallback = object : VideoPlayer.OnPlayerReadyCallback {
                override fun onReady() {
                    mainThreadHandler.post {
                        loadUrl("javascript:do_play()")
                    }
                }
            }
        }
    }

    override fun pause() {
        mainThreadHandler.post {
            loadUrl("javascript:do_pause()")
        }
    }

    override fun setCurrentTime(currentTime: Float) {
        mainThreadHandler.post {
            loadUrl(VideoPlayer.getSetCurrentTimeCommand(currentTime))
        }
    }

    override fun switchToFullScreen() {
        mainThreadHandler.post {
            loadUrl("javascript:toggleFullScreenMode()")
        }
    }

    override fun restartVideo() {}

    /**
     * Drops any posted commands that have not run yet; the WebView itself is not destroyed here.
     */
    override fun release() {
        removeJavascriptInterface(WebViewJavaScriptBridge::class.java.simpleName)
        mainThreadHandler.removeCallbacksAndMessages(null)
    }

    /**
     * These placeholder strings must match the template text exactly, or replace leaves them in
     * place.
     */
    private companion object {
        private val FULLSCREEN_BUTTON_SIZE: Dp = 28.dp

        private const val YOUTUBE_ORIGIN_URL = "https://www.youtube.com"
        private const val VIDEO_ID_TAG = "<<videoId>>"
        private const val JAVA_SCRIPT_BRIDGE = "<<JavaScriptBridge>>"
        private const val START_TIME_TAG = "<<startTime>>"
    }
}
