/*
 * Renders a CheckoutButtonItem.State as a vertical block holding a background, an optional
 * delivery notice, the paying button and a price row. The constructor inflates the layout, caches
 * the child views and installs a LayoutTransition whose appearing and disappearing animators are
 * alpha fades lasting ANIMATION_DURATION. bindState is the only entry point and stores the state
 * so provideId can report it. The first bind sets the price holder's visibility and height
 * directly. Later binds change them only when the holder switches between shown and hidden.
 */
package ru.melvilor.dmbonus.ui.checkoutbutton

import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import ru.melvilor.dmbonus.ext.getDrawableCompat
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItemView
import ru.melvilor.dmbonus.utils.HtmlUtils

class CheckoutButtonItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(
    context,
    attrs,
    defStyleAttr,
), CheckoutButtonItem.View {

    /**
     * Kept only for provideId; it stays null until the first bindState, so provideId returns an
     * empty id before then.
     */
    private var state: CheckoutButtonItem.State? = null
    /**
     * True until the first bindState. That first call applies the price holder params without
     * comparing them to the holder's current visibility.
     */
    private var isInitialStateBinding = true

    private val priceHolder: LinearLayout
    private val deliveryHolder: ConstraintLayout

    private val deliveryText: TextView
    private val prePrice: TextView
    private val price: TextView

    private val button: ButtonPayingItemView

    init {
        // Because this view is passed as the root, the inflated children are attached to it, so
        // the findViewById calls below search them.
        val root = inflate(context, R.layout.checkout_button_view, this)
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        priceHolder = root.findViewById(R.id.checkout_price_holder)
        deliveryHolder = root.findViewById(R.id.checkout_butt_delivery_container)

        deliveryText = root.findViewById(R.id.checkout_butt_delivery_text)
        prePrice = root.findViewById(R.id.checkout_butt_preprice)
        price = root.findViewById(R.id.checkout_butt_price)
        button = root.findViewById(R.id.checkout_butt_big_butt)

        // Runs after the lookups because createFadeAnimation needs priceHolder to be set.
        initAnimations()
    }

    private fun createFadeAnimation(
        alphaFrom: Float,
        alphaTo: Float
    ): ObjectAnimator {
        val fadeAnimation = ObjectAnimator.ofFloat(priceHolder, "alpha", alphaFrom, alphaTo)
        fadeAnimation.duration = ANIMATION_DURATION

        return fadeAnimation
    }

    private fun initAnimations() {
        val transition = LayoutTransition()
        val appearingAnimation = createFadeAnimation(0f, 1f)
        val disappearingAnimation = createFadeAnimation(1f, 0f)

        transition.setAnimator(LayoutTransition.APPEARING, appearingAnimation)
        transition.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnimation)
        layoutTransition = transition
    }

    private fun setBackground(
        state: CheckoutButtonItem.State
    ) {
        when (val background = state.background) {
            is CheckoutButtonItem.State.Background.Color -> {
                setBackgroundColor(getColor(background.value))
            }
            is CheckoutButtonItem.State.Background.Drawable -> {
                this.background = getDrawableCompat(background.value, this)
            }
        }
    }

    private fun setDeliveryNotification(
        state: CheckoutButtonItem.State
    ) {
        when (val notification = state.deliveryNotification) {
            is CheckoutButtonItem.State.DeliveryNotification.Hidden -> {
                deliveryHolder.isVisible = false
            }
            is CheckoutButtonItem.State.DeliveryNotification.Visible -> {
                deliveryHolder.isVisible = true
                // The listener is replaced on each bind, so a click always calls the onClick of
                // the most recently bound notification.
                deliveryHolder.setOnClickListener {
                    notification.onClick()
                }
                deliveryText.text = HtmlUtils.fromHtml2(notification.text)
            }
        }
    }

    private fun updateCheckoutPriceHolderParams(
        isPriceHolderShow: Boolean
    ) {
        priceHolder.isInvisible = !isPriceHolderShow
        // INVISIBLE alone would still reserve the row's space; the zero height collapses it, and
        // WRAP_CONTENT restores it when shown.
        priceHolder.layoutParams.height = if (isPriceHolderShow) ViewGroup.LayoutParams.WRAP_CONTENT else 0
    }

    override fun bindState(state: CheckoutButtonItem.State) {
        this.state = state

        setBackground(state)
        setDeliveryNotification(state)

        button.bindState(state.buttState)

        // The label is converted with toString and parsed as HTML, so markup in it is rendered
        // rather than shown as text.
        if (state.priceLabel != null) {
            price.text = HtmlUtils.fromHtml2(state.priceLabel.toString())
            price.isVisible = true
        } else {
            price.isVisible = false
        }

        prePrice.setTextOrHide(state.prePriceLabel)

        // For example, a null priceLabel with a non-null prePriceLabel still shows the holder,
        // with only prePrice visible in it.
        val isPriceHolderShow = state.priceLabel != null || state.prePriceLabel != null

        if (isInitialStateBinding) {
            isInitialStateBinding = false

            updateCheckoutPriceHolderParams(
                isPriceHolderShow = isPriceHolderShow
            )
        } else {
            // The INVISIBLE flag is the one updateCheckoutPriceHolderParams writes, so it reflects
            // the last applied state.
            val isPriceHolderCurrentlyShow = !priceHolder.isInvisible

            // Skipping binds where nothing changed leaves the holder alone, so it is not re-laid
            // out on every bind.
            if (isPriceHolderCurrentlyShow != isPriceHolderShow) {
                updateCheckoutPriceHolderParams(
                    isPriceHolderShow = isPriceHolderShow
                )
            }
        }
    }

    override fun provideId(): String = state?.provideId().orEmpty()

    companion object {
        private const val ANIMATION_DURATION: Long = 300
    }
}
