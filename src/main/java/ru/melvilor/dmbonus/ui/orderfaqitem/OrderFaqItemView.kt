/*
 * Renders one FAQ entry whose HTML body is shown or hidden according to the state's expanded flag.
 * Construction inflates the layout, finds the title, body and arrow views, sets a white background
 * and gives the body a font loaded from assets. bindState applies the padding and text, turns the
 * arrow to match the flag, and routes taps on the title, the arrow and body links to the state's
 * callbacks.
 */
package ru.melvilor.dmbonus.ui.orderfaqitem

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.sufficientlysecure.htmltextview.HtmlTextView
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.ViewUtils

class OrderFaqItemView : ConstraintLayout, OrderFaqItem.View {
    private val title: TextView
    private val body: HtmlTextView
    private val expand: ImageView

    constructor(context: Context) : super(context) {
        val view: View = LayoutInflater.from(getContext()).inflate(R.layout.order_faq_item_view, this, true)
        // Plain ViewGroup params with full width and wrapped height, so the row spans its parent
        // and grows when the body is shown.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        title = view.findViewById(R.id.order_faq_item_title)
        body = view.findViewById(R.id.order_faq_item_body)
        expand = view.findViewById(R.id.order_faq_item_expand)
        setBackgroundResource(R.color.colorWhite)
        // Only the body gets this asset font, and the title keeps whatever typeface the layout
        // gives it.
        body.typeface = Typeface.createFromAsset(getContext().assets, "font/circe_rounded.otf")
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view: View = LayoutInflater.from(getContext()).inflate(R.layout.order_faq_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        title = view.findViewById(R.id.order_faq_item_title)
        body = view.findViewById(R.id.order_faq_item_body)
        expand = view.findViewById(R.id.order_faq_item_expand)
        setBackgroundResource(R.color.colorWhite)
        body.typeface = Typeface.createFromAsset(getContext().assets, "font/circe_rounded.otf")
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view: View = LayoutInflater.from(getContext()).inflate(R.layout.order_faq_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        title = view.findViewById(R.id.order_faq_item_title)
        body = view.findViewById(R.id.order_faq_item_body)
        expand = view.findViewById(R.id.order_faq_item_expand)
        setBackgroundResource(R.color.colorWhite)
        body.typeface = Typeface.createFromAsset(getContext().assets, "font/circe_rounded.otf")
    }

    override fun bindState(state: OrderFaqItem.State) {
        // Padding follows each bound state rather than being fixed at construction.
        ViewUtils.applyPadding(this, state.padding)
        title.text = state.title
        body.setHtml(state.body)
        // Expanded shows the body and sets the arrow to -90 degrees. Collapsed hides it and sets
        // 90 degrees, so the two positions are a half turn apart.
        if (state.expanded) {
            ViewUtils.show(body)
            expand.setRotation(-90F)
        } else {
            ViewUtils.hide(body)
            expand.setRotation(90F)
        }
        // Listeners are replaced on every bind, so taps call the latest state's lambdas. Neither
        // tap changes expanded here, so the owner must bind a new state for the row to open or
        // close.
        expand.setOnClickListener { state.expandClick.invoke() }
        title.setOnClickListener { state.expandClick.invoke() }
        // A link tap is consumed only when the tag carries a target
        body.setOnClickATagListener { _, _, href ->
            if (href != null) {
                // The href is passed on exactly as the tag holds it, with no checking or rewriting
                // in this view.
                state.linkClick.invoke(href)
                true
            } else {
                false
            }
        }
    }
}
