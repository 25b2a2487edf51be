/*
 * A ConstraintLayout button that arranges an icon, a text label and a progress wheel according to
 * two flags, onlyImage and loading. Changing either flag, or assigning iconGravity, calls
 * updateLayoutState. That method picks one of four branches, rewrites the horizontal constraints,
 * sets which children are visible, and allows clicks only when not loading. The two branches that
 * are not image-only delegate to updateIconConstraints, which chains the three children left to
 * right according to iconGravity. The child views are looked up in init, and every setter depends
 * on them.
 */
package com.vk.auth.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.pnikosis.materialishprogress.ProgressWheel
import com.vk.auth.utils.ScreenUtils
import com.vk.core.extensions.ViewExtensions
import com.vk.core.util.DensityUtils
import com.vk.superapp.utils.ContextUtils
import ru.melvilor.dmbonus.zoo.R

class VkExternalServiceLoginButton @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null
) : ConstraintLayout(ContextUtils.wrap(ctx), set, 0) {

    private val icon: ImageView
    private val text: TextView
    private val progress: ProgressWheel
    /**
     * onlyImage and loading relayout only when the value actually changes, so the false
     * assignments in init leave the layout as inflated.
     */
    var onlyImage: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            updateLayoutState()
        }

    var loading: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            updateLayoutState()
        }

    /**
     * Unlike the two flags, every assignment relayouts, even when the gravity is unchanged.
     */
    var iconGravity = IconGravity.START
        set(value) {
            field = value
            updateLayoutState()
        }

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.vk_external_service_login_layout, this, true)

        icon = findViewById(R.id.external_service_login_icon)
        text = findViewById(R.id.external_service_login_text)
        progress = findViewById(R.id.external_service_login_progress)

        // The same pixel value from the companion object (8dp) is applied to all four sides.
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(R.drawable.vk_bg_external_service)
        onlyImage = false
        loading = false
    }

    /**
     * Returns the label's full state list, not just its current color.
     */
    fun getTextColor(): ColorStateList = text.textColors
    fun setIcon(drawable: Drawable?) {
        icon.setImageDrawable(drawable)
    }

    fun setText(text: String?) {
        this.text.text = text
    }

    /**
     * The four branches cover each loading/onlyImage combination exactly once. Example:
     * loading=true, onlyImage=false keeps the icon, hides the text, shows the wheel and blocks
     * clicks.
     */
    fun updateLayoutState() {
        val isTextLoading = loading
        val textView = text
        val progressView = progress
        val iconView = icon
        // Loading while image-only leaves the wheel as the only visible child. Its sides 6 and 7
        // are the only ones tied to the parent (id 0).
        if (isTextLoading && onlyImage) {
            val constraintSet = ConstraintSet()
            constraintSet.g(this)
            constraintSet.f(iconView.id, 6)
            constraintSet.f(iconView.id, 7)
            constraintSet.f(textView.id, 6)
            constraintSet.f(textView.id, 7)
            constraintSet.f(progressView.id, 6)
            constraintSet.f(progressView.id, 7)
            constraintSet.h(progressView.id, 6, 0, 6)
            constraintSet.h(progressView.id, 7, 0, 7)
            constraintSet.b(this)
            ViewExtensions.hide(iconView)
            ViewExtensions.hide(textView)
            ViewExtensions.show(progressView)
            isClickable = false
        } else if (isTextLoading && !onlyImage) {
            // Loading with text keeps the icon beside the spinner, and the label is hidden until
            // loading turns false.
            updateIconConstraints()
            ViewExtensions.show(iconView)
            ViewExtensions.hide(textView)
            ViewExtensions.show(progressView)
            isClickable = false
        } else if (!isTextLoading && onlyImage) {
            val constraintSet = ConstraintSet()
            constraintSet.g(this)
            constraintSet.f(iconView.id, 6)
            constraintSet.f(iconView.id, 7)
            constraintSet.f(textView.id, 6)
            constraintSet.f(textView.id, 7)
            constraintSet.f(progressView.id, 6)
            constraintSet.f(progressView.id, 7)
            constraintSet.h(iconView.id, 6, 0, 6)
            constraintSet.h(iconView.id, 7, 0, 7)
            constraintSet.b(this)
            ViewExtensions.show(iconView)
            ViewExtensions.hide(textView)
            ViewExtensions.hide(progressView)
            isClickable = true
        } else if (!isTextLoading && !onlyImage) {
            updateIconConstraints()
            ViewExtensions.show(iconView)
            ViewExtensions.show(textView)
            ViewExtensions.hide(progressView)
            isClickable = true
        }
    }

    /**
     * Used by both non-image-only branches. All six start/end sides are reset first, so links left
     * over from an image-only layout do not combine with the new chain.
     */
    fun updateIconConstraints() {
        // Sides: 6 = start, 7 = end; id 0 = parent
        val constraintSet = ConstraintSet()
        constraintSet.g(this)
        val iconView = icon
        constraintSet.f(iconView.id, 6)
        constraintSet.f(iconView.id, 7)
        val textView = text
        constraintSet.f(textView.id, 6)
        constraintSet.f(textView.id, 7)
        val progressView = progress
        constraintSet.f(progressView.id, 6)
        constraintSet.f(progressView.id, 7)
        // Any gravity other than START, currently CENTER, takes the else path. There the icon's
        // end is linked to the text's start with an 8dp gap, and the text's start is linked back
        // to the icon.
        if (iconGravity == IconGravity.START) {
            constraintSet.h(textView.id, 6, 0, 6)
            constraintSet.l(textView.id).e.W = 2
        } else {
            constraintSet.i(
                iconView.id, 7,
                textView.id, 6,
                DensityUtils.dpToPx(8)
            )
            constraintSet.h(textView.id, 6, iconView.id, 7)
            constraintSet.l(iconView.id).e.W = 2
        }
        constraintSet.h(iconView.id, 6, 0, 6)
        // The text and progress are linked to each other in both directions, with the progress end
        // tied to the parent.
        constraintSet.h(textView.id, 7, progressView.id, 6)
        constraintSet.h(progressView.id, 6, textView.id, 7)
        constraintSet.h(progressView.id, 7, 0, 7)
        constraintSet.b(this)
    }

    enum class IconGravity {
        START, CENTER
    }

    companion object {
        /**
         * Computed once when the class loads and shared by every instance.
         */
        val padding = ScreenUtils.dpToPx(8f)
    }

}
