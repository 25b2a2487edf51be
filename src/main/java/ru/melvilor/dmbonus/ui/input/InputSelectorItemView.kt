/*
 * Draws an InputSelectorItem.State as three tappable segments with a highlight that moves to the
 * selected one. bindState stores the state, updates titles and subtitles, and calls
 * refreshBackground only when the selection changes. A tap sets the local selection, moves the
 * highlight, then reports the choice through onSelectionChanged. refreshBackground reads the
 * shared selected and state fields to choose constraint anchors.
 */
package ru.melvilor.dmbonus.ui.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.DimensionUtils

class InputSelectorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), InputSelectorItem.View {

    private val first: ViewGroup
    private val second: ViewGroup
    private val third: ViewGroup

    private val firstText: TextView
    private val secondText: TextView
    private val thirdText: TextView

    private val firstSubText: TextView
    private val secondSubText: TextView
    private val thirdSubText: TextView

    private val divider1: android.view.View
    private val divider2: android.view.View

    private var background: android.view.View

    /**
     * This is the view's own copy of the selection, so a tap takes effect before the owner calls
     * bindState again.
     */
    private var selected: InputVariant? = null

    private var state: InputSelectorItem.State? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.input_selector_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Padding (4 dp on each side) and minimum height (64 dp) are converted from dp to pixels.
        val padding = DimensionUtils.dpToPx(PADDING_DP.dp)
        setPadding(padding, padding, padding, padding)
        setBackgroundResource(ru.melvilor.dmbonus.ui.R.drawable.background_input_base_states)

        minHeight = DimensionUtils.dpToPx(MIN_HEIGHT_DP.dp)

        first = findViewById(R.id.first)
        second = findViewById(R.id.second)
        third = findViewById(R.id.third)
        firstText = findViewById(R.id.first_text)
        secondText = findViewById(R.id.second_text)
        thirdText = findViewById(R.id.third_text)
        firstSubText = findViewById(R.id.first_sub_text)
        secondSubText = findViewById(R.id.second_sub_text)
        thirdSubText = findViewById(R.id.third_sub_text)
        divider1 = findViewById(R.id.divider1)
        divider2 = findViewById(R.id.divider2)
        background = findViewById(R.id.background)
    }

    // Moves the selection background under the selected variant and re-anchors the dividers
    private fun refreshBackground() {
        // Each when block takes its first matching branch by equality. If selected matches none of
        // the three variants, the old anchors are kept.
        val layoutParams = background.layoutParams as ConstraintLayout.LayoutParams
        when {
            selected == state?.first -> { layoutParams.startToStart = first.id; layoutParams.endToEnd = first.id }
            selected == state?.second -> { layoutParams.startToStart = second.id; layoutParams.endToEnd = second.id }
            selected == state?.third -> { layoutParams.startToStart = third.id; layoutParams.endToEnd = third.id }
        }

        val chip1layoutParams = divider1.layoutParams as ConstraintLayout.LayoutParams
        // divider1 sits between the first and second segments. It attaches to the end of first
        // when first is selected and to the start of second when second is selected, and -1 clears
        // the other side. With third selected it keeps its previous anchors.
        when {
            selected == state?.first -> {
                chip1layoutParams.startToStart = -1
                chip1layoutParams.endToEnd = first.id
            }
            selected == state?.second -> {
                chip1layoutParams.startToStart = second.id
                chip1layoutParams.endToEnd = -1
            }
        }
        divider1.layoutParams = chip1layoutParams

        val chip2layoutParams = divider2.layoutParams as ConstraintLayout.LayoutParams
        // divider2 does the same for the second and third segments, and keeps its anchors when
        // first is selected.
        when {
            selected == state?.second -> {
                chip2layoutParams.startToStart = -1
                chip2layoutParams.endToEnd = second.id
            }
            selected == state?.third -> {
                chip2layoutParams.startToStart = third.id
                chip2layoutParams.endToEnd = -1
            }
        }
        divider2.layoutParams = chip2layoutParams
        // No layout pass has run since the divider params were assigned, so the transition
        // captures the old positions. The divider and background moves then animate together.
        TransitionManager.beginDelayedTransition(this, null)
        background.layoutParams = layoutParams
    }

    override fun bindState(state: InputSelectorItem.State) {
        this.state = state

        val string1 = context.getString(state.first.title)
        // Text is only set when it differs, so an unchanged title is not reset on every rebind.
        if (firstText.text != string1) firstText.text = string1
        val string2 = context.getString(state.second.title)
        if (secondText.text != string2) secondText.text = string2
        val string3 = context.getString(state.third.title)
        if (thirdText.text != string3) thirdText.text = string3

        // A null subtitle makes the view GONE, so it takes no space.
        firstSubText.visibility = if (state.first.subTitle != null) VISIBLE else GONE
        firstSubText.text = state.first.subTitle
        secondSubText.visibility = if (state.second.subTitle != null) VISIBLE else GONE
        secondSubText.text = state.second.subTitle
        thirdSubText.visibility = if (state.third.subTitle != null) VISIBLE else GONE
        thirdSubText.text = state.third.subTitle

        // A rebind that carries the variant the user just tapped matches selected, so the
        // transition does not run twice.
        if (selected != state.selected) {
            selected = state.selected
            refreshBackground()
        }

        // Listeners are replaced on each bind and capture this state. Taps are ignored while the
        // item is disabled or when the tapped segment is already selected.
        first.setOnClickListener {
            if (selected != state.first && state.enabled) {
                selected = state.first
                refreshBackground()
                state.onSelectionChanged(state.first)
            }
        }
        second.setOnClickListener {
            if (selected != state.second && state.enabled) {
                selected = state.second
                refreshBackground()
                state.onSelectionChanged(state.second)
            }
        }
        third.setOnClickListener {
            if (selected != state.third && state.enabled) {
                selected = state.third
                refreshBackground()
                state.onSelectionChanged(state.third)
            }
        }
    }

    companion object {
        private const val MIN_HEIGHT_DP = 64F
        private const val PADDING_DP = 4F
    }
}
