/*
 * Shows a pet's ration block: a title, a progress/error view and a group of tags, switching
 * between the last two by the request state. While loading or failed, only the progress/error view
 * is visible. When idle, the tag group is shown and rebuilt from tagStates.
 */
package ru.melvilor.dmbonus.petprofile.editor.ui.ration

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.petprofile.editor.databinding.PetRationBinding
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.tag.TagItemView

internal class PetRationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), PetRationItem.Bindable {

    val binding = PetRationBinding.inflate(layoutInflater, this)

    init {
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
    }

    override fun bindState(state: PetRationItem.State) {
        with(binding) {
            // Progress and Error share the same visibility; the difference between them is left to
            // progressErrorRation's own binding below.
            when (state.requestState) {
                is RequestState.Progress -> {
                    progressErrorRation.visibility = View.VISIBLE
                    groupPetRation.visibility = View.GONE
                }
                is RequestState.Error -> {
                    progressErrorRation.visibility = View.VISIBLE
                    groupPetRation.visibility = View.GONE
                }
                is RequestState.Idle -> {
                    progressErrorRation.visibility = View.GONE
                    groupPetRation.visibility = View.VISIBLE
                    with(groupPetRation){
                        // Old tags are removed so each Idle bind shows exactly the current
                        // tagStates, one TagItemView each in list order.
                        removeAllViews()
                        state.tagStates.forEach { stateRation ->
                            TagItemView(context).also { rationItem ->
                                rationItem.bindState(
                                    state = stateRation
                                )
                            }.run {
                                this@with.addView(this)
                            }
                        }
                    }
                }
            }

            // The title and the progress/error binding run for every state, after the visibility
            // switch.
            titlePetRation.setText(state.label)
            progressErrorRation.bindState(
                state = state.requestState
            )
        }
    }
}
