/*
 * Shows an order's payment block as a rounded card. It holds a description and a vertical nested
 * recycler list. Each constructor sets the layout params and background and wires the list to one
 * adapter. bindState then restyles the card, sets its margins, shows the description and hands the
 * nested items to that adapter.
 */
package ru.melvilor.dmbonus.orderdetail.ui.orderdetailspayment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.orderdetail.databinding.OrderDetailPaymentBinding
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.HtmlUtils

class OrderDetailsPaymentView : ConstraintLayout, OrderDetailsPayment.View {

    /**
     * One adapter per view. It is reused on every bind, so the nested list updates in place and is
     * not replaced.
     */
    private val listAdapter = RecyclerAdapter()

    /**
     * Property initializers run before any constructor body, so the binding already exists when
     * the constructors configure its recycler view. The two-argument inflate attaches the content
     * to this layout.
     */
    private val binding: OrderDetailPaymentBinding = OrderDetailPaymentBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context) {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)
        // This is the background until the first bind. bindState replaces it with the outlined
        // variant.
        setBackgroundResource(R.drawable.background_white_rounded_16)

        binding.recyclerView.apply {
            adapter = listAdapter
            // The layout manager stacks the nested items vertically, the default orientation.
            // Change animations are turned off, so rebinding an item does not crossfade it.
            layoutManager = LinearLayoutManager(this.context)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    /**
     * Same setup as the one-argument constructor. Changes must be kept in step across all three
     * constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.drawable.background_white_rounded_16)

        binding.recyclerView.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(this.context)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.drawable.background_white_rounded_16)

        binding.recyclerView.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(this.context)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    override fun bindState(state: OrderDetailsPayment.State) {
        // Runs on every bind and overrides the background set in the constructor.
        setBackgroundResource(R.drawable.background_white_with_note_outline_rounded_16)
        setMarginsOrSkip(state.margins)

        // The description is non-null, so this block runs on every bind and always makes the view
        // visible. An empty string still shows an empty view.
        state.description.let {
            binding.descriptionView.visibility = View.VISIBLE
            // The raw string passes through HtmlUtils.fromHtml before display.
            binding.descriptionView.text = HtmlUtils.fromHtml(it)
        }

        // The nested items are passed to the adapter created in the field above. It was attached
        // to the recycler view during construction.
        listAdapter.bindState(state.listState)
    }
}
