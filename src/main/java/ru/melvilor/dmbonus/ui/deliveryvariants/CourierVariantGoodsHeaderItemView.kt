/*
 * Renders a CourierVariantGoodsHeaderItem.State inside a ConstraintLayout inflated from a fixed
 * layout. The child views are found once in init, and each later bindState call updates their
 * text, visibility, padding, background and button icon. Clicks on both the expand button and the
 * whole row read the callback from the state bound most recently.
 */
package ru.melvilor.dmbonus.ui.deliveryvariants

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.utils.ContextColors
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.doOnClick

class CourierVariantGoodsHeaderItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), CourierVariantGoodsHeaderItem.View {

    private val title: TextView
    private val hint: TextView
    private val btn: ImageButton

    /**
     * Until bindState runs this stays null, so clicks before the first bind do nothing.
     */
    private var state: CourierVariantGoodsHeaderItem.State? = null

    init {
        inflate(context, R.layout.courier_variants_goods_short_items_header, this)
        // Fills the parent's width and wraps its content height, so the row spans the list.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        title = findViewById(R.id.courier_variants_goods_short_title)
        hint = findViewById(R.id.courier_variants_goods_short_hint)
        btn = findViewById(R.id.btn_courier_variants_goods_short_expand)
        // An initial background only, because bindState replaces it with state.backgroundColor.
        setBackgroundColor(ContextColors.getColor(context, R.color.colorVermillion))
        // The handler reads state when the click happens, so rebinding swaps the callback without
        // registering a new listener.
        btn.doOnClick {
            state?.onExpandClicked?.invoke()
        }
        this.doOnClick{
            state?.onExpandClicked?.invoke()
        }
    }

    override fun bindState(state: CourierVariantGoodsHeaderItem.State) {
        this.state = state
        applyPadding(state.dmPadding)
        setBackgroundColor(ContextColors.getColor(context, state.backgroundColor))
        // A null title hides the view with GONE, so it takes no space, and old text from an
        // earlier bind stays hidden.
        if (state.title != null) {
            title.text = state.title
            title.visibility = VISIBLE
        } else {
            title.visibility = GONE
        }
        if (state.hint != null) {
            hint.text = state.hint
            hint.visibility = VISIBLE
        } else {
            hint.visibility = GONE
        }
        btn.setImageResource(state.expandBackgroundIcon)
        // Hiding the button does not stop the row's own click from invoking onExpandClicked.
        btn.visibility = if (state.showExpand) VISIBLE else GONE
    }
}
