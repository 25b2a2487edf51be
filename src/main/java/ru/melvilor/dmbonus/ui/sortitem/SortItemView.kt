/*
 * Renders one sort option row by inflating a title-only layout. Each bindState call stores the
 * state and restyles the title as selected or not. A tap reports the bound id back through the
 * state's callback, so the view keeps no selection logic of its own.
 */
package ru.melvilor.dmbonus.ui.sortitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.setItemClickListener
import ru.melvilor.dmbonus.ui.R

class SortItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), SortItem.View {

    /**
     * Set only by bindState, so a tap before the first bind would read an uninitialized lateinit.
     */
    private lateinit var state: SortItem.State
    private val title: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.sort_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        title = findViewById(R.id.checkable_item_title)

        setItemClickListener {
            state.clicked.invoke(state.id)
        }
    }

    override fun bindState(state: SortItem.State) {
        this.state = state
        title.text = state.title

        // Both branches set the font and the drawable, so a view bound again with the other
        // selection never keeps its old style. Selected means bold text with a green check on the
        // right.
        if (state.selected) {
            title.typeface = ResourcesCompat.getFont(context, ru.melvilor.dmbonus.zoo.R.font.bold)
            title.setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                ContextCompat.getDrawable(context, ru.melvilor.dmbonus.ui.R.drawable.ic_checked_green_20),
                null
            )
        } else {
            title.typeface = ResourcesCompat.getFont(context, ru.melvilor.dmbonus.zoo.R.font.regular)
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }
}
