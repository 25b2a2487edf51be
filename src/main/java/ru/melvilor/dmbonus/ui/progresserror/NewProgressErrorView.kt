/*
 * Drives a full-screen overlay that switches between a loading bar, an empty-state message and an
 * error message with a retry button, all chosen by the RequestState given to bindState. bindState
 * stores the state, and the click listeners set up in init read that stored state at tap time, so
 * a tap always runs the callback of the most recently bound state. The Progress state fades its
 * bar in after a delay. Every other state cancels that fade and resets alpha to 0, so each new
 * Progress fades in from zero again. The icon's size and top margin from the inflated layout are
 * captured once in init and restored whenever an Error state gives no custom values.
 */
package ru.melvilor.dmbonus.ui.progresserror

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.dp

class NewProgressErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ProgressError.View {

    /**
     * Assigning this directly changes no views; only bindState updates the children to match it.
     */
    var state: RequestState = RequestState.Idle

    /**
     * Selects which bar the Progress state shows; false means the circular one.
     */
    private var asHorizontalProgress = false

    // views
    lateinit var progress: ProgressBar
    private lateinit var progressHorizontal: ProgressBar
    lateinit var image: ImageView
    private lateinit var imageBackground: View
    private lateinit var imageBack: ViewGroup
    private lateinit var reload: Button
    lateinit var text: TextView
    private lateinit var summary: TextView
    private val additionalTextView: TextView
    /**
     * Captured in init from the inflated layout, so a later Error without a custom size can undo
     * an earlier one that set one.
     */
    private var imageDefaultWidth = 0
    private var imageDefaultHeight = 0
    private var imageDefaultTopMargin = 0

    init {
        // create layout
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot true places the layout's children directly under this FrameLayout.
        inflater.inflate(R.layout.new_progress_error_view, this, true)

        // find views
        progress = findViewById(R.id.new_progress_error_progress)
        progressHorizontal = findViewById(R.id.new_progress_error_progress_horizontal)
        image = findViewById(R.id.new_progress_error_bullet_icon)
        imageBackground = findViewById(R.id.new_progress_error_bullet_background)
        imageBack = findViewById(R.id.new_progress_error_bullet)
        reload = findViewById(R.id.new_progress_error_button)
        text = findViewById(R.id.new_progress_error_text)
        summary = findViewById(R.id.new_progress_error_summary)
        additionalTextView = findViewById(R.id.new_progress_error_additional_text)
        (image.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
            imageDefaultWidth = lp.width
            imageDefaultHeight = lp.height
            imageDefaultTopMargin = lp.topMargin
        }

        // set initial layout params
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Both bars start transparent so the first Progress state has something to fade in from.
        progress.alpha = 0f
        progressHorizontal.alpha = 0f

        // set click-listeners
        reload.setOnDebouncedClickListener {
            // The handler is resolved at tap time: Error uses reloadClicked, Empty uses its
            // optional button's onClick, and any other state does nothing.
            val stateReloadClickListener =
                when (val state = state) {
                    is RequestState.Error -> {
                        state.reloadClicked
                    }
                    is RequestState.Empty -> {
                        state.button?.onClick
                    }
                    else -> null
                }
            stateReloadClickListener?.invoke()
        }
        additionalTextView.setOnDebouncedClickListener {
            // Only an Empty state reacts to taps on the additional text; in any other state the
            // cast gives null and the tap is ignored.
            val stateReloadClickListener =
                (state as? RequestState.Empty)?.additionalClicked
            stateReloadClickListener?.invoke()
        }
    }

    override fun asView() = this

