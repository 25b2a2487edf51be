/*
 * Shows one carousel item as a vertical LinearLayout. init inflates the layout into this view and
 * caches its title, subtitle, timer and image children. bindState then copies a
 * DeepDiscountHourClassItem.State into them. The lookups must come after the inflate, since the
 * ids only exist once the children are attached.
 */
package ru.melvilor.dmbonus.ui.deepdiscountmaincarousel

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.countdowntimer.CountdownTimerView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.DimensionUtils

class DeepDiscountHourClassItemView @JvmOverloads constructor(

    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : LinearLayout(context, attrs, defStyleAttr),

    DeepDiscountHourClassItem.View {

    private val title: TextView
    private val subTitle: TextView
    private val timer: CountdownTimerView
    private val image: ImageView

    init {

        // Passing this as the root attaches the inflated children directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.deep_discount_hour_class_view, this)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        gravity = Gravity.TOP
        setBackgroundColor(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.colorTransparent))
        // Only the right side gets padding, converted from 12 dp to pixels.
        setPadding(0, 0, DimensionUtils.dpToPx(12.dp), 0)

        title = findViewById(R.id.deep_discount_hour_glass_title)
        subTitle = findViewById(R.id.deep_discount_hour_glass_sub_title)
        timer = findViewById(R.id.deep_discount_hour_glass_timer)
        image = findViewById(R.id.deep_discount_hour_glass_image_view)
    }

    override fun bindState(state: DeepDiscountHourClassItem.State) {

        title.text = state.title
        subTitle.text = state.subTitle
        image.load(state.picture)

        // When timerState is null the timer is hidden; otherwise it is shown and rebound.
        timer.visibility = if (state.timerState == null) GONE else VISIBLE
        // With a null timerState, the hidden timer keeps whatever state it was last bound to,
        // since nothing resets it.
        state.timerState?.let {
            timer.bindState(it)
        }
    }
}
