/*
 * Shows a titled group of radio-box variants with a button that expands a collapsed list.
 * bindState keeps one view per variant id, creating missing views and dropping stale ones, and
 * binds each stored state to its view. It then shows either every variant or the first ten plus
 * the button. The two maps share keys and rely on insertion order: new variants go in reversed and
 * the button entry stays last, so a reversed map lists the button first and then the variants from
 * top to bottom.
 */
package ru.melvilor.dmbonus.product.ui.updatedvariasionsitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.melvilor.recycli.adapters.RecyclerItem
import com.google.android.material.chip.ChipGroup
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItemView
import ru.melvilor.dmbonus.zoo.R

class UpdatedVariationsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), UpdatedVariationsItem.View {

    private companion object {
        /**
         * Counts entries of the reversed maps, so the button takes one of the 11 places and ten
         * variants stay visible when collapsed.
         */
        const val MAX_CHARACTERS_SHOWN_FIRST_TIME: Int = 11
    }

    private val holder: ChipGroup
    private val title: DmTextView

    private var state: UpdatedVariationsItem.State? = null

    private val variationViewsMap: MutableMap<String, View> = mutableMapOf()
    private val variationStatesMap: MutableMap<String, RecyclerItem> = mutableMapOf()

    /**
     * The button state is built on each access. Its text takes the current bind's variant count
     * (25 variants give "25").
     */
    private val buttonState: ButtonItem.State
        get() {
            return ButtonItem.State(
            id = "update_variations_all_variants_button",
            text = context.getString(R.string.updated_product_variation_show_all_variants)
                .format(state?.variantsSelectable?.size?.toString().orEmpty()),
            isEnabled = true,
            kind = ButtonItem.Kind.NORMAL,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            size = ButtonItem.Size.Small(),
            onClick = ::onClickButton,
            textStyle = ru.melvilor.dmbonus.zoo.R.style.Regular_100
        )
    }

    /**
     * Set false by every call to showAllCharactersStates and never set back. Once all variants
     * have been shown, every later bind shows all of them too.
     */
    private var canShowPartOfVariants = true


    init {
        LayoutInflater.from(context).inflate(ru.melvilor.dmbonus.ui.R.layout.updated_product_variations_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        holder = findViewById(ru.melvilor.dmbonus.ui.R.id.updated_product_variations_holder)
        title = findViewById(ru.melvilor.dmbonus.ui.R.id.updated_product_variation_item_view_text)
    }

    private fun bindStates() {
        variationStatesMap.forEach { (key, state) ->
            val view = variationViewsMap[key]
            if (view is RadioBoxItemView && state is RadioBoxItem.State) {
                view.bindState(state)
            }
            if (view is ButtonItemView && state is ButtonItem.State) {
                view.bindState(state)
            }
        }
    }

    /**
     * In the reversed states map, the first entry is the button and the next ten are the top
     * variants. With variants A to O, this checks the button and A to J, and returns true if one
     * of those radio states is selected.
     */
    private fun isSelectedItemInFirstTenElements(): Boolean {
        return variationStatesMap.entries.reversed()
            .take(MAX_CHARACTERS_SHOWN_FIRST_TIME).let {
                return@let if (it.isNotEmpty()) {
                    it.any { item ->
                        item.value is RadioBoxItem.State && (item.value as RadioBoxItem.State).isSelected
                    }
                } else false
            }
    }

    private fun onClickButton(it: ButtonItem.State) {
        showAllCharactersStates()
    }

    private fun showAllCharactersStates() {
        canShowPartOfVariants = false
        variationStatesMap.keys.forEach { key ->
            val view = variationViewsMap[key]
            if (view is RadioBoxItemView) {
                view.isVisible = true
            }
            if (view is ButtonItemView) {
                view.isGone = true
            }
        }
    }

    private fun showPartCharactersStates() {
        // Index 0 is the button, which is made visible. Indices 1 to 10 are the first ten variants
        // and keep their visibility, and radio views from index 11 on are hidden.
        variationViewsMap.entries.reversed().forEachIndexed { index, entry ->
            val view = variationViewsMap[entry.key]
            if (index >= MAX_CHARACTERS_SHOWN_FIRST_TIME) {
                //нужно скрыть
                if (view is RadioBoxItemView) {
                    view.isGone = true
                }
            }

            if (view is ButtonItemView) {
                view.isVisible = true
            }
        }
    }


    override fun bindState(state: UpdatedVariationsItem.State) {
        this.state = state
        title.text = state.titleText

        val variantIds = state.variantsSelectable.map { it.id }.toSet()
        // filter builds a separate key list first, so removing entries inside forEach does not
        // change the map while it is being iterated. The button key is always kept.
        variationViewsMap.keys.filter { it != buttonState.id && it !in variantIds }.forEach { key ->
            variationViewsMap.remove(key)?.let { holder.removeView(it) }
            variationStatesMap.remove(key)
        }

        // Walking the variants in reverse and inserting each new view at index 0 leaves new views
        // in list order: A, B, C are added as C, B, A and shown as A, B, C. A key already in the
        // maps keeps its old position.
        state.variantsSelectable.reversed().forEach { variantState ->
            var variantView = variationViewsMap[variantState.id]

            if (variantView == null) {
                variantView = RadioBoxItemView(context)
                variationViewsMap[variantState.id] = variantView
                holder.addView(variantView, 0)
            }
            variationStatesMap[variantState.id] = variantState
        }

        // The button entry is moved after the variants, so it stays first in the reversed maps.
        variationViewsMap.remove(buttonState.id)?.let { variationViewsMap[buttonState.id] = it }
        variationStatesMap.remove(buttonState.id)
        // The button view is created once and added below the variants. Its state is rebuilt on
        // every bind, and because this.state is set first, the text shows the new variant count.
        if (variationViewsMap[buttonState.id] == null) {
            val buttonView = ButtonItemView(context)
            variationViewsMap[buttonState.id] = buttonView
            holder.addView(buttonView)
        }
        variationStatesMap[buttonState.id] = buttonState

        bindStates()

        when {
            (variationViewsMap.size <= MAX_CHARACTERS_SHOWN_FIRST_TIME || !isSelectedItemInFirstTenElements() || !canShowPartOfVariants) -> {
                showAllCharactersStates()
            }

            else -> {
                showPartCharactersStates()
            }
        }
    }
}
