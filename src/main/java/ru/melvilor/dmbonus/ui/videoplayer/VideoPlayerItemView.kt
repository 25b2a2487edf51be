/*
 * A FrameLayout that shows one embedded video player for a bound state. It picks a dedicated
 * player view by video type, or falls back to a plain WebView that loads the URL directly.
 * bindState creates and adds the child; play, pause and the position restore go through the stored
 * VideoPlayer. Each time the window becomes visible, a one-shot layout listener seeks to the
 * second returned by the state's getCurrentSecond callback. For YouTube, touches are intercepted
 * and passed to a gesture detector that shares the isProcessedTap flag with its listener.
 */
package ru.melvilor.dmbonus.ui.videoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.ext.isNetworkAvailable
import ru.melvilor.dmbonus.ui.videoplayer.listeners.IgnoringSwipeGestureListener
import ru.melvilor.dmbonus.ui.videoplayer.listeners.VideoPlayer
import ru.melvilor.dmbonus.utils.WebViewUtils

class VideoPlayerItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoPlayerItem.View {

    /**
     * Starts as Default, so touch handling stays standard until a YouTube video is bound.
     */
    private var currentVideoType: Video.VideoType = Video.VideoType.Default

    /**
     * Set only by the four typed init methods; the fallback WebView is never stored here, so play,
     * pause and restore do nothing for it.
     */
    private var currentWebView: VideoPlayer? = null
    private var currentState: VideoPlayerItem.State? = null

    init {
        setBackgroundColor(Color.BLACK)
    }

    override fun bindState(state: VideoPlayerItem.State) {
        if (state == currentState) return
        // Returns before currentState is stored, so binding the same state again later is retried
        // rather than skipped as equal.
        if (context.isNetworkAvailable().not()) return

        currentState = state
        // A null URL still records currentState but adds no child.
        state.video.url?.let { videoUrl ->
            currentVideoType = state.video.getVideoType()
            when (state.video.getVideoType()) {
                Video.VideoType.RuTube -> initRuTubePlayer(state)
                Video.VideoType.Vk -> initVkPlayer(state)
                Video.VideoType.Youtube -> initYouTubePlayer(state)
                Video.VideoType.Dzen -> initDzenPlayer(state)
                else -> initWebViewPlayer(videoUrl)
            }
        }
    }

    private fun initRuTubePlayer(state: VideoPlayerItem.State) {
        // A player is created only when none is stored, so a later bind with another state keeps
        // the first player as it was bound.
        if (currentWebView == null) {
            val view = RuTubePlayerView(context)
            view.bindState(state)
            currentWebView = view
            addView(view)
        }
    }

    private fun initVkPlayer(state: VideoPlayerItem.State) {
        if (currentWebView == null) {
            val view = VkPlayerView(context)
            view.bindState(state)
            currentWebView = view
            addView(view)
        }
    }

    private fun initYouTubePlayer(state: VideoPlayerItem.State) {
        if (currentWebView == null) {
            val view = YouTubePlayerView(context)
            view.bindState(state)
            currentWebView = view
            addView(view)
        }
    }

    private fun initDzenPlayer(state: VideoPlayerItem.State) {
        if (currentWebView == null) {
            val view = DzenPlayerView(context)
            view.bindState(state)
            currentWebView = view
            addView(view)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewPlayer(videoUrl: String) {
        // Unlike the typed players, this view has no null guard and isn't kept in currentWebView.
        WebView(context).also { webViewPlayer ->
            WebViewUtils.applySoftwareLayer(webViewPlayer)
            webViewPlayer.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                mediaPlaybackRequiresUserGesture = false
            }
            webViewPlayer.loadUrl(videoUrl)
            addView(webViewPlayer)
        }
    }

    /**
     * Acts only when the stored player is also a WebView; otherwise no listener is added.
     */
    private fun restoreCurrentSecond() {
        (currentWebView as? WebView)?.let { webView: WebView ->
            // One-shot listener: seeks to the saved position on the next layout pass
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // When not attached or not RESUMED, the seek is skipped but the listener is
                    // still removed, so nothing retries until the next visibility change.
                    if (isAttachedToWindow && webView.findViewTreeLifecycleOwner()
                            ?.lifecycle?.currentState == Lifecycle.State.RESUMED
                    ) {
                        currentState?.let { state ->
                            val getCurrentSecond = state.getCurrentSecond
                            // A null callback or result becomes 0 through orZero, and 0 means no
                            // seek; a result of 12.5f seeks to 12.5.
                            getCurrentSecond?.invoke(state.video).orZero().let { second ->
                                if (second != 0f) {
                                    currentWebView?.apply {
                                        setCurrentTime(second)
                                    }
                                }
                            }
                        }
                    }
                    // A dead observer throws on removal, hence the isAlive check.
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }

    private var isProcessedTap = false

    /**
     * Built on the first YouTube touch; the lambdas let the listener read and set isProcessedTap
     * and reach the current WebView.
     */
    private val customGestureDetector: GestureDetector by lazy {
        GestureDetector(
            context,
            IgnoringSwipeGestureListener(
                { isProcessedTap },
                { isProcessedTap = it },
                { currentWebView as? WebView }
            )
        )
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (currentVideoType == Video.VideoType.Youtube) {
            // Every YouTube touch is intercepted until the listener sets isProcessedTap, after
            // which events pass to the child.
            !isProcessedTap
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (currentVideoType == Video.VideoType.Youtube) {
            // A null event yields true; otherwise the detector's own result is returned.
            event?.let { customGestureDetector.onTouchEvent(it) } != false
        } else {
            super.onTouchEvent(event)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            restoreCurrentSecond()
        }
    }

    fun play() {
        currentWebView?.play()
    }

    fun pause() {
        currentWebView?.pause()
    }

}
