/*
 * Shows a CabinetListItem.State as a tappable row with a title, an optional description, an
 * optional label and an action view. The constructor inflates cabinet_list_item_view, caches those
 * four child views and sets a ripple background. bindState fills the texts and gives both the row
 * and the action view a debounced listener that calls the state's onClick.
 */
package ru.melvilor.dmbonus.ui.cabinet.child

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.zoo.R

class CabinetListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CabinetListItem.View {
    private val label: TextView
    private val title: TextView
    private val description: TextView
    private val action: View

    init {
        LayoutInflater.from(context).inflate(ru.melvilor.dmbonus.ui.R.layout.cabinet_list_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        label = findViewById(ru.melvilor.dmbonus.ui.R.id.label)
        title = findViewById(ru.melvilor.dmbonus.ui.R.id.title)
        description = findViewById(ru.melvilor.dmbonus.ui.R.id.description)
        action = findViewById(ru.melvilor.dmbonus.ui.R.id.action)

        initBackground()
    }

    private fun initBackground() {
        setBackgroundResource(R.drawable.ripple_square)
    }

    override fun bindState(state: CabinetListItem.State) {
        // Listeners are replaced on every bind, so a reused row calls the onClick of its latest
        // state rather than one captured by an earlier bind.
        setOnDebouncedClickListener {
            state.onClick.invoke()
        }
        title.text = state.title
        // Description and label are nullable in State and go through setTextOrHide, while title is
        // always set directly.
        description.setTextOrHide(state.description)
        label.setTextOrHide(state.label)
        // The action view gets the same callback as the whole row, so tapping either one has the
        // same effect.
        action.setOnDebouncedClickListener {
            state.onClick.invoke()
        }
    }
}
