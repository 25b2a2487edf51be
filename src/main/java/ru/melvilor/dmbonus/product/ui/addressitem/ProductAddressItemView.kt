/*
 * Renders a ProductAddressItem.State as a full-width row inflated from a layout, with a title, an
 * info line with an optional leading icon, and an in-store label. bindState keeps the latest
 * state, and the click handler set up at construction reads it, so a state must be bound before
 * the first click.
 */
package ru.melvilor.dmbonus.product.ui.addressitem

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.setOnClickAction
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class ProductAddressItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ProductAddressItem.View {

    /**
     * This is lateinit, so a click before any bindState throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: ProductAddressItem.State

    private val resManager: ResourceManager = ResourceManager(context)

    private val title: TextView
    private val info: TextView
    private val availableInstore: TextView

    init {
        inflate(context, R.layout.product_store_item_view, this)
        // The width matches the parent and the height wraps the content.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        title = findViewById(R.id.product_store_item_title)
        info = findViewById(R.id.product_store_item_info)
        availableInstore = findViewById(R.id.product_store_item_available_instore)

        setOnClickAction {
            state.onClick()
        }
    }

    override fun bindState(state: ProductAddressItem.State) {
        this.state = state

        // A store wins over a user address; when both are null the title text is left as it was.
        if (state.store != null)
            title.text = state.store!!.getFullTitle(resManager, false, false, true)
        else if (state.userAddressModel != null) {
            title.text = state.userAddressModel.humanReadable(true)
        }
        info.text = state.info
        // A null icon maps to 0, which leaves the left side without a drawable.
        info.setCompoundDrawablesWithIntrinsicBounds(
            state.infoIcon ?: 0, 0, 0, 0
        )

        // Null delivery info or a null type compares unequal to STORE, so the label is hidden.
        if (state.deliveryInfo?.type ?: null == DeliveryMethod.STORE)
            availableInstore.show()
        else
            availableInstore.hide()
    }
}
