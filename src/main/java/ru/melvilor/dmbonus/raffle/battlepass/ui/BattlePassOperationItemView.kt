/*
 * Inflates the operation row layout into itself, finds its five child views by id and wraps them
 * in a binding, then bindState copies a state's padding, divider visibility and texts onto those
 * views. Construction throws if any expected id is absent from the layout, so the layout file and
 * these lookups must change together.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setTextOrGone
import ru.melvilor.dmbonus.raffle.battlepass.databinding.BattlePassOperationBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class BattlePassOperationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    val binding: BattlePassOperationBinding

    init {
        // Passing this as the root attaches the inflated children under this view, which is why
        // the lookups below search this.
        layoutInflater.inflate(R.layout.item_battle_pass_operation_view, this)

        // Every child view of the layout is required
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        // A null result from any lookup goes to missingView, which throws with the resource name,
        // so construction fails at once instead of leaving a partly bound row.
        val artifactView = ViewBindings.findChildViewById(this, R.id.battle_pass_history_artifact_view) as DmTextView?
            ?: missingView(R.id.battle_pass_history_artifact_view)
        val dividerView = ViewBindings.findChildViewById(this, R.id.battle_pass_history_divider_view) as View?
            ?: missingView(R.id.battle_pass_history_divider_view)
        val infoView = ViewBindings.findChildViewById(this, R.id.battle_pass_history_info_view) as DmTextView?
            ?: missingView(R.id.battle_pass_history_info_view)
        val noteView = ViewBindings.findChildViewById(this, R.id.battle_pass_history_note_view) as DmTextView?
            ?: missingView(R.id.battle_pass_history_note_view)
        val titleView = ViewBindings.findChildViewById(this, R.id.battle_pass_history_title_view) as DmTextView?
            ?: missingView(R.id.battle_pass_history_title_view)

        // The binding's root is this view itself; arguments follow the order root, artifact,
        // divider, info, note, title.
        binding = BattlePassOperationBinding(this, artifactView, dividerView, infoView, noteView, titleView)
        // The row fills the parent's width and wraps its content vertically.
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    fun bindState(state: BattlePassOperationItem.State) {
        applyPadding(state.padding)

        // A false value makes the divider GONE, so it takes no space in the row.
        binding.battlePassHistoryDividerView.isVisible = state.showDivider

        binding.battlePassHistoryTitleView.text = state.title
        binding.battlePassHistoryInfoView.text = state.info

        // Only the note goes through setTextOrGone; title, info and artifact are assigned exactly
        // as given.
        binding.battlePassHistoryNoteView.setTextOrGone(state.note)
        binding.battlePassHistoryArtifactView.text = state.artifact
    }
}
