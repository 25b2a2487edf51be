/*
 * Renders a matrix question as a vertical stack in which each row gets a bold title, a selection
 * group offering every column as a variant, and a 16 dp gap. Each bindState call rebuilds the
 * children from scratch but reuses the selection group and spacer views cached per row. A column
 * pick reaches the state's callback together with the row id.
 */
package ru.melvilor.dmbonus.user.feedback.ui.matrix

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.user.feedback.ui.selectiongroup.SelectionGroupItem
import ru.melvilor.dmbonus.user.feedback.ui.selectiongroup.SelectionGroupItemView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class MatrixItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    MatrixItem.View {

    /**
     * Keyed by the group item id, which embeds the row id; nothing is ever removed, so views for
     * rows missing from a later state stay cached.
     */
    private val selectionGroupViews: MutableMap<String, SelectionGroupItemView> = mutableMapOf()
    /**
     * Keyed by the raw row id, apart from the group keys.
     */
    private val spaceViews: MutableMap<String, Space> = mutableMapOf()

    init {
        orientation = VERTICAL
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The row id becomes the group's question id and the columns its variants; the column callback
     * is wrapped to prepend the row id, so picking column c2 in row r1 calls onItemSelected(r1,
     * c2).
     */
    private fun createSelectionGroupItemState(
        state: MatrixItem.State,
        pair: Pair<String, String>
    ): SelectionGroupItem.State = SelectionGroupItem.State(
        id = "matrix_selectionGroup_${pair.first}",
        questionId = pair.first,
        variants = state.columns,
        isSingleChoice = state.isSingleChoice,
        onItemSelected = { columnId -> state.onItemSelected(pair.first, columnId) }
    )

    private fun createSpaceView(
        heightDp: Dp
    ): Space = Space(context).apply {
        // The width fills the parent and the height is converted from dp to pixels.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPx(heightDp.value)
        )
    }

    private fun createTitleTextView(
        title: String
    ): DmTextView = DmTextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setTextAppearance(R.style.Bold_135B_BaseDark)
        setPaddingOrSkip(DpRectPresets.presetRect029)
        setTextOrHide(title)
    }

    override fun bindState(state: MatrixItem.State) {
        // Cached views are re-added below, and Android throws if a view that still has a parent is
        // added again, so the old children must be detached first.
        removeAllViews()

        state.rows.forEach { pair ->
            val itemState = createSelectionGroupItemState(state, pair)
            // Titles are not cached and are created anew on every bind.
            addView(createTitleTextView(pair.second))
            selectionGroupViews.getOrPut(itemState.id) { SelectionGroupItemView(context) }
                .also { view ->
                    view.bindState(itemState)
                    addView(view)
                }
            addView(
                spaceViews.getOrPut(pair.first) {
                    createSpaceView(16.dp)
                }
            )
        }
    }
}
