/*
 * Shows a payment-choice list as a vertical RecyclerView with a rounded, stroked background.
 * bindState stores the latest State, applies its margins, and passes the adapter the payment
 * items. When the State asks for it, one shared "more" button is added after them. That button's
 * click reads the stored State when it fires, so it always calls the callback from the most recent
 * bind.
 */
package ru.melvilor.dmbonus.ui.choosepaymentview

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.recycli.adapter.StateRecyclerAdapter
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class ChoosePaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), ChoosePayment.View {

    private var recyclerAdapter = StateRecyclerAdapter()
    private var state: ChoosePayment.State? = null
    /**
     * Built once per view. Because onClick looks up the state field lazily, a click before any
     * bindState, or while onMoreButtonClicked is null, does nothing.
     */
    private val moreButton = ButtonItem.State(
        id = "more_button",
        kind = ButtonItem.Kind.NORMAL,
        fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
        size = ButtonItem.Size.Small(),
        text = context.getString(R.string.more_payments_button),
        onClick = { state?.onMoreButtonClicked?.invoke() },
        dmPadding = DpRectPresets.presetRect077,
        width = ViewDimension.MatchParent
    )

    override fun bindState(state: ChoosePayment.State) {
        // Stored before the list is rebuilt so that moreButton's click handler sees the current
        // callback.
        this.state = state
        setMarginsOrSkip(state.margins)
        // Payments keep their given order, and the button, if visible, always comes last. For
        // example, two payments with the button visible give three items.
        val items = mutableListOf<RecyclerItem>().apply {
            addAll(state.payments)
            if (state.isMoreButtonVisible) add(moreButton)
        }
        recyclerAdapter.bindState(items)
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        adapter = recyclerAdapter
        layoutManager = LinearLayoutManager(context)
        // Item animations are off, over-scroll never shows, and nested scrolling is disabled,
        // while the height set above wraps the content.
        itemAnimator = null
        overScrollMode = OVER_SCROLL_NEVER
        isNestedScrollingEnabled = false
        setPaddingOrSkip(DpRectPresets.presetRect068)
        setBackgroundResource(ru.melvilor.dmbonus.ui.R.drawable.background_white_rounded_12_blue_stroke)
    }
}
