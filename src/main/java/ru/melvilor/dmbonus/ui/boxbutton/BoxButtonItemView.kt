/*
 * Binds a box purchase State to a row with a formatted price, a discount percent and a large buy
 * button. bindState stores the latest state, formats the price through the application context
 * from AppContextHolder, and then picks one of three button setups. A white progress indicator is
 * shown while a buy is loading, a blue plus button when adding is allowed, and a gray plus button
 * otherwise. Both plus buttons send clicks to buyBoxClicked with the goods.
 */
package ru.melvilor.dmbonus.ui.boxbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView

import utils.AppContextHolder
import utils.AppContextHolder.PriceFormatter

class BoxButtonItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), BoxButtonItem.View {

    private val buy: BigButtItemView
    private val discount: TextView
    private val price: TextView
    /**
     * Set by bindState; because it is lateinit, reading it before the first bind throws.
     */
    lateinit var state: BoxButtonItem.State

    init {
        with(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            inflate(R.layout.box_button_item_view, this@BoxButtonItemView, true)
        }
        buy = findViewById(R.id.box_button_buy)
        discount = findViewById(R.id.box_button_discount)
        price = findViewById(R.id.box_button_price)
    }

    override fun bindState(state: BoxButtonItem.State) {
        this.state = state

        // The price is formatted with the application context, if it is still alive
        val formatPrice = PriceFormatter(state.box.price?.price)
        // If get() returns null, formattedPrice is null and orEmpty puts an empty string into the
        // price text.
        val appContext = AppContextHolder.context.get()
        val formattedPrice = appContext?.let { formatPrice(it) }
        price.text = context.getString(R.string.box_price_text, formattedPrice.orEmpty())

        // A null discount is shown as 0.
        discount.text = context.getString(R.string.box_discount, state.box.discountPercent?.toInt() ?: 0)

        if (state.canAdd) {
            // The progress setup is used only when adding is allowed and a buy is loading; it sets
            // only the progress color and leaves the other BigButtItem fields at their defaults.
            if (state.goodBasketState.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY) {
                buy.bindState(BigButtItem.State(progressColor = BigButtItem.WHITE_COLOR))
            } else {
                buy.bindState(
                    BigButtItem.State(
                        startIconResId = BigButtItem.PLUS,
                        text = context.getString(R.string.box_count, state.box.count ?: 0),
                        textColor = BigButtItem.WHITE_COLOR,
                        textSize = BigButtItem.TEXT_SIZE_20,
                        backgroundColor = BigButtItem.BLUE_COLOR,
                        clickListener = {
                            state.buyBoxClicked.invoke(state.goods)
                        }
                    )
                )
            }
        } else {
            // When adding is not allowed, the button differs from the enabled one only by its gray
            // background, and clicks still invoke buyBoxClicked.
            buy.bindState(
                BigButtItem.State(
                    startIconResId = BigButtItem.PLUS,
                    text = context.getString(R.string.box_count, state.box.count ?: 0),
                    textColor = BigButtItem.WHITE_COLOR,
                    textSize = BigButtItem.TEXT_SIZE_20,
                    backgroundColor = BigButtItem.GRAY_COLOR,
                    clickListener = {
                        state.buyBoxClicked.invoke(state.goods)
                    }
                )
            )
        }
    }
}
