/*
 * Renders an order-title row from OrderTitle.State. Each bindState call stores the state, applies
 * its padding, shows or hides the title and order-number texts, and toggles the copy button. Click
 * listeners are attached once per constructor and read the stored state only at tap time, so they
 * act on the latest bound state and do nothing before the first bind. Tapping the number, its
 * stroked tail or the copy button passes the full order number to copyNumberClick; tapping the
 * title calls click.
 */
package ru.melvilor.dmbonus.orderdetail.ui.ordertitle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.orderdetail.databinding.OrderTitleViewBinding
import ru.melvilor.dmbonus.zoo.R

class OrderTitleView: ConstraintLayout, OrderTitle.View{

    /**
     * As a property initializer this runs before any secondary constructor body, so the child
     * views already exist when the constructors attach listeners to them.
     */
    private val binding = OrderTitleViewBinding.inflate(layoutInflater, this)

    private fun setOrderNumberString(orderNumberString: String?) {
        // Only the first six characters go into the order_number template and the last four into
        // the stroked view: "1234567890" yields "123456" and "7890"; null hides both.
        binding.orderNumber.setTextOrHide(orderNumberString?.let { context.getString(R.string.order_number).format(it.take(6)) })
        binding.orderNumberStroked.setTextOrHide(orderNumberString?.takeLast(4))
    }

    /**
     * Stays null until the first bindState, so earlier taps fall through the null checks and are
     * ignored.
     */
    private var state: OrderTitle.State? = null

    override fun bindState(state: OrderTitle.State) {
        this.state = state
        setPaddingOrSkip(state.dmPadding)
        binding.orderTitle.setTextOrHide(state.orderTitleStr)
        setOrderNumberString(state.orderNumber)
        // An empty number hides the copy button just as null does.
        binding.orderCopyButton.visibility = if (state.orderNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    constructor(context: Context) : super(context){
        // Makes the row span the parent's width and wrap its content height; the other two
        // constructors repeat this same setup.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        listOf(
            binding.orderNumber,
            binding.orderCopyButton,
            binding.orderNumberStroked
        ).onEach { view ->
            view.setOnClickListener { state?.orderNumber?.let { state?.copyNumberClick?.invoke(it) } }
        }
        binding.orderTitle.setOnClickListener {
            // Does nothing when click is null.
            state?.click?.invoke()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        listOf(
            binding.orderNumber,
            binding.orderCopyButton,
            binding.orderNumberStroked
        ).onEach { view ->
            view.setOnClickListener { state?.orderNumber?.let { state?.copyNumberClick?.invoke(it) } }
        }
        binding.orderTitle.setOnClickListener {
            state?.click?.invoke()
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        listOf(
            binding.orderNumber,
            binding.orderCopyButton,
            binding.orderNumberStroked
        ).onEach { view ->
            view.setOnClickListener { state?.orderNumber?.let { state?.copyNumberClick?.invoke(it) } }
        }
        binding.orderTitle.setOnClickListener {
            state?.click?.invoke()
        }
    }

}
