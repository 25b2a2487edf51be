/*
 * Inflates the operation row layout into this ConstraintLayout and resolves its five child views
 * into a BattlePassOperationBinding, failing at construction if any is absent. bindState then
 * pushes a State into those views: padding, divider visibility and four texts.
 */
package ru.melvilor.dmbonus.battlepass.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.battlepass.databinding.BattlePassOperationBinding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class BattlePassOperationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BattlePassOperationItem.View {

    /**
     * Assigned once in init and only read in bindState, so construction fails before any binding
     * can be used half-built.
     */
    private val binding: BattlePassOperationBinding

    init {
        // Inflating with this as root attaches the layout's children directly to this view, which
        // is why the lookups below search this.
        getLayoutInflater().inflate(R.layout.item_battle_pass_operation_view, this)

        // Looks up every child view in turn; the id of the first missing one is reported
        var missingId = R.id.battle_pass_history_artifact_view
        // Stays null unless all five lookups succeed, since it is only assigned in the innermost
        // branch.
        var foundBinding: BattlePassOperationBinding? = null
        val artifactView = ViewBindings.findChildViewById<DmTextView>(this, missingId)
        if (artifactView != null) {
            missingId = R.id.battle_pass_history_divider_view
            val dividerView = ViewBindings.findChildViewById<View>(this, missingId)
            if (dividerView != null) {
                missingId = R.id.battle_pass_history_info_view
                val infoView = ViewBindings.findChildViewById<DmTextView>(this, missingId)
                if (infoView != null) {
                    missingId = R.id.battle_pass_history_note_view
                    val noteView = ViewBindings.findChildViewById<DmTextView>(this, missingId)
                    if (noteView != null) {
                        missingId = R.id.battle_pass_history_title_view
                        val titleView = ViewBindings.findChildViewById<DmTextView>(this, missingId)
                        if (titleView != null) {
                            // After the root, the found views are passed in the same order they
                            // were looked up.
                            foundBinding = BattlePassOperationBinding(
                                this,
                                artifactView,
                                dividerView,
                                infoView,
                                noteView,
                                titleView,
                            )
                        }
                    }
                }
            }
        }
        // When a lookup fails, missingId still holds that id: if the note view is absent, the
        // message names battle_pass_history_note_view.
        binding = foundBinding ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(missingId)
        )

        // The row fills the parent's width and takes the height of its content.
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun bindState(state: BattlePassOperationItem.State) {
        setPaddingOrSkip(state.padding)

        binding.apply {
            divider.isVisible = state.isShowDivider

            // Binding and State names cross over: amount shows title, subtitle shows info, value
            // shows note and title shows artifact.
            amount.setText(state.title)
            subtitle.setText(state.info)
            // Unlike the other three texts, the note goes through setTextOrHide rather than
            // setText.
            value.setTextOrHide(state.note)
            title.setText(state.artifact)
        }
    }
}
