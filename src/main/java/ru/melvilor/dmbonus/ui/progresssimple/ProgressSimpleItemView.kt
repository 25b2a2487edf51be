/*
 * Renders a ProgressSimpleItem.State as a row that shows a progress bar, a reload button or
 * neither, depending on the request state. bindState stores the state, then applies padding,
 * background, control visibility and corner rounding in that order. Each call sets the background
 * and the visibility of both controls again, so nothing from an earlier state remains in them.
 */
package ru.melvilor.dmbonus.ui.progresssimple

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.handleImageRound

class ProgressSimpleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ProgressSimpleItem.View {

    /**
     * Holds the last bound state; it can be read from outside but is only written through
     * bindState.
     */
    var state: ProgressSimpleItem.State? = null
        private set

    private val progress: ProgressBar
    private val reload: Button

    init {
        LayoutInflater.from(context).inflate(R.layout.progress_simple_item_view, this)
        // The width matches the parent and the height wraps whichever control is visible.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Views are looked up only after the layout has been inflated
        progress = findViewById(R.id.progress_simple_item_progress)
        reload = findViewById(R.id.progress_simple_item_reload)
    }

    override fun bindState(state: ProgressSimpleItem.State) {
        this.state = state

        setPaddingOrSkip(state.dmPadding)
        // If neither a color nor a drawable is given, the background is cleared so that one from
        // an earlier bind does not remain.
        state.background.apply {
            when {
                this?.color != null -> setBackgroundColor(ContextCompat.getColor(context, color))
                this?.drawable != null -> setBackgroundResource(drawable)
                else -> background = null
            }
        }

        // Idle and Empty hide both controls, Progress shows only the spinner and Error shows only
        // the reload button.
        when (val requestState = state.requestState) {
            is RequestState.Idle, is RequestState.Empty -> {
                progress.visibility = View.GONE
                reload.visibility = View.GONE
            }
            is RequestState.Progress -> {
                progress.visibility = View.VISIBLE
                reload.visibility = View.GONE
            }
            is RequestState.Error -> {
                progress.visibility = View.GONE
                reload.visibility = View.VISIBLE
                // The listener is replaced on each Error bind. It reads the captured state, and a
                // null reloadClicked makes a click do nothing.
                reload.setOnDebouncedClickListener {
                    (state.requestState as RequestState.Error).reloadClicked?.invoke()
                }
            }
        }

        // A Radius passes its single value to setRoundedCornersDp, and Corners is handled by
        // handleImageRound. A null radius applies no rounding here and leaves any earlier rounding
        // in place.
        val cornerRadius = state.background?.cornerRadius
        if (cornerRadius is ImageRound.Radius) {
            setRoundedCornersDp(cornerRadius.value, this)
        }else if (cornerRadius is ImageRound.Corners){
            cornerRadius.handleImageRound(this)
        }
    }
}
