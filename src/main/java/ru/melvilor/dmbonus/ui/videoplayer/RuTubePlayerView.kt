/*
 * Plays a RuTube video inside a WebView by loading a bundled HTML page with the video id and the
 * JavaScript bridge name filled in, then drives playback by posting JavaScript calls to the main
 * thread. bindState has to run first, because it sets the mute flag, registers the bridge whose
 * listener gets the state, and loads the page. When the page reports that it is ready,
 * onPlayerReady sets isPlayerReady, runs any play request that play() held back, and unmutes the
 * player unless the state is muted. release removes the bridge and drops any queued commands.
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
import ru.melvilor.dmbonus.ui.videoplayer.listeners.RuTubePlayerListener
import ru.melvilor.dmbonus.ui.videoplayer.listeners.VideoPlayer
import ru.melvilor.dmbonus.ui.videoplayer.utils.VideoPlayerUtils
import ru.melvilor.dmbonus.ui.videoplayer.utils.VideoPlayerWebChromeClient
import ru.melvilor.dmbonus.ui.videoplayer.utils.WebViewJavaScriptBridge
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.WebViewUtils

@SuppressLint("SetJavaScriptEnabled")
class RuTubePlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr), VideoPlayer, VideoPlayerItem.View {

    /**
     * Stays false until onPlayerReady runs, and until then play() stores its command in
     * playerReadyCallback instead of sending it.
     */
    private var isPlayerReady = false
    private var playerReadyCallback: VideoPlayer.OnPlayerReadyCallback? = null
    private val mainThreadHandler = Handler(Looper.getMainLooper())
    override val fullscreenButtonParams: VideoPlayer.PlayerFullscreenButtonParams = VideoPlayer.PlayerFullscreenButtonParams(
        FULLSCREEN_BUTTON_SIZE,
        DpRectPresets.presetRect019
    )

    init {
        WebViewUtils.applySoftwareLayer(this)
        settings.apply {
            javaScriptEnabled = true
            mediaPlaybackRequiresUserGesture = false
            cacheMode = WebSettings.LOAD_DEFAULT
        }
        webChromeClient = VideoPlayerWebChromeClient(
            context,
            fullscreenButtonParams
        )
    }

    private fun getIdFromLink(link: String): String = link.split("/").lastOrNull().orEmpty()

    private fun getVideoId(state: VideoPlayerItem.State): String {
        // Uses the explicit id first, then the last path segment of the url, and falls back to an
        // empty string.
        return state.video.id ?: state.video.url?.let { getIdFromLink(it) } ?: ""
    }

    /**
     * Appends the start time in whole seconds, so id "abc" with 12.7 gives "abc?t=12", while zero
     * or a negative value leaves the bare id.
     */
    private fun setupStartTime(videoId: String, currentSecond: Float) = if (currentSecond > 0) {
        "$videoId$START_TIME_QUERY${currentSecond.toInt()}"
    } else {
        videoId
    }

    private fun unMutePlayer() {
        mainThreadHandler.post { loadUrl("javascript:do_unMute()") }
    }

    private var isMuted = false

    override fun bindState(state: VideoPlayerItem.State) {
        isMuted = state.isMuted
        val videoId = getVideoId(state)
        // A null getCurrentSecond means playback starts at 0.
        val startTime = state.getCurrentSecond?.invoke(state.video) ?: 0f
        val setupVideoId = setupStartTime(videoId, startTime)
        val bridge = WebViewJavaScriptBridge(RuTubePlayerListener(this, state))
        // This name must match the one written into the page at JAVA_SCRIPT_BRIDGE so that the
        // page's scripts reach this bridge object.
        addJavascriptInterface(bridge, "WebViewJavaScriptBridge")
        // Two placeholders are replaced: VIDEO_ID_TAG with the id plus start time, and
        // JAVA_SCRIPT_BRIDGE with the bridge name, and the page is then loaded with the RuTube
        // origin as its base URL.
        resources.openRawResource(R.raw.rutube_iframe)
            .let(VideoPlayerUtils::readHTMLFromUTF8File)
            .replace(VIDEO_ID_TAG, setupVideoId).let {
                loadDataWithBaseURL(
                    RUTUBE_ORIGIN_URL,
                    it.replace(JAVA_SCRIPT_BRIDGE, "WebViewJavaScriptBridge"),
                    "text/html",
                    "utf-8",
                    null
                )
            }
    }

    override fun onPlayerReady() {
        isPlayerReady = true
        playerReadyCallback?.onReady()
        // Sound is turned on only after the player is ready, and only for states that are not
        // muted.
        if (!isMuted) unMutePlayer()
    }

    override fun pause() {
        mainThreadHandler.post { loadUrl("javascript:do_pause()") }
    }

    override fun play() {
        // Before the player is ready, the play command is stored in the callback, which replaces
        // any earlier stored one and runs when onPlayerReady fires.
        if (!isPlayerReady) {
            playerReadyCallback = object : VideoPlayer.OnPlayerReadyCallback {
                override fun onReady() {
                    mainThreadHandler.post { loadUrl("javascript:do_play()") }
                }
            }
        } else {
            mainThreadHandler.post { loadUrl("javascript:do_play()") }
        }
    }

    override fun release() {
        removeJavascriptInterface("WebViewJavaScriptBridge")
        // A null token removes every pending posted command, so queued play, pause or seek calls
        // do not run after release.
        mainThreadHandler.removeCallbacksAndMessages(null)
    }

    override fun restartVideo() {
        mainThreadHandler.post { loadUrl("javascript:do_refresh()") }
    }

    override fun setCurrentTime(currentTime: Float) {
        mainThreadHandler.post { loadUrl(VideoPlayer.getSetCurrentTimeCommand(currentTime)) }
    }

    override fun switchToFullScreen() {
        mainThreadHandler.post { loadUrl("javascript:toggleFullScreenMode()") }
    }

    private companion object {
        private val FULLSCREEN_BUTTON_SIZE = 28.dp
        private const val START_TIME_QUERY = "?t="
        private const val RUTUBE_ORIGIN_URL = "https://rutube.ru"
        private const val VIDEO_ID_TAG = "<<videoId>>"
        private const val JAVA_SCRIPT_BRIDGE = "<<JavaScriptBridge>>"
    }

}
