/*
 * Renders a SmallButtItem.State as a clickable image. bindState sets the background, then shows
 * either a spinning CircularProgressDrawable or the static icon with its tint, and applies the
 * enabled flag last. A single spinner drawable is cached and reused across binds. It is stopped
 * when the icon comes back and is dropped when the view is detached. Until the first bind, the
 * view shows a default plus icon.
 */
package ru.melvilor.dmbonus.ui.smallbutt

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import ru.melvilor.dmbonus.uikit.setTintColor
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class SmallButtItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr), SmallButtItem.View {

    /**
     * Spinner colours are resolved once, at construction, from the zoo resources.
     */
    private val white = ContextCompat.getColor(context, R.color.baselight5)
    private val primary = ContextCompat.getColor(context, R.color.primary)

    private var circularProgressDrawable: CircularProgressDrawable? = null

    /**
     * Reading this before the first bindState throws UninitializedPropertyAccessException.
     */
    lateinit var state: SmallButtItem.State

    init {
        scaleType = ImageView.ScaleType.CENTER
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // View.foreground only exists from API 23, so older devices get no ripple overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.ui.R.drawable.ripple_rounded_12dp)
        }
        setImageResource(ru.melvilor.dmbonus.ui.R.drawable.ic_plus_buy_white)
        isClickable = true
    }

    /**
     * The drawable is built with a 3dp stroke and a 10dp radius only on first use. The colour is
     * reapplied and start is called on every call, so switching from white to blue reuses the same
     * running instance.
     */
    private fun getProgressDrawable(color: Int): CircularProgressDrawable {
        val circularProgressDrawable = this.circularProgressDrawable ?: CircularProgressDrawable(context).apply {
            val strokeLineWidth = DimensionUtils.dpToPx(3f)
            strokeWidth = strokeLineWidth.toFloat()

            centerRadius = DimensionUtils.dpToPx(10f).toFloat()
        }
        circularProgressDrawable.setColorSchemeColors(color)
        circularProgressDrawable.start()
        this.circularProgressDrawable = circularProgressDrawable
        return circularProgressDrawable
    }

    override fun bindState(state: SmallButtItem.State) {
        this.state = state
        // A null back clears the old background rather than keeping it, so each state fully
        // replaces the previous look.
        if (state.back != null) {
            setBackgroundResource(state.back)
        } else {
            background = null
        }

        when (state.loading) {
            SmallButtItem.PROGRESS_WHITE -> setImageDrawable(getProgressDrawable(white))
            SmallButtItem.PROGRESS_BLUE -> setImageDrawable(getProgressDrawable(primary))
            else -> {
                // This stops the hidden spinner from animating but keeps it cached for the next
                // loading state.
                circularProgressDrawable?.stop()
                setImageResource(state.icon)
                setTintColor(state.iconTintColor)
            }
        }

        // Runs on both branches, so a loading state does not by itself disable clicks.
        isEnabled = state.enabled
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the cache means the next loading bind after reattaching creates a fresh
        // drawable.
        circularProgressDrawable?.stop()
        circularProgressDrawable = null
    }
}
