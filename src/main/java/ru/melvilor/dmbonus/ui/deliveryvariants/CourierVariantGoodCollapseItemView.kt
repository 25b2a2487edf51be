/*
 * Shows the collapse row. It inflates its layout and finds the icon button once in init. Each
 * bindState then stores the state, applies its padding and background color, and rebinds the
 * button with an up-arrow icon and the state's fill. Clicks go through onCollapseClick, which
 * reads the stored state at click time. So the callback that runs is the one from the latest bound
 * state, and a click before the first bind does nothing.
 */
package ru.melvilor.dmbonus.ui.deliveryvariants

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView

class CourierVariantGoodCollapseItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), CourierVariantGoodCollapseItem.View {

    private var state: CourierVariantGoodCollapseItem.State? = null

    private val collapse: ButtonIconItemView

    init {
        View.inflate(context, ru.melvilor.dmbonus.ui.R.layout.courier_variants_goods_collapse, this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Looked up after the inflate call, which is what adds the button to this layout.
        collapse = findViewById(ru.melvilor.dmbonus.ui.R.id.btn_courier_variants_goods_collapse)
    }

    override fun bindState(state: CourierVariantGoodCollapseItem.State) {
        this.state = state

        setPaddingOrSkip(state.dpPadding)
        setBackgroundColor(ContextCompat.getColor(context, state.background()))
        collapse.bindState(
            ButtonIconItem.State(
                id = "",
                shape = ButtonIconItem.Shape.SQUARE,
                fill = state.buttonFill,
                icon = ImageValue.Res(R.drawable.ic_24_arrow_short_top),
                onClick = ::onCollapseClick
            )
        )
    }

    private fun onCollapseClick(buttonState: ButtonIconItem.State) {
        // The stored state is read here rather than captured at bind time, so rebinding changes
        // which callback a click reaches.
        state?.onCollapse?.invoke()
    }
}
