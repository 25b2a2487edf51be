/*
 * Shows TestOnBoardingTooltipItem states in a yellow FrameLayout that is as tall as the screen
 * minus 150dp and holds one reused ButtonItemView placed by the state's gravity. Each bindState
 * clears the children, rebinds the button and adds it back.
 */
package ru.melvilor.dmbonus.uidemo.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.DimensionUtils

class TestOnBoardingTooltipItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), TestOnBoardingTooltipItem.View {

    private var state: TestOnBoardingTooltipItem.State? = null

    private val anchorView = ButtonItemView(context)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, ScreenMetrics.screenHeight() - DimensionUtils.toPx(150.dp))
        setBackgroundColor(Color.YELLOW)
    }

    override fun bindState(state: TestOnBoardingTooltipItem.State) {
        this.state = state
        // Clearing first matters because anchorView is reused, and addView throws if the child
        // still has this parent.
        removeAllViews()
        // The button's own onClick is replaced, so the state's callback receives anchorView as its
        // argument.
        anchorView.bindState(state.anchorState.copy(onClick = { state.onClick(anchorView) }))
        anchorView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = state.anchorGravity
        }
        addView(anchorView)
    }
}
