/*
 * Shows the personal promo-code section in one of three modes chosen by bindState: a sign-in
 * prompt for unauthenticated users, an empty message when there are no items, or a nested vertical
 * list. init inflates the layout, attaches a RecyclerAdapter with a linear layout manager, and
 * wires the sign-in click once. That click runs the action from the state stored by the latest
 * bind.
 */
package ru.melvilor.dmbonus.ui.catalogpromocodeitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ui.R

class PersonalPromocodeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PersonalPromocodeItem.View {

    private val emptyText: TextView
    private val unAuthContainer: LinearLayout
    private val promocodes: RecyclerView

    private val recyclerAdapter = RecyclerAdapter()

    /**
     * bindState must set this before the sign-in container is tapped, because onUnAuthClick reads
     * it directly.
     */
    private lateinit var state: PersonalPromocodeItem.State

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.personal_promocode_item_view, this, true)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        emptyText = view.findViewById(R.id.pers_promocode_item_view_empty_text)

        unAuthContainer = view.findViewById(R.id.pers_promocode_item_view_un_auth_container)

        promocodes = view.findViewById(R.id.pers_promocode_item_view_recycler)
        promocodes.adapter = recyclerAdapter
        promocodes.layoutManager = LinearLayoutManager(context)

        unAuthContainer.setOnClickListener(::onUnAuthClick)
    }

    private fun onUnAuthClick(view: View) {
        state.clickAction()
    }

    override fun bindState(state: PersonalPromocodeItem.State) {
        this.state = state
        // Auth is checked first, so an unauthenticated state shows the prompt even if it carries
        // items. For example, isAuth false with three items still hides the list.
        if (!state.isAuth) {
            unAuthContainer.visibility = View.VISIBLE
            emptyText.visibility = View.GONE
            promocodes.visibility = View.GONE
        } else if (state.promocodes.isEmpty()) {
            emptyText.visibility = View.VISIBLE
            unAuthContainer.visibility = View.GONE
            promocodes.visibility = View.GONE
        } else {
            emptyText.visibility = View.GONE
            unAuthContainer.visibility = View.GONE
            promocodes.visibility = View.VISIBLE
            // The adapter receives items only in this branch. In the other two modes it keeps
            // whatever it was last given, just hidden.
            recyclerAdapter.bindState(state.promocodes)
        }
    }

}
