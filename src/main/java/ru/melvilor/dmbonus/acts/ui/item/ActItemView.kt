/*
 * Renders an ActItem.State as a card with a title, an optional titleCodeStroked line and a date.
 * The constructor inflates the layout into itself, builds the binding from the required child
 * views and installs one click handler. bindState keeps the latest state, which that handler reads
 * at click time, so a click before the first bind does nothing.
 */
package ru.melvilor.dmbonus.acts.ui.item

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.acts.databinding.ActItemBinding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class ActItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ActItem.View {

    private val binding: ActItemBinding

    private var state: ActItem.State? = null

    init {
        // Passing this as root attaches the inflated views under this ConstraintLayout, so the
        // lookups below search its children.
        getLayoutInflater().inflate(R.layout.act_item_view, this)
        // Every view is required in the inflated layout; the first missing one fails with its resource name
        val actsRoot = ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.acts_root)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.acts_root))
        val tvDate = ViewBindings.findChildViewById<DmTextView>(this, R.id.tv_date)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_date))
        val tvTitle = ViewBindings.findChildViewById<DmTextView>(this, R.id.tv_title)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_title))
        val tvTitleNumberStroked = ViewBindings.findChildViewById<DmTextView>(this, R.id.tv_title_number_stroked)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.tv_title_number_stroked)
            )
        binding = ActItemBinding(this, actsRoot, tvDate, tvTitle, tvTitleNumberStroked)
        // Width matches the parent and height wraps the content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.actsRoot.setBackgroundResource(ru.melvilor.dmbonus.uikit.R.drawable.background_gray_rounded_16)
        setClickAction {
            // The state is read when the click happens, so a recycled view calls the callback of
            // the state bound last, with that state's actId and orderId; a null state or a null
            // onClick is ignored.
            state?.let {
                it.onClick?.invoke(it.actId, it.orderId)
            }
        }
    }

    override fun bindState(state: ActItem.State) {
        this.state = state

        setPaddingOrSkip(state.paddings)

        binding.apply {
            tvTitle.text = state.title

            // Only null hides this line, so an empty string still shows it, unlike the blank check
            // on the date below.
            tvTitleNumberStroked.isVisible = state.titleCodeStroked != null
            tvTitleNumberStroked.text = state.titleCodeStroked

            // A null, empty or whitespace-only date hides the field.
            tvDate.isVisible = !state.date.isNullOrBlank()
            tvDate.text = state.date
        }
    }
}
