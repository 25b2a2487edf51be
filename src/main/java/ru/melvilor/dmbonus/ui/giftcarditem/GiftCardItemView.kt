/*
 * Renders the gift card block. With no cards it shows a text field whose tap calls addFirstItem;
 * otherwise it shows the nested list of card rows plus an add button that calls
 * addItemOnRecyclerViewClick. Both click handlers read the state field at click time, so they use
 * the callbacks from the latest bindState and do nothing before the first bind.
 */
package ru.melvilor.dmbonus.ui.giftcarditem

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.d0

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.uikit.R as UikitR

class GiftCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GiftCardItem.View {

    private val input: TextFieldItemView
    private val recycler: RecyclerView
    private val container: LinearLayout
    private var addItem: FrameLayout

    private var recyclerAdapter = RecyclerAdapter()

    private var state: GiftCardItem.State? = null

    init {
        val view = LayoutInflater.from(context).inflate(UiR.layout.gift_card_label_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        input = view.findViewById(UiR.id.gift_card_item_view_input)
        recycler = view.findViewById(UiR.id.gift_card_item_view_recycler)
        container = view.findViewById(UiR.id.gift_card_recycler_view_container)
        addItem = view.findViewById(UiR.id.gift_card_item_add)

        recycler.adapter = recyclerAdapter
        recycler.layoutManager = LinearLayoutManager(context)
        (recycler.itemAnimator as? d0)?.apply {
            supportsChangeAnimations = false
        }

        setBackgroundColor(Color.WHITE)

        val stringLabel = context.getString(R.string.gift_card_or_egift_card)

        val icon = UikitR.drawable.ic_gift_giftcard

        input.bindState(
            TextFieldItem.State(
                id = "gift_card_input",
                value = stringLabel,
                clickable = false,
                size = TextFieldItemSize.ExactSize.Large,
                fill = TextFieldItemFill.AdditionalOutlined,
                leftContent = icon,
                isLeftContentTiled = false,
                onClick = {
                    state?.let {
                        it.addFirstItem()
                    }
                }
            )
        )

        addItem.setOnClickListener{ onAddItemClick() }
    }

    private fun onAddItemClick() {
        state?.let {
            it.addItemOnRecyclerViewClick()
        }
    }

    override fun bindState(state: GiftCardItem.State) {
        this.state = state

        applyPadding(state.dmPadding)

        // The add button is hidden on order confirmation even for an empty list, where the code
        // below never touches it.
        if (state.fromOrderConfirmation) {
            addItem.visibility = GONE
        }

        // With no cards the adapter is not rebound, so it keeps the previous rows, but its
        // container is hidden.
        if (state.giftCards.isEmpty()) {
            container.visibility = GONE
            input.visibility = VISIBLE
        } else {
            container.visibility = VISIBLE
            input.visibility = GONE

            // Order confirmation hides the button. Otherwise a null limit shows it and a set limit
            // hides it once reached, so a limit of 3 hides it with 3 cards and shows it with 2.
            addItem.visibility = if (state.fromOrderConfirmation) GONE else when (val limit = state.giftCardsLimit) {
                null -> VISIBLE
                else -> when {
                    state.giftCards.size >= limit -> GONE
                    else -> VISIBLE
                }
            }

            recyclerAdapter.bindState(state.giftCards)
        }
    }
}
