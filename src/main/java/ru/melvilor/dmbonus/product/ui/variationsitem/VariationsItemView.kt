/*
 * Renders a VariationsItem.State as VariationItemView children inside the inflated FlexboxLayout
 * holder, keeping one child per productId across rebinds. bindState first drops the views and
 * states whose ids left the new list. It then creates views for ids it has not seen and records
 * each item's latest state. Finally rebindStates pushes every recorded state into its view. The
 * two LinkedHashMaps share productId keys and must stay in step, because a view whose id has no
 * state entry is never bound.
 */
package ru.melvilor.dmbonus.product.ui.variationsitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.unit.dp
import com.google.android.flexbox.FlexboxLayout
import ru.melvilor.dmbonus.product.ui.variationitem.VariationItem
import ru.melvilor.dmbonus.product.ui.variationitem.VariationItemView
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.DimensionUtils

class VariationsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), VariationsItem.View {

    private var state: VariationsItem.State? = null
    /**
     * Holds the latest state per productId, written during bindState and read by rebindStates.
     */
    private val variationStatesMap = LinkedHashMap<String, VariationItem.State>()
    /**
     * Owns the child views by productId; removing an entry here must be paired with removing the
     * view from holder.
     */
    private val variationViewsMap = LinkedHashMap<String, VariationItemView>()

    private val holder: FlexboxLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.product_variations_item_view, this, true)
        // Full width and content height, set here so the item fills its row without a parent
        // having to supply params.
        layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        holder = findViewById<FlexboxLayout>(R.id.product_variations_holder)
    }

    /**
     * Walks every stored state; only products from the current list are kept in the map.
     */
    private fun rebindStates() {
        variationStatesMap.forEach { (variant, state) ->
            variationViewsMap[variant]?.bindState(state)
        }
    }

    override fun bindState(state: VariationsItem.State) {
        this.state = state
        // These are the ids of the incoming list; any stored id outside this set is stale.
        val currentIds = state.variantsSelectable.map { it.productId }.toSet()
        // filter builds a separate list of keys first, so removing entries from the map inside
        // forEach does not modify the collection being iterated.
        variationViewsMap.keys.filter { it !in currentIds }.forEach { id ->
            variationViewsMap.remove(id)?.let { holder.removeView(it) }
            variationStatesMap.remove(id)
        }
        state.variantsSelectable.forEach {
            // Views are created once per product and reused on later binds
            if (variationViewsMap[it.productId] == null) {
                VariationItemView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        rightMargin = DimensionUtils.dpToPx(8.dp)
                        bottomMargin = DimensionUtils.dpToPx(8.dp)
                    }
                    variationViewsMap[it.productId] = this
                    // Index 0 puts each new view before the existing children, so a first bind of
                    // A, B, C leaves the holder ordered C, B, A.
                    holder.addView(this, 0)
                }
            }
            // Keyed by productId: a duplicate id in one list keeps its last state, and entries
            // absent from the current list are removed above.
            variationStatesMap[it.productId] = it
        }
        // This runs after all states are recorded, so reused views also receive their new state,
        // not only newly created ones.
        rebindStates()
    }
}
