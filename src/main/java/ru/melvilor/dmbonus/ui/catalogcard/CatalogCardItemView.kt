/*
 * A catalog card view that inflates its layout, shows the bound category's name and reports taps
 * on its top container by passing that category to the state's callback. The state is lateinit and
 * set only in bindState, so a tap before the first bind throws
 * UninitializedPropertyAccessException.
 */
package ru.melvilor.dmbonus.ui.catalogcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.ViewUtils

class CatalogCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CatalogCardItem.View{

    lateinit var state: CatalogCardItem.State
    private val top: FrameLayout
    private val title: TextView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflater.inflate(R.layout.catalog_card_item_view, this, true)
        top = findViewById(R.id.catalog_card_top)
        title = findViewById(R.id.catalog_card__title)
        // Only the top container takes clicks, not the whole card.
        ViewUtils.setOnClick(top) {
            state.categoryClicked(state.category)
        }
    }

    override fun bindState(state: CatalogCardItem.State) {
        this.state = state
        title.text = state.category.name
    }
}
