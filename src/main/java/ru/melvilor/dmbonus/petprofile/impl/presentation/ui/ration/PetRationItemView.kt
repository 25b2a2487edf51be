/*
 * Renders a PetRationItem.State as a vertical block made of a title, a progress/error view and a
 * group with one TagItemView per tag state. The layout is inflated into this view once, in init.
 * bindState then picks which of the two areas is visible from the request state, so it can be
 * called again and again with new states.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.ui.ration

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.modifier.params.DefaultViewModifierParams
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.resolve
import ru.melvilor.dmbonus.uikit.tag.TagItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petprofile.impl.databinding.PetRationBinding

class PetRationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PetRationItem.View {

    /**
     * Lazy because the only access is the modifier call in bindState, which is skipped when the
     * state has no modifier.
     */
    private val defaultLayoutParams by lazy { DefaultViewModifierParams() }

    private val binding: PetRationBinding

    init {
        getLayoutInflater()
            .inflate(R.layout.petprofile_pet_ration_item_view, this)

        // Must run after inflate, because the binding looks up the child views that inflate just
        // attached to this view.
        binding = PetRationBinding.bind(this)

        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
    }

    override fun bindState(state: PetRationItem.State) {
        with(binding) {
            // Progress, Error and Empty all show the progress/error view and hide the tags. Only
            // Idle shows the tags.
            when (val requestState = state.requestState) {
                is RequestState.Progress -> {
                    progressErrorRation.isVisible = true
                    groupPetRation.isVisible = false
                }
                is RequestState.Error, is RequestState.Empty -> {
                    progressErrorRation.isVisible = true
                    groupPetRation.isVisible = false
                }
                RequestState.Idle -> {
                    progressErrorRation.isVisible = false
                    groupPetRation.isVisible = true
                    // Cleared first so that rebinding does not add chips after those from an
                    // earlier state. An empty tag list leaves the group visible but empty.
                    groupPetRation.removeAllViews()
                    state.tagStates.forEach {
                        val itemChip = TagItemView(context)
                        itemChip.bindState(it)
                        groupPetRation.addView(itemChip)
                    }
                }
            }
            titlePetRation.load(state.titleTextState)
            // Called for every request state, Idle included, after the visibility switch above.
            progressErrorRation.bindState(state.requestState)
            state.modifier?.resolve(this@PetRationItemView, defaultLayoutParams)
        }
    }
}
