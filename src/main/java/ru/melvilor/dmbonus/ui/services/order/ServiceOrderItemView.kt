/*
 * Renders a ServiceOrderItem.State as a rounded card: construction sets the background and
 * inflates the layout once, then bindState reapplies sizing, padding, visibility, colors and the
 * click handler from each State, so a reused view keeps nothing from an earlier bind.
 */
package ru.melvilor.dmbonus.ui.services.order

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.clickListener
import ru.melvilor.dmbonus.zoo.R

class ServiceOrderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ServiceOrderItem.View {

    private val titleView: TextView
    private val timeView: TextView
    private val descriptionView: TextView
    private val notificationView: TextView

    /**
     * Inflating into this must precede the findViewById calls, or there would be no children to
     * assign to the non-null fields.
     */
    init {
        setBackgroundResource(ru.melvilor.dmbonus.ui.R.drawable.background_rounded_white_16)

        inflate(context, ru.melvilor.dmbonus.ui.R.layout.service_order_item_view, this)
        titleView = findViewById(ru.melvilor.dmbonus.ui.R.id.service_order_item_view_title)
        timeView = findViewById(ru.melvilor.dmbonus.ui.R.id.service_order_item_view_time)
        descriptionView = findViewById(ru.melvilor.dmbonus.ui.R.id.service_order_item_view_description)
        notificationView = findViewById(ru.melvilor.dmbonus.ui.R.id.service_order_item_view_notification)
    }

    override fun bindState(state: ServiceOrderItem.State) {
        // A single item fills the parent's width and wraps its height; otherwise the card is WIDTH
        // (280) dp wide and fills the parent's height.
        layoutParams = if (state.isSingleItem) ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) else ConstraintLayout.LayoutParams(DimensionUtils.dpToPx(WIDTH), ViewGroup.LayoutParams.MATCH_PARENT)

        val margins = state.margins
        // Margins from the State become padding of this view, each dp value converted to pixels.
        this.applyPadding(DimensionUtils.dpToPx(margins.left), DimensionUtils.dpToPx(margins.top), DimensionUtils.dpToPx(margins.right), DimensionUtils.dpToPx(margins.bottom))
        titleView.text = state.title

        // Time hides when the date is blank, whitespace-only included, while the description below
        // hides only when fully empty.
        timeView.isVisible = state.targetDate.isNotBlank()
        timeView.text = state.targetDate

        if (state.description.isEmpty()) {
            descriptionView.isVisible = false
        } else {
            descriptionView.isVisible = true
            descriptionView.text = state.description
        }

        // Only a count of exactly zero hides the badge; any other value, negative too, shows it
        // with the State's background and text style.
        when (state.notificationCount) {
            0 -> {
                notificationView.isVisible = false
            }
            else -> {
                notificationView.isVisible = true
                notificationView.setBackgroundResource(state.notificationBackground)
                TextViewCompat.setTextAppearance(notificationView, state.notificationTextAppearance)
                notificationView.text = context.getString(R.string.services_notification_count, state.notificationCount)
            }
        }

        // Active orders use basedark1 for time and description, inactive ones baselight1; the
        // title color is left as the layout sets it.
        if (state.isActive) {
            timeView.setTextColor(ResourcesCompat.getColor(resources, R.color.basedark1, null))
            descriptionView.setTextColor(ResourcesCompat.getColor(resources, R.color.basedark1, null))
        } else {
            timeView.setTextColor(ResourcesCompat.getColor(resources, R.color.baselight1, null))
            descriptionView.setTextColor(ResourcesCompat.getColor(resources, R.color.baselight1, null))
        }

        // The View foreground property needs API 23, so older devices get no ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.ui.R.drawable.ripple_rounded_16dp)
        }

        // Set on every bind so the callback receives the State currently bound, not one from an
        // earlier reuse.
        clickListener {
            state.onClick(state)
        }
    }

    companion object {
        private const val WIDTH = 280
        private const val HEIGHT = 164
    }
}
