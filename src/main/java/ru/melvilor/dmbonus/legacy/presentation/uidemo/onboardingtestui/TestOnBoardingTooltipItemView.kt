/*
 * A demo view for onboarding tooltips: a yellow frame, almost as tall as the screen, holding one
 * button whose place in the frame comes from the State's gravity.
 */
package ru.melvilor.dmbonus.legacy.presentation.uidemo.onboardingtestui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.ScreenUtils

class TestOnBoardingTooltipItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val button = ButtonItemView(context)

    /**
     * The height is the screen height minus Dimens.dpToPx(150), so if that returns 300 on a 2000
     * px screen, the frame is 1700 px tall.
     */
    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtils.getScreenHeight() - Dimens.dpToPx(150)
        )
        setBackgroundColor(Color.YELLOW)
    }

    fun bindState(state: TestOnBoardingTooltipItem.State) {
        // The same button instance is added again on every bind, so it must be detached first,
        // because adding a view that already has a parent throws.
        removeAllViews()
        button.bindState(
            state.buttonState.copy(
                onClickWithInfo = { state.onButtonClick(button) }
            )
        )
        button.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = state.gravity
        }
        addView(button)
    }
}
