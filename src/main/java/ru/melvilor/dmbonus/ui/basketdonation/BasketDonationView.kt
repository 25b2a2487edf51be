/*
 * Renders the donation block as a horizontal list plus an about control, and keeps the list's
 * scroll position inside the bound State's ScrollKeeper. The position is saved when scrolling
 * settles and when the view is detached. It is restored on every bindState, after the adapter
 * receives the new items. Because the keeper belongs to the State, binding the same State to a
 * fresh view returns the list to where the user left it.
 */
package ru.melvilor.dmbonus.ui.basketdonation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.ext.setClickAction
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration

class BasketDonationView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle), BasketDonation.View {

    // Null until the first bindState, so savePosition stores nothing before then.
    private var state: BasketDonation.State? = null

    private val llm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    private val about: View
    private val list: RecyclerView
    private val adapterRegular: RecyclerAdapter

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val v = LayoutInflater.from(context).inflate(R.layout.basket_donation_view, this, true)
        list = v.findViewById(R.id.basket_donation_list)
        list.isNestedScrollingEnabled = false
        list.layoutManager = llm
        list.itemAnimator = null
        list.addItemDecoration(RecyclerItemDecoration())
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    savePosition()
                }
            }
        })
        about = v.findViewById(R.id.basket_donation_about)
        adapterRegular = RecyclerAdapter()
        list.adapter = adapterRegular
    }

    private fun savePosition() {
        val pos = llm.findFirstVisibleItemPosition()
        val v = llm.findViewByPosition(pos)
        // Offset is the first visible child's x measured from the list's left padding, e.g. x 40
        // with padding 16 gives 24; with no child view both terms are 0.
        val offset = (v?.x?.toInt() ?: 0) - ((v?.parent as? ViewGroup?)?.paddingLeft ?: 0)
        state?.scrollKeeper?.pos = pos
        state?.scrollKeeper?.offset = offset
    }

    override fun bindState(state: BasketDonation.State) {
        this.state = state

        // The adapter is bound before restoring, so the itemCount check below sees the new list
        // size.
        adapterRegular.bindState(state.recyclerState)

        // Восстанавливаем позицию проматывалки
        state.scrollKeeper.pos?.let { pos ->
            state.scrollKeeper.offset?.let { offset ->
                if (pos < adapterRegular.itemCount) {
                    llm.scrollToPositionWithOffset(pos, offset)
                }
            }
        }

        about.setClickAction {
            state.aboutProgramAction.invoke()
        }
    }

    override fun onDetachedFromWindow() {
        // Saved before detaching so the State keeps the latest position even if no idle scroll
        // event arrived.
        savePosition()
        super.onDetachedFromWindow()
    }
}
