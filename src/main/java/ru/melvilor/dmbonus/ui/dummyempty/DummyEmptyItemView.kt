/*
 * Shows a spacer: a frame with a light background holding one empty child view. Each bind sizes
 * that child from DummyEmptyItem.State. Because the frame wraps its content, the child's width and
 * height decide how much space the item takes.
 */
package ru.melvilor.dmbonus.ui.dummyempty

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.zoo.R

class DummyEmptyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DummyEmptyItem.View {

    private val view = android.view.View(context)
    private var state: DummyEmptyItem.State? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.addView(view)
        setBackgroundColor(ContextCompat.getColor(context, R.color.base_light4))
    }

    override fun bindState(state: DummyEmptyItem.State) {
        this.state = state
        // Changes the params that addView in init gave the child, then assigns them back so the
        // new size takes effect.
        view.layoutParams = view.layoutParams.apply {
            height = state.height
            width = state.width
        }
    }

}
