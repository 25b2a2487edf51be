/*
 * A FrameLayout button that hides its label behind a progress wheel while loading, and has start
 * and end icon slots backed by superapp image controllers. init inflates the layout and swaps the
 * placeholder icon views for the controllers' views. It then reads styled attributes for the text,
 * text color, icon gravity, start drawable and tint. setTextColor keeps the wheel's bar color
 * matched to the enabled text color. dispatchRestoreInstanceState keeps that bar color through a
 * state restore, and onLayout moves the start icon next to the label when gravity is not start.
 */
package com.vk.auth.ui

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.pnikosis.materialishprogress.ProgressWheel
import com.vk.auth.common.AuthStyleables
import com.vk.core.ui.themes.VKPlaceholderView
import com.vk.superapp.bridges.SuperappBridges
import com.vk.superapp.utils.ContextUtils
import ru.melvilor.dmbonus.zoo.R

open class VkLoadingButton @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null
) : FrameLayout(ContextUtils.wrap(ctx), set, 0, R.style.VkAuth_Button_Primary) {

    private val textView: VkAuthTextView
    private val progress: ProgressWheel

    /**
     * Set from attribute index 3 in init and from setLeftIconGravity, and read in onLayout.
     */
    private var iconAtStart: Boolean = true
    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    private val startIconImage: com.vk.superapp.bridges.image.SuperappImageController
    /**
     * Exposes the start controller cast to the generic ImageController type, so callers can load
     * images into the start slot.
     */
    val startIconController: com.vk.core.ui.image.ImageController<View>
        get() = startIconImage as com.vk.core.ui.image.ImageController<View>

    private val endIconImage: com.vk.superapp.bridges.image.SuperappImageController
    val endIconController: com.vk.core.ui.image.ImageController<View>
        get() = endIconImage as com.vk.core.ui.image.ImageController<View>

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.vk_auth_loader_button_layout, this, true)
        textView = view.findViewById(R.id.vk_loading_btn_textView)
        progress = view.findViewById(R.id.vk_loading_btn_progress)
        setPadding(getPaddingStart(), getPaddingTop(), getPaddingEnd(), getPaddingBottom())
        val startIcon = view.findViewById<VKPlaceholderView>(R.id.vk_loading_btn_start_icon)
        val endIcon = view.findViewById<VKPlaceholderView>(R.id.vk_loading_btn_end_icon)
        SuperappBridges.imageBridge()
        startIconImage = com.vk.superapp.bridges.image.SuperappImageController(context)
        SuperappBridges.imageBridge()
        endIconImage = com.vk.superapp.bridges.image.SuperappImageController(context)
        // After the swap, onLayout and setImage act on the controllers' views instead of the
        // placeholders.
        startIcon.replaceWith(startIconImage.getView())
        endIcon.replaceWith(endIconImage.getView())

        // The indices used below are 0 text color resource, 1 text, 2 start drawable, 3 icon
        // gravity and 4 tint color.
        val array = context.obtainStyledAttributes(set, AuthStyleables.loadingButton, 0, R.style.VkAuth_Button_Primary)
        val textColorResId: Int
        try {
            text = array.getText(1)
            textColorResId = array.getResourceId(0, -1)
            setLeftIconGravity(array.getInt(3, 0))
            val icon = array.getDrawable(2)
            // A tint of 0 means no attribute was given, so the drawable is set with default
            // options.
            val filterColor = array.getColor(4, 0)
            startIconImage.setImage(
                icon, if (filterColor != 0) {
                    com.vk.core.ui.image.ImageController.Options(
                        color = filterColor
                    )
                } else {
                    com.vk.core.ui.image.ImageController.Options()
                }
            )
        } finally {
            // Recycled in finally so the typed array is released even if reading an attribute
            // throws.
            array.recycle()
        }
        textView.text = text
        // The -1 default marks an absent attribute, in which case the inflated text color and bar
        // color stay as they are.
        if (textColorResId != -1) {
            setTextColor(textColorResId)
        }
    }

    public final override fun dispatchRestoreInstanceState(state: SparseArray<Parcelable>?) {
        // The current bar color is saved and reapplied after super, so restoring children's saved
        // state cannot override the color set through setTextColor.
        val color = progress.barColor
        super.dispatchRestoreInstanceState(state)
        progress.barColor = color
    }

    public final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val icon = startIconImage.getView()
        val imageHalfW = icon.measuredWidth
        // Example: label left at 100px and icon width 24px gives an icon span of 76..100, keeping
        // the icon's top and bottom.
        if (icon.visibility == VISIBLE && !iconAtStart) {
            icon.layout(
                textView.left - imageHalfW,
                icon.top,
                textView.left,
                icon.bottom
            )
        }
    }

    fun setLeftIconGravity(gravity: Int) {
        // Gravity 0 places the icon at the start, and any other value places it against the label.
        iconAtStart = when (gravity) {
            0 -> true
            else -> false
        }
        // Triggers onLayout, which repositions the icon.
        requestLayout()
    }

    open fun setLoading(loading: Boolean) {
        val tv = textView
        val progress = this.progress
        if (loading) {
            progress.visibility = VISIBLE
            // INVISIBLE rather than GONE keeps the label's space, so the button does not shrink
            // while loading.
            tv.visibility = INVISIBLE
            isClickable = false
        } else {
            progress.visibility = INVISIBLE
            tv.visibility = VISIBLE
            isClickable = true
        }
    }

    /**
     * textColor is a color resource id. The wheel takes the list's enabled-state color, and falls
     * back to the list's default color when no enabled state matches.
     */
    fun setTextColor(textColor: Int) {
        textView.setTextColorStateList(textColor)
        val textColorList = ContextCompat.c(context, textColor)!!
        val enAttr = textColorList.getColorForState(intArrayOf(android.R.attr.state_enabled), textColorList.defaultColor)
        progress.barColor = enAttr
    }
}
