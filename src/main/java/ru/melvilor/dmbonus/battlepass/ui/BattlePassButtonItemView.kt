/*
 * Renders a battle pass button as a ConstraintLayout that inflates a background, a text-with-icon
 * view and a progress bar, and reacts to touches on the background. bindState stores the state and
 * picks one fill, the state's own when enabled and otherwise a fixed disabled fill, which colours
 * the background, the progress tint and the text alike. The touch listener reads the stored state,
 * so before the first bindState only the background's own handleTouchEvent sees touches. On
 * release, the time recorded at the press decides between the long-click and the click handler.
 */
package ru.melvilor.dmbonus.battlepass.ui

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.battlepass.databinding.BattlePassButtonBinding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.runDebounced
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonBackgroundView
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonUtils
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItemView
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.utils.toPx

class BattlePassButtonItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyle
), BattlePassButtonItem.View {

    private companion object {
        val DEFAULT_ICON_PADDING = 8.dp.toPx()
    }

    /**
     * Built once at construction; inflation attaches the layout to this view, and if any of the
     * three children is absent, construction fails with a NullPointerException naming that ID's
     * resource.
     */
    private val binding: BattlePassButtonBinding = run {
        getLayoutInflater().inflate(ru.melvilor.dmbonus.zoo.R.layout.item_battle_pass_button_view, this)
        // Resolve the child views of the inflated layout, reporting the first one that is missing
        var missingId = ru.melvilor.dmbonus.zoo.R.id.battle_pass_background_view
        val backgroundView = ViewBindings.findChildViewById<ButtonBackgroundView>(this, missingId)
        if (backgroundView != null) {
            missingId = ru.melvilor.dmbonus.zoo.R.id.battle_pass_content_view
            val contentView = ViewBindings.findChildViewById<CompoundIconTextItemView>(this, missingId)
            if (contentView != null) {
                missingId = ru.melvilor.dmbonus.zoo.R.id.battle_pass_progress_view
                val progressView = ViewBindings.findChildViewById<ProgressBar>(this, missingId)
                if (progressView != null) {
                    return@run BattlePassButtonBinding(this, backgroundView, contentView, progressView)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * Template copied on every bind and never mutated, so each bind starts from these defaults,
     * though updateContent replaces its MatchParent width with WrapContent.
     */
    private val textState: CompoundIconTextItem.State =
        CompoundIconTextItem.State(
            iconPadding = DEFAULT_ICON_PADDING,
            gravity = Gravity.CENTER,
            width = ViewDimension.MatchParent
        )

    /**
     * Last bound state; it stays null until bindState, and while it is null the touch listener
     * fires no click handlers.
     */
    private var buttonState: BattlePassButtonItem.State? = null
    /**
     * Time in milliseconds of the last accepted ACTION_DOWN; it is reset to 0 after ACTION_UP but
     * not after ACTION_CANCEL.
     */
    private var timeAction: Long = 0

    private val disabledFill: ButtonItem.Fill = ButtonItem.Fill(
        backgroundColor = ColorToken.Base.light2,
        textColor = ColorToken.Base.light1
    )

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setListAnimator()
        setOnTouchListener()
    }

    /**
     * Wrapped in runDebounced, so repeated releases are filtered by that helper; a null onClick
     * does nothing.
     */
    private fun onActionClick(state: BattlePassButtonItem.State) = runDebounced {
        state.onClick?.invoke()
    }

    // The long click handler runs only once the long-press timeout has passed since ACTION_DOWN
    private fun onActionLongClick(state: BattlePassButtonItem.State): Boolean {
        val onLongClick = state.onLongClick
        // With a press at 1000 ms and a 500 ms timeout, a release at 1600 ms passes (1600 >= 1500)
        // and returns the handler's result, while a release at 1200 ms returns false; when the
        // handler itself returns false, the release also falls through to the ordinary click.
        return if (onLongClick != null && System.currentTimeMillis() >= timeAction + ViewConfiguration.getLongPressTimeout()) {
            onLongClick.invoke()
        } else false
    }

    private fun setListAnimator() {
        binding.background.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.drawable.button_animate_scale)
    }

    private fun setOnTouchListener() {
        // Every event goes to the background first, so its own touch handling runs even when the
        // button is disabled or loading; the listener always returns true, consuming the whole
        // gesture so the release reaches it.
        binding.background.setOnTouchListener { _, event ->
            binding.background.handleTouchEvent(event!!)
            buttonState?.let { state ->
                if (state.isEnabled && !state.isLoading) {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            binding.background.isPressed = true
                            timeAction = System.currentTimeMillis()
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            binding.background.isPressed = false
                            if (event.action == MotionEvent.ACTION_UP) {
                                if (!onActionLongClick(state)) {
                                    onActionClick(state)
                                }
                                timeAction = 0
                            }
                        }
                    }
                }
            }
            true
        }
    }

    private fun updateBackground(
        state: BattlePassButtonItem.State,
        fill: ButtonItem.Fill
    ): ButtonBackgroundView {
        // A null radius from ButtonUtils for this kind selects the default background instead of a
        // rounded one.
        val buttonRadius = ButtonUtils.getButtonRadius(state.kind)
        val size = state.size
        return binding.background.apply {
            setPaddingOrSkip(size.paddings)
            if (buttonRadius != null) {
                setCornerRadius(buttonRadius.toFloat())
            } else {
                setDefaultBackground()
            }
            // Colour and alpha come from the chosen fill, so a disabled button shows the disabled
            // background colour.
            changeColor(getColor(fill.backgroundColor), fill.alpha)
        }
    }

    private fun updateContent(
        state: BattlePassButtonItem.State,
        fill: ButtonItem.Fill
    ) {
        // Text, colour, style, right icon and icon size are taken from the state on each bind; a
        // null text becomes an empty string, and no right icon is set when rightIcon is null.
        binding.text.bindState(
            textState.copy(
                text = state.text.orEmpty(),
                textColor = fill.textColor,
                textAppearance = state.textStyle,
                iconRight = state.rightIcon?.let { icon -> CompoundIconTextItem.Icon(icon) },
                iconSize = state.iconSize,
                width = ViewDimension.WrapContent
            )
        )
    }

    private fun updateProgress(
        state: BattlePassButtonItem.State,
        fill: ButtonItem.Fill
    ) = binding.apply {
        // Loading swaps the text for the progress bar; only while loading is the indeterminate
        // drawable tinted, with SRC_IN keeping its shape but replacing its colour with the fill's
        // text colour.
        text.visibility = if (state.isLoading) View.GONE else View.VISIBLE
        progress.apply {
            visibility = if (state.isLoading) View.VISIBLE else View.GONE
            if (state.isLoading) {
                val color: Int = this@BattlePassButtonItemView.getColor(fill.textColor)
                indeterminateDrawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    override fun bindState(state: BattlePassButtonItem.State) {
        buttonState = state
        setWidth(state.width.value, this)
        setHeight(state.height.value, this)
        setPaddingOrSkip(state.margins)
        // An enabled state with a null fill also falls back to disabledFill, so the fill passed
        // below is never null.
        val fill = (if (state.isEnabled) {
            state.fill
        } else null) ?: disabledFill
        // Background, progress and content are all updated from the same fill on each bind.
        updateBackground(state, fill)
        updateProgress(state, fill)
        updateContent(state, fill)

    }
}
