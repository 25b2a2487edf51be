/*
 * A filter panel with a show button and a clear button, whose text, styles, background and
 * progress spinners all come from the last FilterButtons.State passed to bindState. Each
 * constructor inflates the same layout into this view, finds the child views, hides the large
 * spinner and the title, and sends both button clicks to methods that read the stored state. Until
 * bindState has run, the stored state is null and neither click does anything. Show clicks are
 * also dropped while the bound request state is Progress.
 */
package ru.melvilor.dmbonus.ui.filterbuttons

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class FilterButtonsView : FrameLayout, FilterButtons.View {
    /**
     * Last state given to bindState; both click handlers read it, so it must be replaced on every
     * bind.
     */
    private var state: FilterButtons.State? = null

    private var llRoot: LinearLayout
    private var showButton: ViewGroup
    private var clearButton: TextView
    private var titleOnButton: TextView

    private var progressOnButton: View
    private var progressOnButtonSmall: View

    constructor(context: Context) : super(context) {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.goods_filter_buttons, this, true)
        llRoot = view.findViewById(R.id.goods_filter_panel)
        clearButton = view.findViewById(R.id.goods_filter_clear)
        showButton = view.findViewById(R.id.goods_filter_show)
        progressOnButton = view.findViewById(R.id.goods_filter_button_progress)
        progressOnButtonSmall = view.findViewById(R.id.goods_filter_button_progress_small)
        titleOnButton = view.findViewById(R.id.goods_filter_goods_title)
        // Only the large spinner and the title are hidden here; the small spinner keeps the
        // visibility the layout gives it until the first bindState.
        progressOnButton.isVisible = false
        titleOnButton.isVisible = false
        clearButton.setOnDebouncedClickListener { clearButtonClick() }
        showButton.setOnDebouncedClickListener { showButtonClick() }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.goods_filter_buttons, this, true)
        llRoot = view.findViewById(R.id.goods_filter_panel)
        clearButton = view.findViewById(R.id.goods_filter_clear)
        showButton = view.findViewById(R.id.goods_filter_show)
        progressOnButton = view.findViewById(R.id.goods_filter_button_progress)
        progressOnButtonSmall = view.findViewById(R.id.goods_filter_button_progress_small)
        titleOnButton = view.findViewById(R.id.goods_filter_goods_title)
        progressOnButton.isVisible = false
        titleOnButton.isVisible = false
        clearButton.setOnDebouncedClickListener { clearButtonClick() }
        showButton.setOnDebouncedClickListener { showButtonClick() }

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.goods_filter_buttons, this, true)
        llRoot = view.findViewById(R.id.goods_filter_panel)
        clearButton = view.findViewById(R.id.goods_filter_clear)
        showButton = view.findViewById(R.id.goods_filter_show)
        progressOnButton = view.findViewById(R.id.goods_filter_button_progress)
        progressOnButtonSmall = view.findViewById(R.id.goods_filter_button_progress_small)
        titleOnButton = view.findViewById(R.id.goods_filter_goods_title)
        progressOnButton.isVisible = false
        titleOnButton.isVisible = false
        clearButton.setOnDebouncedClickListener { clearButtonClick() }
        showButton.setOnDebouncedClickListener { showButtonClick() }
    }

    override fun bindState(state: FilterButtons.State) {
        this.state = state
        state.dpRect?.let(llRoot::setPaddingOrSkip)
        clearButton.setTextAppearance(state.clearButtonStyle)

        // The empty-goods look needs both conditions: for example goodsCount 0 with
        // emptyGoodsTitle null falls to the else branch and gets the normal style and background.
        if (state.goodsCount == 0 && state.emptyGoodsTitle != null) {
            titleOnButton.setTextAppearance(state.emptyGoodsStyle)
            showButton.background = ContextCompat.getDrawable(
                context,
                R.drawable.background_big_button_blue
            )
        } else {
            titleOnButton.setTextAppearance(state.showButtonStyle)
            showButton.background = ContextCompat.getDrawable(
                context,
                R.drawable.selector_background_filtered_out_stores
            )
        }

        // The title text is set only for Idle, Empty and Error. Progress hides the title and shows
        // one of the two spinners instead.
        when (state.requestState) {
            is RequestState.Idle, is RequestState.Empty -> {
                progressOnButtonSmall.isVisible = false
                progressOnButton.isVisible = false

                // This uses the same test as the styling above, so the empty title always appears
                // with the empty-goods style and background.
                titleOnButton.text =
                    if (state.goodsCount == 0 && state.emptyGoodsTitle != null) {
                        state.emptyGoodsTitle
                    } else {
                        state.title
                    }
                titleOnButton.isVisible = true
                // A null clearTitle leaves the clear button with whatever text it already had.
                state.clearTitle?.let { clearButton.text = it }
            }
            is RequestState.Progress -> {
                if (state.useSmallProgressBar) {
                    progressOnButtonSmall.isVisible = true
                    progressOnButton.isVisible = false
                } else {
                    progressOnButtonSmall.isVisible = false
                    progressOnButton.isVisible = true
                }
                titleOnButton.isVisible = false

                state.clearTitle?.let { clearButton.text = it }
            }
            is RequestState.Error -> {
                // Error shows state.title even when the empty-goods style and background were
                // chosen above for goodsCount 0.
                titleOnButton.text = state.title
                titleOnButton.isVisible = true
                progressOnButtonSmall.isVisible = false
                progressOnButton.isVisible = false
                state.clearTitle?.let { clearButton.text = it }
            }
        }
    }

    fun showButtonClick() {
        val st = state
        // With no bound state, the check passes because st?.requestState is null, but
        // st?.showAction is also null, so nothing is invoked.
        if (st?.requestState !is RequestState.Progress)
            st?.showAction?.invoke()
    }

    /**
     * Unlike showButtonClick, this runs clearAction in every request state, including Progress.
     */
    fun clearButtonClick() {
        val st = state
        st?.clearAction?.invoke()
    }
}
