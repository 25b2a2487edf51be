/*
 * Shows one of two screens, chosen by the state's type on each bind: a waiting screen with a
 * spinner, or a timeout screen with an icon and a button. The layout is inflated into this
 * ConstraintLayout in init. Init also fills the view fields, sets full-size layout params and sets
 * a background colour. All text comes from string resources. The button is driven by a
 * ButtonItem.State built during the bind, and its click runs the optional toOrdersClick.
 */
package ru.melvilor.dmbonus.ui.paymantwait

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, using null attrs and a
 * zero style as the defaults.
 */
class PaymentWaitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PaymentWaitItem.View {

            private val title: TextView
            private val description: TextView
            private val button: ButtonItemView
            private val icon: ImageView
            private val progress: ProgressBar

            init {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.item_payment_wait, this, true
                )
                setLayoutParams(
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                    )
                )
                setBackgroundColor(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.primary_light4))

                title = view.findViewById(R.id.payment_wait_title)
                description = view.findViewById(R.id.payment_wait_description)
                button = view.findViewById(R.id.payment_wait_button)
                icon = view.findViewById(R.id.payment_wait_icon)
                progress = view.findViewById(R.id.payment_wait_progress)
            }

    override fun bindState(state: PaymentWaitItem.State) {
        // Only WAIT takes this branch; TIMEOUT and a null type both fall through to the timeout
        // screen.
        if (state.type == PaymentWaitItem.Type.WAIT) {
              title.text = context.getString(R.string.payment_wait_wait_title)
              description.text = context.getString(R.string.payment_wait_wait_description)
              progress.visibility = View.VISIBLE
              // INVISIBLE, unlike GONE, keeps the hidden views' space in the layout, so both
              // screens reserve room for the icon, spinner and button.
              icon.visibility = View.INVISIBLE
              button.visibility = View.INVISIBLE
        } else {
            title.text = context.getString(R.string.payment_wait_timeout_title)
            description.text = context.getString(R.string.payment_wait_timeout_description)
            progress.visibility = View.INVISIBLE
            icon.visibility = View.VISIBLE
            button.visibility = View.VISIBLE
            // A new button state is bound each time, so its click captures this state; when
            // toOrdersClick is null, the click does nothing.
            button.bindState(
                ButtonItem.State(
                    id = "payment_wait_button",
                    text = context.getString(R.string.payment_wait_timeout_button),
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    size = ButtonItem.Size.Medium(),
                    width = ViewDimension.MatchConstraint,
                    dmPadding = DpRectPresets.presetRect022,
                    onClick = {
                        state.toOrdersClick?.invoke()
                    }
                )
            )
        }
    }
}
