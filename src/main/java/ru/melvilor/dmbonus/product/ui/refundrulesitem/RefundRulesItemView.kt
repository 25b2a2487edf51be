/*
 * Renders a refund-rules row by inflating its layout into itself and binding the title style from
 * a state object. The more-info click reads whichever state was bound last, so a click before any
 * bind does nothing.
 */
package ru.melvilor.dmbonus.product.ui.refundrulesitem

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.setTextStyle

class RefundRulesItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
RefundRulesItem.View {

    private val moreInfo: TextView
    private val title: DmTextView
    private var state: RefundRulesItem.State? = null

    init {
        layoutInflater.inflate(R.layout.refund_rules_item_view, this)
        // Full width, with height wrapping the content, as flexbox item params.
        layoutParams = FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        setBackgroundResource(ru.melvilor.dmbonus.zoo.R.color.base_light4)

        moreInfo = findViewById(R.id.refund_rules_item_view_more_info)
        title = findViewById(R.id.refund_rules_item_view_title)

        // Registered once and read through the state field, so rebinding a recycled view swaps the
        // callback without re-registering.
        moreInfo.setClickAction {
            state?.moreInfoClicked?.invoke()
        }
    }

    /**
     * Sets no text here; only the stored state and the title style change per bind.
     */
    override fun bindState(state: RefundRulesItem.State) {
        this.state = state
        title.setTextStyle(state.titleTextStyle)
    }
}
