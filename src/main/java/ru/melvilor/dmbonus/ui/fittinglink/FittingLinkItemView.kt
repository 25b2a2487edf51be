/*
 * Shows the fitting link row and forwards a tap on it to the callback of the last bound State.
 */
package ru.melvilor.dmbonus.ui.fittinglink

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ui.R

class FittingLinkItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FittingLinkItem.View {

    private val fittingLink: View
    lateinit var state: FittingLinkItem.State

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.fitting_link_item_view,
            this,
            true
        )
        // Fills the parent's width and wraps the content's height unless a parent later assigns
        // other params.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        fittingLink = findViewById(R.id.fitting_link)
        // The state is read at tap time, so bindState must have run before the link is tapped,
        // since until then the lateinit property is unset.
        fittingLink.setOnClick { state.fittingClick.invoke() }
    }

    override fun bindState(state: FittingLinkItem.State) {
        this.state = state
    }
}
