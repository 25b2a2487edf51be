/*
 * Renders CabinetInputSuggestItem.State as a vertical layout. The init block inflates
 * cabinet_input_suggest_item and caches its title and suggestion container. bindState then sets
 * the title and rebuilds the container with one clickable TextView per suggestion, so the same
 * view can be bound again to a new state.
 */
package ru.melvilor.dmbonus.ui.cabinet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ui.R

class CabinetInputSuggestItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CabinetInputSuggestItem.View {

    private lateinit var suggestsContainer: ViewGroup
    private lateinit var title: TextView

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.cabinet_input_suggest_item, this, true)
        title = findViewById(R.id.title)
        suggestsContainer = findViewById(R.id.suggests_container)
    }

    override fun bindState(state: CabinetInputSuggestItem.State) {
        title.text = state.title
        suggestsContainer.let {
            val inflater = LayoutInflater.from(suggestsContainer.context)
            // Clearing first stops a rebound view from stacking the previous state's suggestions
            // above the new ones; an empty list leaves the container empty.
            suggestsContainer.removeAllViews()
            // The root of cabinet_suggest must be a TextView or the cast throws; it is inflated
            // unattached and then added, so suggestions appear in list order.
            state.suggests.forEach { suggest ->
                inflater.inflate(R.layout.cabinet_suggest, suggestsContainer, false)
                    .let { it as TextView }
                    .apply {
                        text = suggest.suggest
                        setOnClickListener {
                            suggest.onSuggestClick.invoke(suggest.suggest)
                        }
                    }.let {
                        suggestsContainer.addView(it)
                    }
            }
        }
    }
}
