/*
 * Renders a question's variants as a vertical list of radio rows when single choice is set, and as
 * checkbox rows otherwise. Row views are cached by an id built from the group id and the variant
 * id, so rebinding with the same ids reuses them. A tap on any row reports the variant id. A radio
 * tap also moves the selection by hand: tapping the selected radio turns it off, and tapping
 * another moves the mark to it. bindState removes all rows and forgets the selected radio before
 * adding rows again.
 */
package ru.melvilor.dmbonus.user.feedback.ui.selectiongroup

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItemView
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItemView

class SelectionGroupItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), SelectionGroupItem.View {

    /**
     * Holds the radio that was last turned on, or null when no radio is shown on. It is used
     * to switch the previous radio off.
     */
    private var lastRadioState: RadioItem.State? = null

    /**
     * Keyed by row id, for example "q1_3". Entries are never removed, so a view stays cached after
     * its variant disappears.
     */
    private val radioViewsCache: MutableMap<String, RadioItemView> = mutableMapOf()
    private val checkBoxesCache: MutableMap<String, CheckBoxItemView> = mutableMapOf()

    init {
        val defSizes =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        orientation = VERTICAL
        layoutParams = defSizes
    }

    private fun generateCheckBoxItem() =
        CheckBoxItemView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

    private fun generateRadioItem() =
        RadioItemView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

    private fun getCheckBoxState(
        state: SelectionGroupItem.State,
        variant: Pair<String, String>,
    ) = CheckBoxItem.State(
        id = state.id + "_" + variant.first.toString(),
        title = variant.second,
        isSelected = false,
        onClick = {
            state.onItemSelected(variant.first)
        }
    )

    private fun getRadioState(
        state: SelectionGroupItem.State,
        variant: Pair<String, String>,
    ) = RadioItem.State(
        id = state.id + "_" + variant.first.toString(),
        title = TextValueState(variant.second),
        kind = RadioItem.Kind.Simple,
        isSelected = false,
        onClick = { radioState ->
            state.onItemSelected(variant.first)
            radioItemInverseSelection(radioState)
        }
    )

    /**
     * Example: with radio A on, tapping B turns A off and B on, and remembers B. Tapping B again
     * turns B off and remembers null.
     */
    private fun radioItemInverseSelection(state: RadioItem.State) {
        fun setSelected(state: RadioItem.State?, isSelected: Boolean) {
            // A null state gives a null key, which matches no cached view, so nothing is rebound.
            radioViewsCache[state?.id]?.let {
                val modifiedState = state?.copy(isSelected = isSelected)
                if (modifiedState != null) {
                    it.bindState(modifiedState)
                }
            }
        }

        val stateIsAlreadySet = state.id == lastRadioState?.id
        if (stateIsAlreadySet) {
            setSelected(state, false)
        } else {
            setSelected(lastRadioState, false)
            setSelected(state, true)
        }
        // Cleared after a repeat tap, so the next tap on the same radio selects it again.
        lastRadioState = if (stateIsAlreadySet) null else state
    }

    override fun bindState(state: SelectionGroupItem.State) {
        // Rows are removed and rebuilt, so every radio comes back unselected and the remembered
        // selection must be cleared to match.
        removeAllViews()
        lastRadioState = null

        state.variants.forEach { variant ->
            if (state.isSingleChoice) {
                val radioItemState = getRadioState(state, variant)
                // Creates the row view only for a new id. Otherwise the cached view is rebound
                // with the new title and handler.
                radioViewsCache.getOrPut(radioItemState.id) {
                    generateRadioItem()
                }
                .apply {
                    bindState(radioItemState)
                }.let {
                    addView(it)
                }
            } else {
                val checkBoxState = getCheckBoxState(state, variant)
                checkBoxesCache.getOrPut(checkBoxState.id) {
                    generateCheckBoxItem()
                }
                .apply {
                    bindState(checkBoxState)
                }.let {
                    addView(it)
                }
            }
        }
    }
}
