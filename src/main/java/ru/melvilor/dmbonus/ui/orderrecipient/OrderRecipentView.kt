/*
 * Renders one order recipient row. The constructor inflates a layout, caches the name and phone
 * text views and sets a white background. bindState applies the state's padding and passes the
 * nullable name and phone to setOptional. A view can be rebound with new state.
 */
package ru.melvilor.dmbonus.ui.orderrecipient

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.ext.setPaddingOrSkip

class OrderRecipentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OrderRecipent.View {

    private val name: TextView
    private val phone: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.order_recipent_view, this, true)
        // The row fills the parent's width and wraps its content's height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        name = view.findViewById(R.id.order_recipient_name)
        phone = view.findViewById(R.id.order_recipient_phone)

        setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
    }

    override fun bindState(state: OrderRecipent.State) {
        setPaddingOrSkip(state.dmPadding)
        // Name and phone go to setOptional unchanged, even when they are null.
        name.setOptional(state.name)
        phone.setOptional(state.phone)
    }
}
