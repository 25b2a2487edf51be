/*
 * Shows a pay row that displays either the pay button or a payment-method selector, depending on
 * `PayButtonItem.State`. `bindState` stores the state and applies padding, margins and background.
 * It hides the pay button when a payment choice is `Available`, then hands off to
 * `setPaymentBlock`. `setPaymentBlock` cancels any pending Glide icon load and shows or hides the
 * selector block. `setSelectPaymentIcon` puts the end icon on the selector title, either directly
 * from a resource or asynchronously from a URL. The click listener is attached once and reads the
 * most recently stored state, so rebinding changes the callback without re-registering.
 */
package ru.melvilor.dmbonus.ui.paybutton

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import ru.melvilor.dmbonus.ext.resDrawable
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setIcon
import ru.melvilor.dmbonus.ext.setViewClickListener
import ru.melvilor.dmbonus.ext.setViewMargins
import ru.melvilor.dmbonus.ext.setViewPadding
import ru.melvilor.dmbonus.ext.setViewVisibility
import ru.melvilor.dmbonus.ui.databinding.PayButtonItemViewBinding
import ru.melvilor.dmbonus.uikit.IMAGE_SIZE_32
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.utils.viewVisibility
import ru.melvilor.dmbonus.zoo.R

class PayButtonItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PayButtonItem.View {

    private val binding = PayButtonItemViewBinding.inflate(layoutInflater, this)
    /**
     * Last bound state, read at click time; until the first `bindState` it is null and taps on the
     * selector do nothing.
     */
    private var state: PayButtonItem.State? = null
    /**
     * Pending Glide target for a URL icon, kept so the next bind can cancel it before a stale
     * bitmap lands on a reused view.
     */
    private var iconTarget: CustomTarget<Bitmap?>? = null

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorTransparent))
        with(binding) {
            // Registered once. The null-checks on `state` and `onCardSelectClick` mean that a
            // missing state or callback turns the tap into a no-op.
            payButtonSelectCardBlock.setViewClickListener { state?.onCardSelectClick?.invoke() }
        }
    }

    private fun setPaymentBlock(state: PayButtonItem.State.SelectPaymentState) = with(binding){
        // Clearing here cancels an earlier URL load, so its `onResourceReady` cannot overwrite the
        // icon for the new state. It also runs for `Hidden`.
        iconTarget?.let { Glide.with(context).clear(it) }
        iconTarget = null
        when(state){
            is PayButtonItem.State.SelectPaymentState.Hidden ->{
                payButtonSelectCardBlock.isVisible = false
            }
            is PayButtonItem.State.SelectPaymentState.Available -> {
                payButtonSelectCardBlock.isVisible = true
                // A null title becomes empty text rather than leaving the previous text in place.
                payButtonSelectCardBlockCardTitle.text = state.paymentTitle ?: ""
                setSelectPaymentIcon(state)
            }
        }
    }

    private fun setSelectPaymentIcon(state: PayButtonItem.State.SelectPaymentState.Available) = with(binding){
        // A `Res` icon is set synchronously and a `Url` icon is loaded through Glide. Any other
        // value, including null, clears the icon through `setIcon`'s defaults.
        when (val icon = state.paymentIcon) {
            is ImageValue.Res -> {
                payButtonSelectCardBlockCardTitle.setIcon(
                    iconEndDrawable = icon.value.resDrawable(this@PayButtonItemView),
                    drawablePadding = IMAGE_SIZE_32.height.value
                )
            }
            is ImageValue.Url -> {
                // `into` returns the target, which is stored so `setPaymentBlock` can clear it on
                // the next bind.
                iconTarget = Glide.with(context).asBitmap().load(icon.value)
                    .into(object : CustomTarget<Bitmap?>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                            payButtonSelectCardBlockCardTitle.setIcon(
                                iconEndDrawable = BitmapDrawable(resources, resource),
                                drawablePadding = IMAGE_SIZE_32.height.value
                            )
                        }
                        // No placeholder or error icon is shown, so while loading or after a
                        // failure the title keeps whatever icon it already had.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                        override fun onLoadStarted(placeholder: Drawable?) {}
                        override fun onLoadFailed(errorDrawable: Drawable?) {}
                    })
            }
            else -> {
                payButtonSelectCardBlockCardTitle.setIcon()
            }
        }
    }

    override fun bindState(state: PayButtonItem.State) = with(binding) {
        this@PayButtonItemView.state = state

        setViewPadding(state.padding)
        setViewMargins(state.margins)
        // A null background leaves the current background unchanged.
        state.background?.let { setBackgroundResource(it) }
        // The pay button is hidden while a payment method can be selected
        setViewVisibility(
            viewVisibility(
                if (state.selectPaymentState is PayButtonItem.State.SelectPaymentState.Available) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            ),
            payButtonSelectCardBlockPay,
        )

        // Runs after the visibility change, so the pay button and selector block are updated from
        // the same `selectPaymentState`.
        setPaymentBlock(state.selectPaymentState)
        payButtonSelectCardBlockPay.bindState(state.buttonState)
    }
}
