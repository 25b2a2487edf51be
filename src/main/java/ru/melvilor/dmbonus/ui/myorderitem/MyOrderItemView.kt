/*
 * Order card view that inflates its layout into itself, looks up its child views once, and fills
 * them from a MyOrderItem.State on each bindState call. Each bind updates the text fields, the
 * previews, the repeat-order button, the main button and a nested issues list, so the same view
 * can be rebound with new state, as when a list recycles it.
 */
package ru.melvilor.dmbonus.ui.myorderitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItemView
import ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButtonView
import ru.melvilor.dmbonus.ui.smallbutt.SmallButtItemView
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.ext.show

class MyOrderItemView : FrameLayout, MyOrderItem.View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Kotlin runs this init block before the property initializers below because they run in
     * declaration order. The layout must be inflated first, or the findViewById lookups would
     * fail.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.my_order_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val title: TextView = findViewById(R.id.my_order_title)
    private val status: TextView = findViewById(R.id.my_order_status)
    private val total: TextView = findViewById(R.id.my_order_total)
    private val delivery: TextView = findViewById(R.id.my_order_delivery)
    private val time: TextView = findViewById(R.id.my_order_time)
    private val paymentTitle: TextView = findViewById(R.id.my_order_payment_title)
    private val payment: TextView = findViewById(R.id.my_order_payment)
    private val previews: GoodsShortItemView = findViewById(R.id.my_order_previews)
    private val button: SimpleCenteredButtonView = findViewById(R.id.my_order_button)
    private val putToBasket: SmallButtItemView = findViewById(R.id.my_order_basket)

    private val recyclerAdapter: RecyclerAdapter

    /**
     * The issues list gets its own adapter, kept in a field so bindState can push new issue states
     * into it.
     */
    init {
        val issuesList = findViewById<RecyclerView>(R.id.my_order_issues_list)
        issuesList.layoutManager = LinearLayoutManager(issuesList.context)
        recyclerAdapter = RecyclerAdapter()
        issuesList.adapter = recyclerAdapter
    }

    override fun bindState(state: MyOrderItem.State) {
        applyPadding(state.padding)
        title.setOptional(state.title)
        status.setOptional(state.status)
        total.setOptional(state.total)
        delivery.setOptional(state.delivery)
        time.setOptional(state.time)
        payment.setOptional(state.payment)
        // This must follow payment.setOptional so the payment title takes whatever visibility that
        // call left on the payment text.
        paymentTitle.visibility = payment.visibility

        state.goodsPreviews?.run {
            previews.bindState(this)
            previews.show()
        } ?: run {
            previews.hide()
        }

        state.repeatOrderBtn?.run {
            putToBasket.bindState(this)
            // The handler captures this bind's state, so a tap runs the repeatOrder of the most
            // recently bound order.
            putToBasket.onClick {
                state.repeatOrder()
            }
            putToBasket.show()
        } ?: putToBasket.hide()

        button.bindState(state.buttonState)
        recyclerAdapter.bindState(state.issues)
    }
}
