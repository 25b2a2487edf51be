/*
 * Video player built on a WebView that loads a bundled HTML page with the video URL filled in, and
 * controls playback by posting javascript: URLs on the main thread. bindState registers a
 * JavaScript bridge to DzenPlayerListener and loads the page. The page's ready signal arrives
 * through onPlayerReady. A play request made before that is stored as a callback and runs once the
 * player is ready. release drops the bridge and any commands still queued.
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

import ru.melvilor.dmbonus.R
import ru.melvilor.dmbonus.ui.videoplayer.listeners.DzenPlayerListener
import ru.melvilor.dmbonus.ui.videoplayer.listeners.VideoPlayer
import ru.melvilor.dmbonus.ui.videoplayer.utils.VideoPlayerUtils
import ru.melvilor.dmbonus.ui.videoplayer.utils.VideoPlayerWebChromeClient
import ru.melvilor.dmbonus.ui.videoplayer.utils.WebViewJavaScriptBridge
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.WebViewUtils

@SuppressLint("SetJavaScriptEnabled")
class DzenPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr),
    VideoPlayer,
    VideoPlayerItem.View {

    /**
     * Every command is posted through this handler, so callers on any thread reach the WebView on
     * the main looper.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    private var playerReadyCallback: VideoPlayer.OnPlayerReadyCallback? = null
    /**
     * This class only ever sets it to true, so after the first ready signal play runs at once.
     */
    private var isPlayerReady = false

    override val fullscreenButtonParams: VideoPlayer.PlayerFullscreenButtonParams =
        VideoPlayer.PlayerFullscreenButtonParams(
            size = FULLSCREEN_BUTTON_SIZE,
            paddingValues = DpRectPresets.presetRect006
        )

    init {
        WebViewUtils.applySoftwareLayer(this)

        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        webChromeClient = VideoPlayerWebChromeClient(context, fullscreenButtonParams)
    }

    override fun bindState(state: VideoPlayerItem.State) {
        // Without a URL, no bridge is added and no page is loaded.
        val videoUrl = state.video.url ?: return
        // This name must match the one substituted into the page below, or the page's calls cannot
        // reach the listener.
        addJavascriptInterface(WebViewJavaScriptBridge(
            DzenPlayerListener(
                player = this,
                state = state
            )
        ), "WebViewJavaScriptBridge")

        val iFrameHtmlPagePrefetch = resources.openRawResource(R.raw.dzen_iframe).run {
            VideoPlayerUtils.readHTMLFromUTF8File(this)
                .replace(VIDEO_URL_TAG, videoUrl)
        }
        val iFrameHtmlPage = iFrameHtmlPagePrefetch
            .replace(JAVA_SCRIPT_BRIDGE, "WebViewJavaScriptBridge")
        // Using the dzen origin as the base URL makes the inline page load as if served from that
        // site.
        loadDataWithBaseURL(DZEN_ORIGIN_URL, iFrameHtmlPage, "text/html", "utf-8", null)
    }

    override fun onPlayerReady() {
        isPlayerReady = true
        playerReadyCallback?.onReady()
    }

    override fun pause() {
        // Unlike play, pause is posted even before the player is ready.
        mainThreadHandler.post { loadUrl("javascript:do_pause()") }
    }

    override fun play() {
        if (isPlayerReady) {
            mainThreadHandler.post { loadUrl("javascript:do_play()") }
        } else {
            // Only the latest deferred request is kept, and it replaces any earlier one.
            playerReadyCallback = object : VideoPlayer.OnPlayerReadyCallback {
                override fun onReady() {
                    mainThreadHandler.post { loadUrl("javascript:do_play()") }
                }
            }
        }
    }

    override fun restartVideo() {
        // A restart seeks to time zero rather than reloading the page.
        mainThreadHandler.post { loadUrl(VideoPlayer.getSetCurrentTimeCommand(0f)) }
    }

    override fun switchToFullScreen() {
        mainThreadHandler.post { loadUrl("javascript:toggleFullScreenMode()") }
    }

    override fun setCurrentTime(currentTime: Float) {
        mainThreadHandler.post { loadUrl(VideoPlayer.getSetCurrentTimeCommand(currentTime)) }
    }

    override fun release() {
        removeJavascriptInterface("WebViewJavaScriptBridge")
        // A null token removes every pending posted command.
        mainThreadHandler.removeCallbacksAndMessages(null)
    }

    private companion object {

        const val VIDEO_URL_TAG = "<<videoId>>"
        const val JAVA_SCRIPT_BRIDGE = "<<JavaScriptBridge>>"
        const val DZEN_ORIGIN_URL = "https://dzen.ru"

        val FULLSCREEN_BUTTON_SIZE = 30.dp

    }

}
