/*
 * Renders an OrderRecipent.State as a FrameLayout row. Each of the three constructors inflates the
 * layout into this view, finds the name and phone text views and sets the background. bindState
 * then applies the state's dmPadding and hands name and phone to setTextOrHide, so a null value
 * goes to that helper rather than being filtered here.
 */
package ru.melvilor.dmbonus.orderdetail.ui.orderrecipient

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.zoo.R

class OrderRecipentView: FrameLayout, OrderRecipent.View {
    constructor(context: Context): super(context) {
        // attachToRoot is true, so the inflated layout becomes this view's child and the
        // findViewById calls below can reach its text views.
        LayoutInflater.from(getContext()).inflate(R.layout.order_recipent_view, this, true)
        // Here LayoutParams is FrameLayout.LayoutParams, and -1 and -2 mean MATCH_PARENT width and
        // WRAP_CONTENT height.
        layoutParams = LayoutParams(-1, -2)
        name = findViewById(R.id.order_recipient_name)
        phone = findViewById(R.id.order_recipient_phone)
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_light4))
    }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.order_recipent_view, this, true)
        layoutParams = LayoutParams(-1, -2)
        name = findViewById(R.id.order_recipient_name)
        phone = findViewById(R.id.order_recipient_phone)
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_light4))
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.order_recipent_view, this, true)
        layoutParams = LayoutParams(-1, -2)
        name = findViewById(R.id.order_recipient_name)
        phone = findViewById(R.id.order_recipient_phone)
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_light4))
    }

    /**
     * These fields have no initializers, so every constructor has to assign both after inflating.
     */
    private val name: TextView
    private val phone: TextView

    override fun bindState(state: OrderRecipent.State) {
        setPaddingOrSkip(this, state.dmPadding)
        name.setTextOrHide(state.name)
        phone.setTextOrHide(state.phone)
    }
}
