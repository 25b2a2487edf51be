/*
 * Shows a ReceiptTimeItem.State as a row with a radio button, time and price text and a ripple
 * foreground. bindState copies the fields into the views and stores the state, which the click
 * listener reads later.
 */
package ru.melvilor.dmbonus.ui.receiptime

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.radiobutton.MaterialRadioButton
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ui.R

class ReceiptTimeItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), ReceiptTimeItem.View {

    init {
        val inflater = LayoutInflater.from(context)
        // With a non-null root and no attach flag, inflate attaches the layout's views to this
        // FrameLayout.
        inflater.inflate(R.layout.receipt_time_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        foreground = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.zoo.R.drawable.ripple_square)
    }

    /**
     * These lookups run after the inflating init block above and depend on it.
     */
    private val radioButton: MaterialRadioButton = findViewById(R.id.receipt_time_item_check)
    private val receiptTime: ReceiptTimeItemView = findViewById(R.id.receipt_time_item)
    private val time: TextView = findViewById(R.id.receipt_time_item_title)
    private val price: TextView = findViewById(R.id.receipt_time_item_price)

    init {
        // The listener sits on the view with id receipt_time_item; a click before bindState throws
        // on the uninitialized lateinit state.
        receiptTime.setOnClick { state.onClick() }
    }

    override fun bindState(state: ReceiptTimeItem.State) {
        this.state = state
        time.text = state.time
        price.text = state.price
        radioButton.isChecked = state.checked
    }

    private lateinit var state: ReceiptTimeItem.State
}
