/*
 * A single order card: it inflates a fixed layout into itself, caches its child views, and on each
 * bindState call pushes a MyOrdersItem.State into them. The three constructors run the same
 * inflation, lookups and list setup, so every field is set before any binding. bindState decides
 * per section what is shown: texts go through setOptional, while payment, previews, the repeat
 * button and the store rows are shown or hidden by null or empty checks. The nested goods list is
 * handed to a RecyclerAdapter, and the click listener is replaced on each bind.
 */
package ru.melvilor.dmbonus.ui.myordersitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItemView

import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.gone
import ru.melvilor.dmbonus.ext.show

class MyOrdersItemView : FrameLayout, MyOrdersItem.View {

    private val status: TextView
    private val title: TextView
    private val previews: GoodsShortItemView
    private val delivery: TextView
    private val address: TextView
    private val paymentTitle: TextView
    private val payment: TextView
    private val list: RecyclerView
    /**
     * Created with the view and attached to list in every constructor, so bindState only passes
     * new list state to it and never swaps adapters.
     */
    private val listAdapter: RecyclerAdapter = RecyclerAdapter()
    private val repeatBtn: BigButtItemView
    private val currentPrice: TextView
    private val familyMarker: TextView
    private val storeQRAccessTitle: TextView
    private val storeQRAccessImage: ImageView
    private val storeContactlessIssueTitle: TextView
    private val storeContactlessIssueImage: ImageView

    constructor(context: Context) : super(context) {
        // With attachToRoot set to true, the layout's children are added inside this FrameLayout
        // and inflate returns this same view, so the lookups below search this card's own
        // children.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.my_orders_item_view, this, true)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the card fills its parent's width and takes
        // its height from its content.
        layoutParams = ViewGroup.LayoutParams(
            -1,
            -2
        )
        status = view.findViewById(R.id.my_order_status)
        title = view.findViewById(R.id.my_order_title)
        previews = view.findViewById(R.id.my_order_previews)
        delivery = view.findViewById(R.id.my_order_delivery)
        address = view.findViewById(R.id.my_order_address)
        paymentTitle = view.findViewById(R.id.my_order_payment_title)
        payment = view.findViewById(R.id.my_order_payment)
        list = view.findViewById(R.id.my_order_list)
        repeatBtn = view.findViewById(R.id.my_order_repeat_btn)
        currentPrice = view.findViewById(R.id.my_order_current_price)

        familyMarker = view.findViewById(R.id.my_order_status_family)

        storeQRAccessTitle = view.findViewById(R.id.my_order_store_qr_access_title)
        storeQRAccessImage = view.findViewById(R.id.my_order_store_qr_access_image)
        storeContactlessIssueTitle = view.findViewById(R.id.my_order_store_contactless_issue_title)
        storeContactlessIssueImage = view.findViewById(R.id.my_order_store_contactless_issue_image)

        list.adapter = listAdapter
        // LinearLayoutManager defaults to vertical, so the order's entries stack top to bottom.
        list.layoutManager = LinearLayoutManager(list.context)
    }

    /**
     * Each store row is a title and an image that are toggled together. A row is shown only when
     * its string is non-null and non-empty: null or "" hides both views, and "QR" shows both with
     * that text. The text is written only when the row is visible.
     */
    private fun setupStoreAccessibiility(state: MyOrdersItem.State) {
        val storeQRAccess = state.storeQRAccess
        val hasStoreQRAccess = !storeQRAccess.isNullOrEmpty()

        storeQRAccessTitle.isVisible = hasStoreQRAccess
        storeQRAccessImage.isVisible = hasStoreQRAccess
        if (hasStoreQRAccess) storeQRAccessTitle.text = state.storeQRAccess

        val storeContactlessIssue = state.storeContactlessIssue
        val hasStoreContactlessIssue = !storeContactlessIssue.isNullOrEmpty()

        storeContactlessIssueTitle.isVisible = hasStoreContactlessIssue
        storeContactlessIssueImage.isVisible = hasStoreContactlessIssue
        if (hasStoreContactlessIssue) storeContactlessIssueTitle.text = state.storeContactlessIssue
    }

