/*
 * Shows a UiDemoViewModifierItem.State as a centered text inside a wrap-content frame, then
 * applies the state's modifier to that frame. The text view is built and added once, during
 * construction. Each bindState call replaces the text and resolves the modifier again, using one
 * default params object that is shared across binds.
 */
package ru.melvilor.dmbonus.uidemo.ui.modifier

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import ru.melvilor.dmbonus.uikit.base.modifier.params.DefaultViewModifierParams
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.resolve
import ru.melvilor.dmbonus.uikit.setTextStyle

class UiDemoViewModifierItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
        UiDemoViewModifierItem.View {

    private var state: UiDemoViewModifierItem.State? = null

    /**
     * Created lazily on the first bind and reused by every later bind.
     */
    private val defaultLayoutParams: DefaultViewModifierParams by lazy { DefaultViewModifierParams() }

    private val textView: DmTextView = DmTextView(context).apply {
        layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        // Gravity-based alignment makes the text follow the gravity set below, which centers its
        // lines.
        textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        gravity = Gravity.CENTER
        setTextStyle(TextStyleToken.Regular.f100)
    }

    init {
        layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        )
        addView(textView)
    }

    override fun bindState(state: UiDemoViewModifierItem.State) {
        this.state = state
        textView.text = state.text
        // Resolved against this frame, not textView, so the modifier acts on the container; this
        // runs after the new text is set.
        state.modifier.resolve(this, defaultLayoutParams)
    }

}
