/*
 * Renders a row of equally wide buttons, one per state value, separated by fixed spacers, with
 * optional start and end texts. bindState rebuilds the row and reuses button views cached by
 * position. Each button's click goes to onScaleButtonClicked, which toggles a single selection
 * held in selectedButtonIndex and passes the new button state to the state's onClickedItem
 * callback.
 */
package ru.melvilor.dmbonus.user.feedback.ui.npsscale

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.user.feedback.databinding.UserFeedbackScaleBinding
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.withNonNull2

class NpsScaleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), NpsScaleItem.View {

    /**
     * Inflated into this view at construction, so scaleContent, leftText and rightText exist
     * before any bindState call.
     */
    private val binding = UserFeedbackScaleBinding.inflate(getLayoutInflater(), this)

    /**
     * Buttons cached by position; kept across bindState calls so rebinding reuses views, and read
     * by onScaleButtonClicked to find the previous selection.
     */
    private val scaleItems = ArrayList<ButtonItemView>()

    /**
     * Null when no button is selected; every bindState resets it.
     */
    private var selectedButtonIndex: Int? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun createScaleButton(): ButtonItemView =
        ButtonItemView(context)
            .apply {
                // Zero width with weight 1 gives every button an equal share of the row.
                layoutParams = LinearLayout.LayoutParams(0.dp.dpToPx(), LinearLayout.LayoutParams.WRAP_CONTENT, FULL_WEIGHT)
                // A button is created and cached only when the cache has no entry at that index.
                scaleItems += this
            }

    private fun createSpaceView() : Space =
        Space(context)
            .apply {
                layoutParams = LayoutParams(MARGIN_SPACE_WIDTH.dp.dpToPx(), LayoutParams.WRAP_CONTENT)
            }

    override fun bindState(state: NpsScaleItem.State) {
        // Detaching everything first lets cached buttons be added again without already having a
        // parent.
        binding.scaleContent.removeAllViews()
        // Every button is rebound below with the unselected fill, so the selection is cleared to
        // match.
        selectedButtonIndex = null
        state.values.forEachIndexed { index, value ->
            val scaleButton = scaleItems.getOrElse(index) { createScaleButton() }

            scaleButton.bindState(
                getBaseNpsButtonState(state=state, index=index, value=value).copy(
                    onClick = {
                        onScaleButtonClicked(scaleButton, state, index, value)
                    }
                )
            )

            binding.scaleContent.addView(scaleButton)

            // Spacers go only between buttons, so 11 values give 11 buttons and 10 spacers.
            if (index != state.values.lastIndex) {
                binding.scaleContent.addView(createSpaceView())
            }
        }

        // When leftRightTexts is null, both texts keep what they showed before.
        state.leftRightTexts?.let {(startText, endText) ->
            binding.leftText.text = startText
            binding.rightText.text = endText
        }
    }

    private fun onScaleButtonClicked(scaleButton: ButtonItemView, state: NpsScaleItem.State, index: Int, value: String) {
        // A click on the already selected button deselects it
        val isScaleSelected = selectedButtonIndex != null && index == selectedButtonIndex
        // Example: with button 3 selected, clicking 5 fills 5 as PRIMARY, resets 3 and stores 5;
        // clicking 5 again sets it back to PRIMARY_ADDITIONAL and clears the selection.
        val newButtonState= getBaseNpsButtonState(state, index, value).copy(
            fill = if (isScaleSelected) ButtonItem.Fill.PRIMARY_ADDITIONAL else ButtonItem.Fill.PRIMARY,
            onClick = { onScaleButtonClicked(scaleButton, state, index, value) }
        )
        scaleButton.bindState(newButtonState)
        // The callback receives the state just bound, so its fill shows whether the click selected
        // or deselected.
        state.onClickedItem?.invoke(newButtonState)

        if (!isScaleSelected) {
            // Resets the fill of the previously selected button
            withNonNull2(
                { _: Int, item: ButtonItemView ->
                    item.bindStateOptional(
                        item.state?.copy(fill = ButtonItem.Fill.PRIMARY_ADDITIONAL)
                    )
                },
                selectedButtonIndex,
                scaleItems.getOrNull(selectedButtonIndex.orZeroInt())
            )
        }

        selectedButtonIndex = (if (isScaleSelected) null else index)
    }

    /**
     * Unselected default state; an item id "nps" at index 2 gives the button id "nps_button_2".
     */
    private fun getBaseNpsButtonState(state: NpsScaleItem.State, index: Int, value: String) =
        ButtonItem.State(
            id = "${state.id}_button_$index",
            kind = ButtonItem.Kind.NORMAL,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            size = ButtonItem.Size.Small(DpRectPresets.presetRect058),
            text = value,
        )

    private companion object {
        const val FULL_WEIGHT = 1.0f
        const val MARGIN_SPACE_WIDTH = 4
    }
}
