/*
 * Renders the basket donation block as a rounded white card with a horizontal nested list and a
 * tappable area that runs the bound state's about-program action. bindState stores the state,
 * applies its margins, feeds its items to the adapter and then restores the scroll position kept
 * in the state's ScrollKeeper. The position is written back whenever scrolling settles and on
 * detach, so a view that rebinds the same state returns to where the user left it.
 */
package ru.melvilor.dmbonus.checkout.ui.basketdonation

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.checkout.databinding.CheckoutBasketDonationBinding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ui.R as UiR

class BasketDonationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BasketDonation.View {

    private val binding = CheckoutBasketDonationBinding.inflate(getLayoutInflater(), this)

    private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    private val adapterRegular = RecyclerAdapter()

    private var state: BasketDonation.State? = null

    init {
        setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        initRecycler()
        setBackgroundResource(UiR.drawable.background_rounded_corner_16_white)
        binding.clickableArea.setClickAction {
            // Before the first bindState the state is null and a tap does nothing.
            state?.aboutProgramAction?.invoke()
        }
    }

    private fun initRecycler() = with(binding.donationList) {
        adapter = adapterRegular
        isNestedScrollingEnabled = false
        this.layoutManager = this@BasketDonationView.layoutManager
        itemAnimator = null

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) savePosition()
            }
        })
    }

    private fun restorePosition(state: BasketDonation.State) {

        val pos = state.scrollKeeper.pos
        val offset = state.scrollKeeper.offset

        // When nothing has been saved yet, both values are null and the list stays put.
        if (pos != null && offset != null) {
            // A stored position past the new item count is ignored, e.g. pos 5 with 3 items.
            if (pos < adapterRegular.itemCount) {
                layoutManager.scrollToPositionWithOffset(pos, offset)
            }
        }
    }

    private fun savePosition() {

        // When no item is visible, the view lookup is null and the offset below falls back to 0.
        val pos = layoutManager.findFirstVisibleItemPosition()

        val viewForPosition = layoutManager.findViewByPosition(pos)

        // internal padding
        val paddingStart = (viewForPosition?.parent as? ViewGroup)?.paddingLeft.orZeroInt()

        // For example, x = -20 with 16px padding stores -36, which scrollToPositionWithOffset
        // measures from the padded start, putting the item back at -20.
        val offset = (viewForPosition?.x?.toInt()).orZeroInt() - paddingStart

        // The keeper belongs to the state, not this view, so the position survives view recycling.
        state?.scrollKeeper?.pos = pos
        state?.scrollKeeper?.offset = offset
    }

    override fun bindState(state: BasketDonation.State) {

        this.state = state

        setMarginsOrSkip(state.margins)

        adapterRegular.bindState(state.recyclerState)

        // Runs after the adapter bind so the itemCount check sees the new items.
        restorePosition(state)
    }

    override fun onDetachedFromWindow() {
        // Saved before super so the layout manager still holds its children.
        savePosition()
        super.onDetachedFromWindow()
    }
}
