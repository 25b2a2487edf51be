/*
 * Renders a size selector inside a FrameLayout by inflating a fixed layout and wiring a recycler
 * list to a RecyclerAdapter. The constructor must finish inflating before the child views are
 * looked up. Each bindState call then pushes a SizeSelector.State into the two labels and hands
 * its variant states to the adapter.
 */
package ru.melvilor.dmbonus.catalog.ui.sizeselectoritem

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerAdapter

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

class SizeSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SizeSelector.View {

    private val recyclerAdapter = RecyclerAdapter()
    private val recyclerView: RecyclerView
    private val manufacturerSizeLabel: DmTextView
    private val linearSizeLabel: DmTextView

    init {
        // Fills the parent in both directions, assuming a ConstraintLayout parent.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        // Inflates into this view as parent, so the layout's children become this FrameLayout's
        // children.
        View.inflate(context, R.layout.uikit_size_selector_view, this)

        // Views are looked up only after the layout has been inflated
        recyclerView = findViewById(R.id.size_selector_size_variants_list)
        manufacturerSizeLabel = findViewById(R.id.size_selector_manufacturer_size_label)
        linearSizeLabel = findViewById(R.id.size_selector_linear_size_label)

        recyclerView.adapter = recyclerAdapter
        // With no animator, rebinding items swaps rows in place without change animations.
        recyclerView.itemAnimator = null
    }

    override fun bindState(state: SizeSelector.State) {
        manufacturerSizeLabel.isVisible = state.isManufacturerSizeVisible
        linearSizeLabel.isVisible = state.isLinearSizeVisible
        // A null linearSizeTitle clears the label; text is set even when the label is hidden.
        linearSizeLabel.text = state.linearSizeTitle
        // The adapter renders each SizeVariant.State in the list as one row.
        recyclerAdapter.bindState(state.items)
    }
}
