/*
 * Stacks a `ButtonItemView` and a VK fast-login button in one full-width `FrameLayout`. The VK
 * button is `GONE`, so it takes no space and only the `ButtonItemView` is seen. Through
 * `FastLoginClickListener`, callers can fire the hidden button's click handling without ever
 * showing it.
 */
package ru.melvilor.dmbonus.authorization.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.vk.auth.ui.fastloginbutton.VkFastLoginButton
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

/**
 *  Включает в себя:
 *  1) [ButtonItemView]
 *  2) [VkFastLoginButton], по умолчанию скрыта; клик по ней вызывается через [performFastLoginClick]
 */
class VkAuthButtonItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VkAuthButtonItem.FastLoginClickListener {

    var buttonItemView = ButtonItemView(context)
    var fastLoginButton = VkFastLoginButton(context)

    init {
        // These params apply only until a parent adds the view with params of its own.
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        buttonItemView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        addView(buttonItemView)

        fastLoginButton.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // `performClick` still runs the click listener of a `GONE` view, which lets
        // `performFastLoginClick` work while the button stays hidden.
        fastLoginButton.visibility = View.GONE
        addView(fastLoginButton)
    }

    override fun performFastLoginClick() {
        fastLoginButton?.performClick()
    }
}
