/*
 * Shows a CourierAddressItem.State as a vertical row of two text views inside a flexbox list, with
 * a rounded ripple foreground on API 23 and above. bindState stores the state, so the click
 * listener set once in init always calls the most recently bound onClick. It also applies the
 * state's padding, writes the bolded main text and passes secondText to setOptional.
 */
package ru.melvilor.dmbonus.ui.deliverycityitem

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.ext.applyPadding

class CourierAddressItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CourierAddressItem.View {

    /**
     * Stays null until the first bindState, and a click before that does nothing.
     */
    private var state: CourierAddressItem.State? = null
    private val rippleDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_8dp)
    init {
        // Must run before the findViewById properties below, which are initialized after this init
        // block in declaration order.
        inflate(context, R.layout.delivery_address_item_view, this)
        layoutParams = FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // View.setForeground exists only from API 23, so older devices get no ripple.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = rippleDrawable
        }

        orientation = VERTICAL

        setOnClickListener {
            state?.onClick?.invoke()
        }
    }

    private val first: TextView = findViewById(R.id.delivery_address_first)
    private val second: TextView = findViewById(R.id.delivery_address_second)

    override fun bindState(state: CourierAddressItem.State) {
        this.state = state
        applyPadding(state.padding)
        first.text = state.text()
        second.setOptional(state.secondText)
    }
}
