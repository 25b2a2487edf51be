/*
 * A payment-option row that shows one of three PaymentItem.State variants (Online, Cash or
 * Unavailable) and routes taps according to the bound state. bindState first detaches the radio
 * button's check listener. It then applies padding and background, stores the state and toggles
 * the child views for the variant. Last, it reattaches the listener and sets the flow's wrap mode.
 * The click handlers registered in init read currentState at tap time, so they always act on the
 * most recently bound state.
 */
package ru.melvilor.dmbonus.checkout.ui.paymenttype

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import ru.melvilor.dmbonus.checkout.databinding.PaymentItemBinding
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.zoo.R

class PaymentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    private val binding: PaymentItemBinding
    private val checkedChangeListener: PaymentItemViewCheckListener
    /**
     * Fixed once at construction, so a font-scale change only shows up in a newly created view;
     * for example, fontScale 1.3 yields WRAP_CHAIN and 1.0 yields WRAP_NONE.
     */
    private val wrapMode : Int

    /**
     * Null until the first bindState; a root tap then checks the radio button, and a paymentBtn
     * tap does nothing.
     */
    private var currentState : PaymentItem.State? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = PaymentItemBinding.inflate(inflater, this, true)
        checkedChangeListener = PaymentItemViewCheckListener(this)

        // Unavailable rows delegate the tap to the state's own callback instead of becoming
        // selected; any other state checks the radio button, which reaches checkedChangeListener
        // once bindState has attached it.
        binding.root.onClick {
            val state = currentState
            if (state is PaymentItem.State.Unavailable) {
                state.onClick.invoke()
            } else {
                binding.paymentRadioButton.isChecked = true
            }
        }
        // The safe cast makes this button respond only for Online states; for other states the tap
        // is ignored.
        binding.paymentBtn.onClick {
            (currentState as? PaymentItem.State.Online)?.btnClick?.invoke()
        }
        // Larger system fonts need the flow to wrap its items onto several lines
        wrapMode = if (context.resources.configuration.fontScale > 1f)
        {
            Flow.WRAP_CHAIN
        } else {
            Flow.WRAP_NONE
        }

    }

    fun bindState(state: PaymentItem.State) {
        // Detaching first means the isChecked values set from the state below are not reported to
        // the listener as if the user had chosen them.
        binding.paymentRadioButton.setOnCheckedChangeListener(null)
        applyPadding(state.padding)
        // A null background clears any resource left by an earlier binding instead of keeping it.
        state.background?.let { binding.root.setBackgroundResource(it) }
            ?: run {
                binding.root.background = null
            }

        currentState = state

        val btn = binding.paymentBtn
        val paymentSum = binding.paymentSum
        val unavailableTitle = binding.paymentUnavailableTitle
        val unavailableIcon = binding.paymentUnavailableIcon
        val title = binding.paymentTitle
        val radioButton = binding.paymentRadioButton

        when (state) {
            is PaymentItem.State.Online -> {
                radioButton.visibility = View.VISIBLE
                title.visibility = View.VISIBLE
                unavailableIcon.visibility = View.GONE
                unavailableTitle.visibility = View.GONE

                radioButton.isChecked = state.isChecked
                title.setMaxLines(state.titleMaxLines)
                title.text = state.title


                // A resource icon is drawn at the title's end straight away, and a URL icon is
                // loaded asynchronously by Glide and handed to PaymentImageTarget; any other value
                // removes the title's compound drawables.
                when (val icon = state.paymentIcon) {
                    is ImageValue.Res -> {
                        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon.value, 0)
                    }
                    is ImageValue.Url -> {
                        Glide.with(context)
                            .asBitmap()
                            .load(icon.value)
                            .into(PaymentImageTarget(this, binding))
                    }
                    else -> {
                        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }
                if (state.sumWithCurrency != null) {
                    paymentSum.visibility = View.VISIBLE
                    paymentSum.text = state.sumWithCurrency
                } else {
                    paymentSum.visibility = View.GONE
                }
                if (!state.btnTitle.isNullOrEmpty()) {
                    btn.visibility = View.VISIBLE
                    btn.text = state.btnTitle
                } else {
                    // INVISIBLE rather than GONE keeps the button's space, so the row layout does
                    // not shift when an item has no button text.
                    btn.visibility = View.INVISIBLE
                }
                currentState = state
            }

            is PaymentItem.State.Cash -> {
                radioButton.visibility = View.VISIBLE
                title.visibility = View.VISIBLE
                title.setMaxLines(state.titleMaxLines)
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                btn.visibility = View.INVISIBLE
                unavailableIcon.visibility = View.GONE
                unavailableTitle.visibility = View.GONE

                if (state.sumWithCurrency != null) {
                    paymentSum.visibility = View.VISIBLE
                    paymentSum.text = state.sumWithCurrency
                } else {
                    paymentSum.visibility = View.GONE
                }
                radioButton.isChecked = state.isChecked
                title.text = state.title
            }

            is PaymentItem.State.Unavailable -> {
                paymentSum.visibility = View.GONE
                // The radio button and main title stay INVISIBLE so they still hold their layout
                // space while the unavailable icon and title take their place.
                radioButton.visibility = View.INVISIBLE
                title.visibility = View.INVISIBLE
                title.text = ""
                title.setMaxLines(state.titleMaxLines)
                title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                btn.visibility = View.INVISIBLE

                unavailableIcon.visibility = View.VISIBLE
                unavailableTitle.visibility = View.VISIBLE
                unavailableTitle.text = state.title
            }
            else -> {}
        }
        // Reattached only after every checked value has been set, so only later user changes reach
        // the listener.
        radioButton.setOnCheckedChangeListener(checkedChangeListener)
        binding.flowHelper.setWrapMode(wrapMode)
    }
}