    /**
     * May be called repeatedly; each branch sets the visibility of the children it shows, so the
     * order of calls decides what remains on screen.
     */
    override fun bindState(state: RequestState) {
        this.state = state

        when (state) {
            is RequestState.Progress -> {
                visibility = View.VISIBLE
                if (asHorizontalProgress) {
                    progress.visibility = View.GONE
                    progressHorizontal.visibility = View.VISIBLE
                    // Fades in over 300 ms after state.delayedDisplayMs. For example, with a 500
                    // ms delay and an Error bound 200 ms later, the fade is cancelled and the bar
                    // is never seen.
                    progressHorizontal.animate().alpha(1f)
                        .setStartDelay(state.delayedDisplayMs)
                        .setDuration(300)
                        .start()
                } else {
                    progress.visibility = View.VISIBLE
                    progressHorizontal.visibility = View.GONE
                    progress.animate().alpha(1f)
                        .setStartDelay(state.delayedDisplayMs)
                        .setDuration(300)
                        .start()
                }
                // Hides all content so only the chosen bar remains.
                text.visibility = View.GONE
                image.visibility = View.GONE
                reload.visibility = View.GONE
                imageBack.visibility = View.GONE
                summary.visibility = View.GONE
                additionalTextView.visibility = View.GONE
                imageBackground.visibility = View.GONE
            }

            is RequestState.Empty -> {
                // Cancelling before resetting alpha stops a pending fade from raising it again, so
                // the next Progress starts from zero.
                progress.animate().cancel()
                progressHorizontal.animate().cancel()
                progress.alpha = 0f
                progressHorizontal.alpha = 0f
                visibility = View.VISIBLE
                progress.visibility = View.GONE
                progressHorizontal.visibility = View.GONE
                // The button appears only when the state carries one; its onClick runs through the
                // listener set up in init.
                reload.visibility = if (state.button != null) View.VISIBLE else View.GONE

                if (state.emptyText != null) {
                    text.visibility = View.VISIBLE
                    text.text = state.emptyText
                } else {
                    text.visibility = View.GONE
                }

                // An empty summary string hides the summary just as null does.
                if (!state.summaryText.isNullOrEmpty()) {
                    summary.visibility = View.VISIBLE
                    summary.text = state.summaryText
                    // The colour is a resource id. Without one, the summary keeps whatever colour
                    // an earlier bind set.
                    state.summaryTextColor?.let {
                        summary.setTextColor(ContextCompat.getColor(context, it))
                    }
                } else {
                    summary.visibility = View.GONE
                }

                if (state.image != null) {
                    imageBack.visibility = View.VISIBLE
                    image.visibility = View.VISIBLE
                    state.image?.let {
                        image.setImageResource(it)
                    }
                } else {
                    image.visibility = View.GONE
                    imageBack.visibility = View.GONE
                }

                // attention toggles the backdrop independently of whether an image is set.
                imageBackground.visibility = if (state.attention) View.VISIBLE else View.GONE

                // Unlike the summary, an empty string still shows this view; only null hides it.
                if (state.additionalText != null) {
                    additionalTextView.apply {
                        visibility = View.VISIBLE
                        text = state.additionalText
                        state.additionalTextColor?.let {
                            setTextColor(ContextCompat.getColor(context, it))
                        }
                    }
                } else {
                    additionalTextView.visibility = View.GONE
                }
            }

            is RequestState.Error -> {
                progress.animate().cancel()
                progressHorizontal.animate().cancel()
                progress.alpha = 0f
                progressHorizontal.alpha = 0f
                visibility = View.VISIBLE
                progress.visibility = View.GONE
                progressHorizontal.visibility = View.GONE
                // Shows text, icon and button as a baseline; the message and image checks below
                // may hide text and icon again, while imageBack stays visible either way.
                text.visibility = View.VISIBLE
                image.visibility = View.VISIBLE
                imageBack.visibility = View.VISIBLE
                reload.visibility = View.VISIBLE
                summary.visibility = View.GONE
                additionalTextView.visibility = View.GONE
                imageBackground.visibility = View.GONE

                if (state.message != null) {
                    text.visibility = View.VISIBLE
                    text.text = state.message
                } else {
                    text.visibility = View.GONE
                }

                if (state.image != null) {
                    image.visibility = View.VISIBLE
                    state.image?.let {
                        image.setImageResource(it)
                    }
                    // A size or top margin of 0 (or none) keeps the layout's own.
                    (image.layoutParams as? ViewGroup.MarginLayoutParams)?.let { lp ->
                        val sizePx = state.imageSizeDp?.takeIf { it > 0 }?.dp
                        lp.width = sizePx ?: imageDefaultWidth
                        lp.height = sizePx ?: imageDefaultHeight
                        lp.topMargin = state.imageTopMarginDp?.takeIf { it > 0 }?.dp ?: imageDefaultTopMargin
                        // Reassigning layoutParams makes the icon lay itself out again with the
                        // changed values.
                        image.layoutParams = lp
                    }
                } else {
                    image.visibility = View.GONE
                }
            }

            is RequestState.Idle -> {
                progress.animate().cancel()
                progressHorizontal.animate().cancel()
                progress.alpha = 0f
                progressHorizontal.alpha = 0f
                // Hiding the container covers the summary, additional text and backdrop, which
                // this branch leaves untouched.
                visibility = View.GONE
                progress.visibility = View.GONE
                progressHorizontal.visibility = View.GONE
                text.visibility = View.GONE
                image.visibility = View.GONE
                imageBack.visibility = View.GONE
                reload.visibility = View.GONE
            }
        }
    }
}
