/*
 * Draws a battle-pass button made of a background view, a content view with text and an optional
 * right icon, and a progress spinner, all inside one constraint layout. Construction inflates the
 * layout, requires all three children (otherwise a NullPointerException names the first missing
 * ID), prepares a base content state, and installs a scale animator and a touch listener on the
 * background. bindState stores the incoming state and picks a fill, forcing DISABLED when the
 * state is disabled. It colors the background from that fill, swaps the content for the spinner
 * while loading, and gives the content view a copy of the base state filled in from the button
 * state.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.ext.applyDimension
import ru.melvilor.dmbonus.ext.contentDescription
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.text
import ru.melvilor.dmbonus.raffle.battlepass.databinding.BattlePassButtonItemBinding
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItemView
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.zoo.R

internal class BattlePassButtonItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: BattlePassButtonItemBinding
    /**
     * Template built once in init with the spacing, centering and match-parent width. Each bind
     * copies it, so the template itself keeps its values.
     */
    val contentState: CompoundIconTextItem.State
    /**
     * Last state passed to bindState; null until the first bind.
     */
    var state: BattlePassButtonItem.State? = null
    /**
     * Fill used by the last bind. It differs from state.fill when the state is disabled.
     */
    var fill: ButtonItem.Fill? = null

    var timestamp = 0L

    init {
        layoutInflater.inflate(R.layout.item_battle_pass_button_view, this)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.battle_pass_background_view
        var found: BattlePassButtonItemBinding? = null
        val button = ViewBindings.findChildViewById(this, R.id.battle_pass_background_view) as ButtonBackgroundView?
        if (button != null) {
            missingId = R.id.battle_pass_content_view
            val content = ViewBindings.findChildViewById(this, R.id.battle_pass_content_view) as CompoundIconTextItemView?
            if (content != null) {
                missingId = R.id.battle_pass_progress_view
                val progress = ViewBindings.findChildViewById(this, R.id.battle_pass_progress_view) as ProgressBar?
                if (progress != null) {
                    found = BattlePassButtonItemBinding(this, button, content, progress)
                }
            }
        }
        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " + resources.getResourceName(missingId)
        )
        contentState = CompoundIconTextItem.State(
            contentSpacing = contentSpacing,
            gravity = Gravity.CENTER,
            width = ViewDimension.MatchParent
        )

        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The animator and the touch listener both sit on the background child, not on this
        // layout, so press feedback comes from that child.
        binding.button.stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context,
            ru.melvilor.dmbonus.uikit.R.drawable.button_animate_scale
        )
        binding.button.setOnTouchListener(ButtonTouchListener(binding.button, this))
    }

    fun bindState(state: BattlePassButtonItem.State) {
        this.state = state
        this.fill = state.fill

        text(state.width.value, this)
        contentDescription(state.height.value, this)
        applyDimension(state.padding)

        // A disabled state overrides the fill it carries: isEnabled = false with any fill still
        // draws the DISABLED colors.
        if (!state.isEnabled) {
            this.fill = ButtonItem.Fill.DISABLED
        }
        // If the fill is null (state.fill is null and the button is enabled), nothing below runs,
        // so the colors, loading visibility and content keep their values from the previous bind.
        this.fill?.let { theme ->

            binding.button.run {
                applyDimension(state.type.size.paddings)

                // A type with a radius sets that corner radius; a null radius falls back to the
                // default background.
                state.type.backgroundRadius?.let {
                    setCornerRadius(it.toFloat())
                } ?: setDefaultBackground()


                changeColor(getColor(theme.backgroundColor), theme.alpha)
            }

            // Loading hides the content and shows the spinner, and the reverse holds when not
            // loading, so exactly one of the two is shown.
            binding.content.isGone = state.isLoading
            binding.progress.isVisible = state.isLoading

            // The spinner is tinted with the fill's text color so it matches the text it replaces.
            if (state.isLoading) {
                val pColor = PorterDuffColorFilter(getColor(theme.textColor), PorterDuff.Mode.SRC_IN)
                binding.progress.indeterminateDrawable?.colorFilter = pColor
            }

            // The content is bound even while it is hidden, so it is current when loading ends. A
            // null text becomes an empty string, and the copy uses WrapContent in place of the
            // template's MatchParent width.
            val contentState = this.contentState.copy(
                text = state.text ?: "",
                textColor = theme.textColor,
                textColorId = state.textColorId,
                width = ViewDimension.WrapContent,
                iconRightSpacing = state.iconRightSpacing,
                iconRight = state.rightIcon?.let(CompoundIconTextItem::Icon)
            )

            binding.content.bindState(contentState)
        }
    }

    /**
     * Spacing between the text and the icon in the content, converted once from 8 dp.
     */
    companion object {
        val contentSpacing = Dimens.dp(8)
    }
}
