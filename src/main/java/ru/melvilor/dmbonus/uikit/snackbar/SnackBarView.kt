/*
 * Renders a SnackbarItem.State into an inflated layout of title, subtitle, link, icon and circular
 * progress bar. bindState stores the state, shows or hides each child according to which state
 * fields are present, and shows either the icon or the progress bar depending on whether a
 * progress value is set. Touch events come through the state's TouchEventTransmitter: down and up
 * shrink and restore the root, and a click runs the link action of whichever state was bound last.
 */
package ru.melvilor.dmbonus.uikit.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.makeCurrencyBold
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressBarCircleItem
import ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressBarCircleView
import ru.melvilor.dmbonus.utils.DpRectPresets

class SnackBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), SnackbarItem.View {

    /**
     * Kotlin runs init blocks and property initializers in source order, so inflating here, above
     * the findViewById properties, is what lets those lookups find the children.
     */
    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.uikit_snackbar_view, this)
    }

    private val title: TextView = findViewById(R.id.snackbar_view_title)
    private val subtitle: TextView = findViewById(R.id.snackbar_view_subtitle)
    private val link: TextView = findViewById(R.id.snackbar_view_link)
    private val ico: ImageView = findViewById(R.id.snackbar_view_ico)
    private val root: View = findViewById(R.id.snackbar_view_root)
    private val progressBar: ProgressBarCircleView = findViewById(R.id.snackbar_view_progress_bar)

    /**
     * Pressed scale for the root, a 3% shrink on both axes.
     */
    private val SCALE_FACTOR = 0.97f

    private val currencySign = context.getString(ru.melvilor.dmbonus.zoo.R.string.rouble)

    /**
     * Kept so the click handler reads the most recently bound state at event time rather than the
     * state captured when the listener was set.
     */
    private var state: SnackbarItem.State? = null

    /**
     * Binds the circle under a fixed id string, passing the previous progress through as given,
     * including null.
     */
    private fun setProgressBar(progress: Int, progressImage: Int, progressBarPreviousProgress: Int?) {
        with(progressBar) {
            visibility = View.VISIBLE
            bindState(ProgressBarCircleItem.State("progressBar", progressImage, progress, progressBarPreviousProgress))
        }
    }

    /**
     * Each bind replaces the transmitter's listener, so only one handler is active per
     * transmitter.
     */
    private fun setupTrasmitter(trasmitter: TouchEventTransmitter) {
        trasmitter.onEventListener = {
            when (it) {
                TouchEventTransmitter.Event.DOWN -> {
                    root.scaleX = SCALE_FACTOR
                    root.scaleY = SCALE_FACTOR
                }
                TouchEventTransmitter.Event.UP -> {
                    root.scaleX = 1f
                    root.scaleY = 1f
                }
                TouchEventTransmitter.Event.CLICK -> {
                    state?.linkClickAction?.invoke()
                }
            }
        }
    }

    override fun bindState(state: SnackbarItem.State) {
        setPaddingOrSkip(DpRectPresets.presetRect100)

        this.state = state

        // Title hides for null or empty text, while the subtitle below hides only for null, so an
        // empty subtitle keeps its space.
        title.isGone = state.title.isNullOrEmpty()
        title.text = state.title

        // With no theme icon the ImageView keeps whatever image an earlier bind set.
        state.theme.ico?.let { ico.setImageResource(it.toInt()) }

        subtitle.isVisible = state.subtitle != null
        state.subtitle?.let {
            // The currency sign is bolded only in the progress-bar variant; otherwise the text is
            // shown unchanged.
            subtitle.text = if (state.progressBarProgress != null) {
                it.makeCurrencyBold(currencySign)
            } else {
                it
            }
        }

        // The link needs both a title and an action; either one missing hides it.
        link.isGone = state.linkTitle == null || state.linkClickAction == null
        state.linkTitle?.let {
            link.text = it
            link.setTextColor(getColorCompat(state.theme.linkColor))
        }

        state.touchEventTransmitter?.let { setupTrasmitter(it) }

        if (state.progressBarProgress != null) {
            ico.visibility = View.GONE
            state.progressBarImage?.let { setProgressBar(state.progressBarProgress, it, state.progressBarPreviousProgress) }
        } else {
            ico.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
        }
    }
}
