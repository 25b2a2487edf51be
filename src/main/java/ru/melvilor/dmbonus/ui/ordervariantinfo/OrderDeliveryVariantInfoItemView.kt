/*
 * Draws an OrderDeliveryVariantInfoItem.State as a full-width white row. Init inflates the layout
 * and finds the child views once, and bindState later copies each state into them. The edit icon's
 * handler reads the most recently bound state, so bindState must run before any tap; until then
 * the lateinit field is unset and a tap throws.
 */
package ru.melvilor.dmbonus.ui.ordervariantinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.setClickListener

class OrderDeliveryVariantInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), OrderDeliveryVariantInfoItem.View {

    private val title: TextView
    private val details: TextView
    private val progress: ProgressBar
    private val edit: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.order_delivery_variant_info_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
        title = findViewById(R.id.order_variant_time)
        details = findViewById(R.id.order_variant_details)
        progress = findViewById(R.id.order_variant_progress)
        edit = findViewById(R.id.order_variant_edit)

        // The listener reads the field at tap time instead of capturing one state, so rebinding
        // the view to a new state also retargets the edit callback.
        edit.setClickListener { state.deliveryVariantEdit() }
    }

    private lateinit var state: OrderDeliveryVariantInfoItem.State

    override fun bindState(state: OrderDeliveryVariantInfoItem.State) {
        applyPadding(state.padding)
        // While the request is in progress the spinner takes the edit icon's place, so the variant
        // cannot be edited mid-request.
        progress.isVisible = state.requsetState is RequestState.Progress
        edit.isVisible = state.requsetState !is RequestState.Progress
        this.state = state
        title.text = state.title
        details.text = state.details
        // A null icon resource passes null as the end drawable, which clears any icon left by an
        // earlier bind when the view is reused.
        details.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, state.detailsIconRes?.let { ContextCompat.getDrawable(details.context, it) }, null)
    }
}