    /**
     * Must run after construction, since it relies on the cached child views. It may be called
     * again for a recycled card, so each section sets both its shown and its hidden case rather
     * than assuming a fresh layout.
     */
    override fun bindState(state: MyOrdersItem.State) {
        applyPadding(state.dmPadding)
        // The status background resource comes from the state itself, so the badge style changes
        // with each bound order.
        status.setBackgroundResource(state.statusBackground)
        status.setOptional(state.status)
        title.setOptional(state.title)
        delivery.setOptional(state.delivery)
        address.setOptional(state.address)
        currentPrice.setOptional(state.currentPrice)
        // isNotBlank hides the marker for strings made only of whitespace, such as "  ", as well
        // as for "".
        familyMarker.isVisible = state.familySecondNumber.isNotBlank()

        // Three cases: a null payment hides both the title and the value, a paid order hides only
        // the title, and an unpaid order shows both. In both non-null cases the value text goes
        // through setOptional.
        if (state.payment == null) {
            paymentTitle.gone()
            payment.gone()
        } else {
            if (state.payment.isPayed) {
                paymentTitle.gone()
            } else {
                paymentTitle.show()
            }
            payment.setOptional(state.payment.payment)
        }

        // The previews are bound before they are shown, and the elvis branch hides them when
        // previewsState is null.
        state.previewsState?.let {
            previews.bindState(it)
            previews.show()
        } ?: previews.gone()

        // The list is bound on every call, including when the order has no entries, so rows from
        // an earlier binding are replaced.
        listAdapter.bindState(state.listState)

        // When repeatOrderBtnState is null the button is hidden; otherwise it is made visible and
        // then bound.
        state.repeatOrderBtnState?.let {
            repeatBtn.show()
            repeatBtn.bindState(it)
        } ?: repeatBtn.gone()

        // The listener captures this state, so a click reports the id and guid of the most
        // recently bound order.
        setOnClickListener {
            state.clickAction.invoke(state.id, state.guid)
        }
        setupStoreAccessibiility(state)
    }

    /**
     * Repeats the first constructor's setup exactly, so any new field or layout id must be added
     * to all three constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs) {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.my_orders_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(
            -1,
            -2
        )
        status = view.findViewById(R.id.my_order_status)
        title = view.findViewById(R.id.my_order_title)
        previews = view.findViewById(R.id.my_order_previews)
        delivery = view.findViewById(R.id.my_order_delivery)
        address = view.findViewById(R.id.my_order_address)
        paymentTitle = view.findViewById(R.id.my_order_payment_title)
        payment = view.findViewById(R.id.my_order_payment)
        list = view.findViewById(R.id.my_order_list)
        repeatBtn = view.findViewById(R.id.my_order_repeat_btn)
        currentPrice = view.findViewById(R.id.my_order_current_price)

        familyMarker = view.findViewById(R.id.my_order_status_family)

        storeQRAccessTitle = view.findViewById(R.id.my_order_store_qr_access_title)
        storeQRAccessImage = view.findViewById(R.id.my_order_store_qr_access_image)
        storeContactlessIssueTitle = view.findViewById(R.id.my_order_store_contactless_issue_title)
        storeContactlessIssueImage = view.findViewById(R.id.my_order_store_contactless_issue_image)

        list.adapter = listAdapter
        list.layoutManager = LinearLayoutManager(list.context)
    }
    /**
     * Same setup as the other two constructors; only the superclass call also passes defStyleAttr.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.my_orders_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(
            -1,
            -2
        )
        status = view.findViewById(R.id.my_order_status)
        title = view.findViewById(R.id.my_order_title)
        previews = view.findViewById(R.id.my_order_previews)
        delivery = view.findViewById(R.id.my_order_delivery)
        address = view.findViewById(R.id.my_order_address)
        paymentTitle = view.findViewById(R.id.my_order_payment_title)
        payment = view.findViewById(R.id.my_order_payment)
        list = view.findViewById(R.id.my_order_list)
        repeatBtn = view.findViewById(R.id.my_order_repeat_btn)
        currentPrice = view.findViewById(R.id.my_order_current_price)

        familyMarker = view.findViewById(R.id.my_order_status_family)

        storeQRAccessTitle = view.findViewById(R.id.my_order_store_qr_access_title)
        storeQRAccessImage = view.findViewById(R.id.my_order_store_qr_access_image)
        storeContactlessIssueTitle = view.findViewById(R.id.my_order_store_contactless_issue_title)
        storeContactlessIssueImage = view.findViewById(R.id.my_order_store_contactless_issue_image)

        list.adapter = listAdapter
        list.layoutManager = LinearLayoutManager(list.context)
    }
}
