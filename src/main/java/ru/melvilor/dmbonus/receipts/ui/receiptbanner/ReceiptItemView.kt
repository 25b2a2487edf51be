/*
 * Renders one receipt row. The constructor inflates the layout into this ConstraintLayout and
 * looks up five child views, failing fast if any is absent. bindState stores the latest state and
 * copies its fields onto those views. The debounced click listener reads that stored state. Each
 * bind rewrites the text, visibility and tint of every view it touches, so a reused view keeps
 * nothing from an earlier state.
 */
package ru.melvilor.dmbonus.receipts.ui.receiptbanner

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.receipts.databinding.ReceiptItemViewBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class ReceiptItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ReceiptItem.View {

    /**
     * Lookups run only after inflate has attached the layout to this view. A missing ID throws
     * through missingView instead of leaving a null field in the binding.
     */
    private val binding = run {
        getLayoutInflater(this).inflate(R.layout.receipt_item_view, this)

        val tvDate: TextView = ViewBindings.findChildViewById(this, R.id.tv_date) ?: missingView(R.id.tv_date)
        val tvDescription: TextView = ViewBindings.findChildViewById(this, R.id.tv_description) ?: missingView(R.id.tv_description)
        val tvTitle: TextView = ViewBindings.findChildViewById(this, R.id.tv_title) ?: missingView(R.id.tv_title)
        val tvTitleNumberStroked: TextView = ViewBindings.findChildViewById(this, R.id.tv_title_number_stroked) ?: missingView(R.id.tv_title_number_stroked)
        val tvUseForRefund: DmTextView = ViewBindings.findChildViewById(this, R.id.tv_use_for_refund) ?: missingView(R.id.tv_use_for_refund)

        ReceiptItemViewBinding(this, tvDate, tvDescription, tvTitle, tvTitleNumberStroked, tvUseForRefund)
    }

    private var state: ReceiptItem.State? = null

    init {
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

        setBackgroundResource(ru.melvilor.dmbonus.uikit.R.drawable.background_white_rounded_16)
        setForegroundResource(R.drawable.ripple_rounded_16dp, this)
        // Clicks before the first bindState find state null and are ignored. After a bind, the
        // callback gets receiptId, not the list id.
        setOnDebouncedClickListener {
            state?.let {
                it.onClick?.invoke(it.receiptId)
            }
        }
    }

    /**
     * Returning Nothing lets each ?: in the binding lookup keep a non-null type. The exception
     * message includes the full resource name.
     */
    private fun missingView(id: Int): Nothing {
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun bindState(state: ReceiptItem.State) {
        this.state = state

        backgroundTintList = ColorStateList.valueOf(state.backgroundColor.getColor(context))

        with(binding) {
            tvTitle.text = state.title
            tvTitleNumberStroked.run {
                // Shown whenever the stroked code is non-null, even if it is empty. The date, by
                // contrast, is also hidden when it is blank.
                isVisible = state.titleCodeStroked != null
                text = state.titleCodeStroked
            }
            tvDate.run {
                isVisible = !state.date.isNullOrBlank()
                text = state.date
            }
            tvDescription.text = state.description
            tvUseForRefund.run {
                // Falls back to base_light4 when no refund colour is given. The tint is set even
                // when the label ends up hidden.
                backgroundTintList = ColorStateList.valueOf(
                    state.refundBackgroundColor?.getColor(this@ReceiptItemView.context)
                        ?: this@ReceiptItemView.getColorCompat(R.color.base_light4)
                )
                isVisible = state.isRefund
            }
        }

    }
}
