/*
 * Shows a web page's fullscreen video as an overlay on the activity's decor view and removes it
 * again. onShowCustomView wraps the view in a dark VideoPlayerLayout, adds a bottom-end tap area,
 * and registers a back callback and an insets listener. It then allows sensor rotation and changes
 * the system bar appearance; onHideCustomView reverses these steps. The back press, the tap area
 * and the swipe gesture only call onCustomViewHidden on the WebView's callback; the overlay itself
 * is detached only in onHideCustomView.
 */
package ru.melvilor.dmbonus.ui.videoplayer.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebChromeClient
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ui.setAppearanceLightSystemBars
import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerLayout
import ru.melvilor.dmbonus.ui.videoplayer.listeners.VideoPlayer
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class VideoPlayerWebChromeClient(
    private val context: Context,
    private val fullscreenButtonParams: VideoPlayer.PlayerFullscreenButtonParams
) : WebChromeClient() {

    /**
     * Non-null only between a shown custom view and its hide.
     */
    private var customContainer: VideoPlayerLayout? = null
    /**
     * Resolved once at construction; if the context has no AppCompatActivity, this is null and the
     * overlay is never attached.
     */
    private val targetContainer = (context.getActivity()?.window?.decorView as? ViewGroup)
    /**
     * Captured at construction so hiding can restore it; null without an activity.
     */
    private val initialScreenOrientation = context.getActivity()?.requestedOrientation
    private var onBackPressedCallback: OnBackPressedCallback? = null

    override fun getDefaultVideoPoster(): Bitmap {
        return super.getDefaultVideoPoster() ?: Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)
    }

    override fun onHideCustomView() {
        super.onHideCustomView()

        // Orientation and bar appearance are restored before the overlay is detached, and both
        // fields are cleared so a later show starts fresh.
        setFullscreenMode(false)
        removeContainerWindowInsets()
        targetContainer?.removeView(customContainer)
        onBackPressedCallback?.remove()
        customContainer = null
        onBackPressedCallback = null
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)

        // A null view shows nothing, and no callback or listener is registered.
        if (view != null) {
            val container = createVideoPlayerLayout()
            view.layoutParams = FrameLayout.LayoutParams(
                MATCH_PARENT,
                MATCH_PARENT
            )
            container.addView(view)

            (view as? ViewGroup)?.run {
                // The exit tap area is added only when the fullscreen view is a ViewGroup;
                // otherwise no button overlay exists.
                createFullScreenButtonOverlay(this, callback)
            }

            onBackPressedCallback = createBackPressedCallback(callback)
            targetContainer?.addView(container)
            // Installed after the container is attached, so insets delivered to the decor view now
            // reach the player view.
            handleContainerWindowInsets(view)

            container.initSwipeListener(view) { callback?.onCustomViewHidden() }

            customContainer = container
            setFullscreenMode(true)
        }
    }

    /**
     * Sets the player view's margins to the system insets so video is not drawn under the bars.
     * The cast holds because the view was given FrameLayout.LayoutParams in onShowCustomView. The
     * insets are returned unconsumed.
     */
    private fun handleContainerWindowInsets(view: View) {
        targetContainer?.run {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                // Status, navigation and caption bars together with system overlays
                with(insets.getInsets(519)) {
                    val lp = view.layoutParams as ViewGroup.MarginLayoutParams
                    lp.topMargin = top
                    lp.bottomMargin = bottom
                    lp.leftMargin = left
                    lp.rightMargin = right
                    view.layoutParams = lp
                }
                insets
            }
        }
    }

    private fun createVideoPlayerLayout(): VideoPlayerLayout {
        return VideoPlayerLayout(context).apply {
            background = ContextCompat.getDrawable(context, R.color.base_dark)
        }
    }

    /**
     * Enabled from creation and registered with the activity as lifecycle owner; onHideCustomView
     * removes it explicitly.
     */
    private fun createBackPressedCallback(callback: CustomViewCallback?): OnBackPressedCallback =
        object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                callback?.onCustomViewHidden()
            }
        }.apply {
            context.getActivity()?.onBackPressedDispatcher?.addCallback(context.getActivity()!!, this)
        }

    private fun removeContainerWindowInsets() {
        targetContainer?.run {
            ViewCompat.setOnApplyWindowInsetsListener(this, null)
        }
    }

    /**
     * Size and margins come from fullscreenButtonParams in dp and pass through dpToPx; gravity
     * pins the view to the bottom-end corner of the player.
     */
    private fun setupFullscreenButtonOverlay(
        view: View,
        callback: CustomViewCallback?
    ) {
        view.layoutParams = FrameLayout.LayoutParams(
            dpToPx(fullscreenButtonParams.size),
            dpToPx(fullscreenButtonParams.size)
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.END
        }
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginEnd = dpToPx(fullscreenButtonParams.paddingValues.right)
            bottomMargin = dpToPx(fullscreenButtonParams.paddingValues.bottom)
        }.let {
            view.layoutParams = it
        }
        view.setClickAction {
            callback?.onCustomViewHidden()
        }
    }

    private fun createFullScreenButtonOverlay(
        group: ViewGroup,
        callback: CustomViewCallback?
    ) {
        // A plain View with no drawable set, acting only as a tap target over the player.
        val button = View(group.context)

        setupFullscreenButtonOverlay(button, callback)

        group.addView(button)
    }

    /**
     * Both setAppearanceLightSystemBars arguments get !enable, so light appearance is off while
     * fullscreen and on again after hiding.
     */
    private fun setFullscreenMode(enable: Boolean) {
        context.getActivity()?.run {
            handleScreenOrientation(this, enable)
            window?.let { window ->
                window.setAppearanceLightSystemBars(!enable, !enable)
            }
        }
    }

    private fun handleScreenOrientation(activity: Activity, enable: Boolean) {
        if (enable) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            // Falls back to portrait when no initial orientation was captured.
            activity.requestedOrientation = initialScreenOrientation ?: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Walks the ContextWrapper chain down to an Activity; an Activity that is not an
     * AppCompatActivity yields null.
     */
    private fun Context?.getActivity(): AppCompatActivity? {
        return when (this) {
            null -> null
            is Activity -> this as? AppCompatActivity
            is ContextWrapper -> baseContext.getActivity()
            else -> null
        }
    }
}
