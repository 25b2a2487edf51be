/*
 * Replaces the button's normal content with a centred LoadingDrawable while isLoading is true. The
 * loading flag and the loader colour are read from XML at construction, and onLayout keeps the
 * drawable's square bounds centred. Attach, detach and visibility callbacks all route to
 * updateLoaderVisibility. The view is the drawable's callback and accepts it in verifyDrawable, so
 * the drawable's own invalidations redraw the button.
 */
package ru.tinkoff.dolyame.sdk.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.R
import com.google.android.material.button.MaterialButton

class DolyameLoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.materialButtonStyle,
) : MaterialButton(context, attrs, defStyleAttr) {

    val loaderSize: Int = context.resources.getDimensionPixelSize(ru.melvilor.dmbonus.zoo.R.dimen.dolyame_loader_size)
    val loaderDrawable: LoadingDrawable?

    var isAttached = false

    var isLoading: Boolean = false

    init {
        // Styleable index 1 is the loading flag, index 0 the progress color
        val a = context.obtainStyledAttributes(attrs, ru.melvilor.dmbonus.zoo.R.styleable.DolyameLoadingButton)
        isLoading = a.getBoolean(1, false)
        // A button that starts in the loading state ignores taps.
        isClickable = !isLoading
        invalidate()

        val color = a.getColor(
            0,
            ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.dolyame_black)
        )
        a.recycle()

        loaderDrawable = LoadingDrawable(context, color)
        // Paired with verifyDrawable, this lets the drawable's invalidateSelf redraw this view.
        loaderDrawable.callback = this
    }

    fun updateLoaderVisibility() {
        // The loader is visible only when loading, attached, in a visible window and shown;
        // passing false means an already visible drawable is not forced to restart.
        loaderDrawable?.setVisible(isLoading && isAttached && windowVisibility == View.VISIBLE && isShown, false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
        updateLoaderVisibility()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttached = false
        updateLoaderVisibility()
    }

    override fun onDraw(canvas: Canvas) {
        // While loading, super.onDraw is skipped, so text and icon are not drawn; View.draw still
        // paints the background before onDraw.
        if (!isLoading) {
            super.onDraw(canvas)
        } else loaderDrawable?.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val w = right - left
        val h = bottom - top

        val cx = w / 2
        val cy = h / 2
        // For example, a 200x48 button with loaderSize 24 gives cx 100, cy 24, half 12, so the
        // bounds are (88,12)-(112,36).
        val half = loaderSize / 2

        loaderDrawable?.setBounds(cx - half, cy - half, cx + half, cy + half)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        updateLoaderVisibility()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // From API 24 onVisibilityAggregated handles this, so only older versions update here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            updateLoaderVisibility()
        }
    }

    fun setProgressColor(color: Int) {
        loaderDrawable?.let {
            it.paint.setColor(color)
            it.invalidateSelf()
        }
        invalidate()
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return who === loaderDrawable || super.verifyDrawable(who)
    }
}
