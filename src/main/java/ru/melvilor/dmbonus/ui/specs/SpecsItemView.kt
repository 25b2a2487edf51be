/*
 * Renders a spec item as optional linear and manufacturer size lines, a size table link, and a row
 * of size chips. bindState stores the state, fills the text lines, then rebuilds the chip row.
 * Chips with a productId reuse the SizeSelectableView from the previous bind, while sizes without
 * one get new views tracked by position. The table click listener set in init reads the stored
 * state, so bindState must run before that listener fires.
 */
package ru.melvilor.dmbonus.ui.specs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.sizeselectable.SizeSelectable
import ru.melvilor.dmbonus.ui.sizeselectable.SizeSelectableView
import text.HtmlText
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.ViewUtils

class SpecsItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), SpecsItem.View {

    private val sizesHolder: LinearLayout
    private val table: TextView
    private val extraSizes: ViewGroup
    private val sizeLinear: TextView
    private val sizeManufacturer: TextView
    /**
     * Both maps are keyed by productId. Views of sizes with a null productId are kept in nullIdViews.
     */
    private val sizeStatesMap: MutableMap<String, SizeSelectable.State> = mutableMapOf()
    /**
     * Rebuilt on each bindState, so a size whose productId stays the same keeps the same view
     * object across binds.
     */
    private val sizeViewsMap: MutableMap<String, SizeSelectableView> = mutableMapOf()
    /**
     * Kept in the same order as the null-id sizes in the list, so index i pairs with
     * nullIdStates[i].
     */
    private val nullIdViews: MutableList<SizeSelectableView> = mutableListOf()


    init {
        LayoutInflater.from(getContext()).inflate(R.layout.specs_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        sizesHolder = findViewById(R.id.specs_item_sizes_container)
        table = findViewById(R.id.specs_item_sizes_table)
        // The lambda reads the state property when clicked, so later binds change the action
        // without registering the listener again.
        ViewUtils.setOnClick(table) { state.tableClicked?.invoke() }
        extraSizes = findViewById(R.id.specs_item_extra_sizes)
        sizeLinear = findViewById(R.id.specs_item_size_linear)
        sizeManufacturer = findViewById(R.id.specs_item_size_manufacturer)
    }

    /**
     * Both maps are filled together in bindState, so each state id has a matching view here.
     */
    private fun rebindStates() {
        sizeStatesMap.forEach { (id: String, state: SizeSelectable.State) ->
            sizeViewsMap[id]?.bindState(state)
        }
    }

    private lateinit var state: SpecsItem.State
    override fun bindState(state: SpecsItem.State) {
        this.state = state
        val sizeTitle = state.sizeTitle
        val selectedExtra = state.selectedExtraSize

        // Visible only when title, linear size and manufacturer are all present; a null
        // manufacturer hides the block even if the linear text below was set.
        extraSizes.isVisible = sizeTitle != null && selectedExtra?.sizeLinear != null && selectedExtra.sizeManufacturer != null

        // The lambda takes a non-null String and Float, so text is set only with both values;
        // otherwise the old text stays, but the block is then hidden.
        ViewUtils.ifBothNotNull(sizeTitle, selectedExtra?.sizeLinear) { title: String, sizeLinear: Float ->
            this.sizeLinear.text = HtmlText.fromHtml(context.getString(R.string.size_linear, title, FormatUtils.formatNumber(sizeLinear)), 0)
        }
        // Завод
        state.selectedExtraSize?.sizeManufacturer?.let {
            // Left unchanged when the manufacturer is null, which also hides the block.
            this.sizeManufacturer.text = HtmlText.fromHtml(getContext().getString(R.string.size_manufacturer, it), 0)
        }
        // Таблица размеров
        table.isVisible = state.tableClicked != null

        // Only sizes from this state are shown. Views made earlier are reused by productId, and
        // the rest are removed.
        sizeStatesMap.clear()
        // Copied before clearing so old views can be looked up by productId during the walk below.
        val previousViews = sizeViewsMap.toMutableMap()
        sizeViewsMap.clear()
        (previousViews.values + nullIdViews).forEach { sizesHolder.removeView(it) }
        nullIdViews.clear()
        val nullIdStates = mutableListOf<SizeSelectable.State>()
        // Walking backwards and inserting each view at index 0 keeps list order. For example,
        // A, B, C is added as C, B, A and shows A, B, C.
        state.variantsSelectable.asReversed().forEach { sizeSelectable ->
            val productId = sizeSelectable.sizeGoods.productId
            // remove hands out each old view at most once; views left in the copy are not added
            // back.
            val existingView = productId?.let { previousViews.remove(it) }
            val view = existingView ?: SizeSelectableView(context).apply {
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    rightMargin = ViewUtils.dpToPx(4f)
                }
            }
            sizesHolder.addView(view, 0)
            if (productId != null) {
                sizeViewsMap[productId] = view
                sizeStatesMap[productId] = sizeSelectable
            } else {
                // Inserting at 0 during the reversed walk leaves views and states in list order
                // with shared indexes.
                nullIdViews.add(0, view)
                nullIdStates.add(0, sizeSelectable)
            }
        }
        // Runs only after all views are attached to sizesHolder.
        rebindStates()
        // Sizes without a productId have no key, so they pair by position; for example, A(null),
        // B(id), C(null) gives views for A and C bound to states A and C.
        nullIdViews.forEachIndexed { index, view -> view.bindState(nullIdStates[index]) }
    }

}
