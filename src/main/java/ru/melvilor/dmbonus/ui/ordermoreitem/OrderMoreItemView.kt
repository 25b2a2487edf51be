/*
 * Renders an OrderMoreItem.State as one row: init inflates the layout and finds the title, and
 * each bindState sets the padding, the text and the click action.
 */
package ru.melvilor.dmbonus.ui.ordermoreitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.onRippleClick
import ru.melvilor.dmbonus.ui.R

class OrderMoreItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OrderMoreItem.View {

    private val title: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.order_more_item_view, this, true)
        // Flexbox layout params let the row sit in a FlexboxLayoutManager list, filling the full
        // width.
        layoutParams = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        title = view.findViewById(R.id.more_item_more)
    }

    override fun bindState(state: OrderMoreItem.State) {
        applyPadding(state.padding)
        title.setText(state.title)
        // The click calls moreClicked of the state passed to this bind.
        onRippleClick { state.moreClicked() }
    }

}
