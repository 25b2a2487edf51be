/*
 * Renders a rounded, padded card holding a vertical list of return-condition items and a button.
 * The init block inflates the layout and wires the list and click handler once. bindState then
 * applies each new state's margins, button visibility and items. A button click runs the onClick
 * of whichever state was bound last.
 */
package ru.melvilor.dmbonus.orderdetail.ui.returnconditions

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.orderdetail.databinding.OrderReturnConditionsBinding
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as BaseR

class OrderReturnConditionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), OrderReturnConditions.View {

    /**
     * Null until the first bindState; the click listener reads it on every click, so a click
     * before binding does nothing.
     */
    private var state: OrderReturnConditions.State? = null

    private val binding: OrderReturnConditionsBinding

    private var itemsAdapter: RecyclerAdapter? = null

    init {
        getLayoutInflater().inflate(R.layout.order_return_conditions_view, this)
        val items = findViewById<RecyclerView>(R.id.orderReturnConditionsItems)
        binding = OrderReturnConditionsBinding(this, items, findViewById(R.id.orderReturnConditionsMoreButton))
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the card takes the parent's full width
        // and its height follows its content.
        layoutParams = ConstraintLayout.LayoutParams(-1, -2)
        binding.run {
            itemsAdapter = RecyclerAdapter().also {
                items.adapter = it
            }
            items.run {
                layoutManager = LinearLayoutManager(context)
                // Nested scrolling is turned off so that the list does not take part in nested
                // scrolling on its own.
                isNestedScrollingEnabled = false
            }
            textView.setOnClickListener {
                state?.onClick?.invoke()
            }
        }
        // The androidx setPadding overload applies the same value to all four sides.
        setPadding(DimensionUtils.dpToPx(16.dp))
        setBackgroundResource(BaseR.drawable.background_baselight2_rounded_16)
        // The tint colours the rounded background drawable set on the line above.
        backgroundTintList = ColorStateList.valueOf(getColorCompat(R.color.base_light3))
    }

    override fun bindState(state: OrderReturnConditions.State) {
        binding.run {
            // The state is stored before anything else, so the listener set in init calls this
            // state's onClick.
            this@OrderReturnConditionsView.state = state
            setMarginRect(state.margins)
            textView.isVisible = state.isButtonVisible
            itemsAdapter?.bindState(state.items)
        }
    }
}
