package ru.melvilor.dmbonus.ui.chat

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A context menu over a dimmed screen: the menu (see [setContextMenuRes]) is shown right under the
 * view it belongs to ([setVisibleView]), or above it when there is no room below; a tap on the
 * dimmed area goes to [setOnShadowAreaClickListener].
 */
class DynamicContextDialog(context: Context, private val activity: Activity) {

    private val shadow = FrameLayout(context).apply {
        setBackgroundColor(SHADOW_COLOR)
        // A turn of the screen while the menu is open: the menu is placed again and the list told.
        addOnLayoutChangeListener { _, _, _, right, bottom, _, _, oldRight, oldBottom ->
            if (oldRight != 0 && (right != oldRight || bottom != oldBottom)) {
                post { place() }
                configurationListener?.configurationChanged()
            }
        }
    }
    private val dialog = object : Dialog(context) {
        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            place()
        }
    }.apply {
        setContentView(shadow)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    private var menu: View? = null
    private var visibleView: View? = null
    private var configurationListener: ConfigurationChangedListener? = null

    fun setOnShadowAreaClickListener(listener: View.OnClickListener) = shadow.setOnClickListener(listener)

    /** Inflates the menu layout into the dialog and returns it, so its rows can be looked up. */
    fun setContextMenuRes(layoutRes: Int): View {
        shadow.removeAllViews()
        val view = LayoutInflater.from(shadow.context).inflate(layoutRes, shadow, false)
        view.isClickable = true
        shadow.addView(view, FrameLayout.LayoutParams(view.layoutParams).apply { gravity = Gravity.TOP })
        menu = view
        return view
    }

    fun setVisibleView(view: View) {
        visibleView = view
    }

    fun setConfigurationChangedListener(listener: ConfigurationChangedListener) {
        configurationListener = listener
    }

    fun show() {
        if (!activity.isFinishing) dialog.show()
    }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }

    /** Puts the menu under the anchor view, or above it when the menu does not fit below. */
    private fun place() {
        val anchor = visibleView ?: return
        val view = menu ?: return
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val screenHeight = activity.resources.displayMetrics.heightPixels
        view.measure(
            View.MeasureSpec.makeMeasureSpec(activity.resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val below = location[1] + anchor.height
        val top = if (below + view.measuredHeight <= screenHeight) below else (location[1] - view.measuredHeight).coerceAtLeast(0)
        (view.layoutParams as FrameLayout.LayoutParams).topMargin = top
        view.requestLayout()
    }

    /** Told when the screen's configuration changed while the menu was shown. */
    interface ConfigurationChangedListener {
        fun configurationChanged()
    }

    private companion object {
        val SHADOW_COLOR = Color.argb(0x66, 0, 0, 0)
    }
}
