/*
 * Shows the basket drawer: a change-order button above a vertical list whose rows are rebuilt from
 * the bound State. bindState stores the State and calls updateState, which does nothing while
 * either the State or its currentBasketStatus is null. Otherwise it hands the status and user
 * input to a BasketItemsHelper, builds a title row from item counts, lets the helper add its item
 * and total sections, and binds the result to the adapter. The helper is configured once, in init,
 * for drawer and delivery mode.
 */
package ru.melvilor.dmbonus.ui.basketdrawer

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.utils.DesignTokens
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.basket.isAllItemsAvailable
import ru.melvilor.dmbonus.model.basket.availableItemsCount
import ru.melvilor.dmbonus.model.basket.requestedItemsCount
import ru.melvilor.dmbonus.ui.BasketItemsHelper
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.titleitem.TitleItem

class BasketDrawerItemView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), BasketDrawerItem.View {

    // Read at click time by the button action, so clicks use the latest bound State and do nothing
    // before the first bind.
    private var state: BasketDrawerItem.State? = null

    private val recyclerState: List<RecyclerItem> = emptyList()

    private val basketItemsHelper = BasketItemsHelper()

    lateinit var application: Application
    private val butt: BigButtItemView
    private val recycler: RecyclerView
    private val adapterRegular: RecyclerAdapter

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.basket_drawer_item_view, this, true)

        basketItemsHelper.withInitialState(isDrawer = true, isDelivery = true)

        butt = findViewById(R.id.basket_drawer_item_butt)

        recycler = findViewById(R.id.basket_drawer_item_recycler)
        recycler.layoutManager = LinearLayoutManager(context)
        adapterRegular = RecyclerAdapter()
        recycler.adapter = adapterRegular

        with(context) {
            butt.bindState(
                BigButtItem.State(
                    text = getString(R.string.basket_change_order),
                    padding = DesignTokens.buttonPadding,
                    textSize = BigButtItem.TEXT_SIZE_20,
                    action = {
                        state?.changeOrder?.invoke()
                    }
                )
            )
        }
    }

    override fun bindState(state: BasketDrawerItem.State) {
        this.state = state
        updateState()
    }

    fun updateState() {
        state?.let { state ->
            state.currentBasketStatus?.let { status ->
                val recyclerState = mutableListOf<RecyclerItem>()

                (context.applicationContext as? Application)?.let { application ->
                    basketItemsHelper.doWith(status, null, state.basketUserInput.selectedVariant, state.basketUserInput.applyBonusCard, application, ::updateState, 2)
                }

                // Orange header when not all items are available, black otherwise.
                val style = if (isAllItemsAvailable(status)) {
                    R.style.BigHeader28BlackBold
                } else R.style.BigHeader28OrangeBold
                context.apply {
                    val allCount = status.availableItemsCount()
                    val needCount = status.requestedItemsCount()
                    // Equal counts use the plain plural keyed on the available count; otherwise
                    // the partial plural is keyed on the requested count with both numbers, e.g. 3
                    // available of 5 requested selects quantity 5 with arguments 3 and 5.
                    val deliveryText = if (allCount == needCount) {
                        resources.getQuantityString(R.plurals.basket_delivery_goods_count_noall, allCount, allCount)
                    } else resources.getQuantityString(R.plurals.basket_delivery_goods_count_some, needCount, allCount, needCount)
                    recyclerState.add(
                        TitleItem.State(
                            text = deliveryText,
                            style = style,
                            titlePadding = DesignTokens.titlePadding,
                            id = "drawer_title"
                        )
                    )
                }

                // All four helper calls receive the same list after the title row, so their order
                // here sets the sequence in which they can add rows.
                basketItemsHelper.processAvailableItems(recyclerState)
                basketItemsHelper.processAvailableTotal(recyclerState)
                basketItemsHelper.processUnAvailableHeader(recyclerState)
                basketItemsHelper.processUnavailableItems(recyclerState, withGroupName = true)

                // Each updateState call builds a new list and binds it here.
                adapterRegular.bindState(recyclerState)
            }
        }
    }
}
