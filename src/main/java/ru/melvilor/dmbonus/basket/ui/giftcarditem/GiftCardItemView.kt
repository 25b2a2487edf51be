/*
 * Hosts the gift card section. With no cards it shows a non-editable text field that acts as a
 * button; with cards it shows a recycler of GiftCardInfoItem rows plus an add button. Both click
 * handlers read the last bound state at tap time, so nothing happens before the first bindState.
 * Each bindState call switches between these two layouts and hands a non-empty list to the
 * adapter.
 */
package ru.melvilor.dmbonus.basket.ui.giftcarditem

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.zoo.R

class GiftCardItemView : FrameLayout, GiftCardItem.View {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.gift_card_label_view, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        input = findViewById(R.id.gift_card_item_view_input)
        recycler = findViewById(R.id.gift_card_item_view_recycler)
        container = findViewById(R.id.gift_card_recycler_view_container)
        addItem = findViewById(R.id.gift_card_item_add)

        recyclerAdapter = RecyclerAdapter()
        recycler.adapter = recyclerAdapter
        recycler.layoutManager = LinearLayoutManager(context)
        val itemAnimator = recycler.itemAnimator
        (itemAnimator as? SimpleItemAnimator)?.apply { supportsChangeAnimations = false }
        setBackgroundColor(Color.WHITE)

        val label = context.getString(R.string.gift_card_or_egift_card)
        // The field is bound once, with focus disabled. Its tap runs addFirstItem from whatever
        // state is bound at that moment.
        input.bindState(
            TextFieldItem.State(
                id = "gift_card_input",
                isFocusable = false,
                label = label,
                size = TextFieldItemSize.ExactSize.Large,
                fill = TextFieldItemFill.AdditionalOutlined,
                leadingIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_gift_giftcard,
                editTextClicked = {
                    state?.addFirstItem?.invoke()
                }
            )
        )
        addItem.setOnClickListener {
            state?.addItemOnRecyclerViewClick?.invoke()
        }
    }

    /**
     * Set by bindState and read by both click handlers.
     */
    private var state: GiftCardItem.State? = null
    private val input: TextFieldItemView
    private var addItem: FrameLayout
    private var recyclerAdapter: RecyclerAdapter
    private val recycler: RecyclerView
    private val container: LinearLayout

    override fun bindState(state: GiftCardItem.State) {
        this.state = state
        setPaddingOrSkip(state.dmPadding)
        setMarginsOrSkip(state.dmMargin)

        // Hides the add button on order confirmation even when the list is empty. The empty branch
        // below never touches the button, so there it keeps its previous visibility.
        if (state.fromOrderConfirmation) {
            addItem.visibility = GONE
        }

        // An empty list shows only the input. The adapter is not rebound, so it keeps its previous
        // rows while the container is hidden.
        if(state.giftCards.isEmpty()) {
            container.visibility = GONE
            input.visibility = VISIBLE
        }
        else{
            container.visibility = VISIBLE
            input.visibility = GONE
            // On order confirmation the rows are shown, but no more cards can be added.
            addItem.visibility = if (state.fromOrderConfirmation) GONE else VISIBLE
            recyclerAdapter.bindState(state.giftCards)
        }
    }
}
