/*
 * Supplies the optional child views of a GoodItemView lazily, as a read-only property delegate.
 * The view is built on the first read, and on that same read it is added to the item's
 * ConstraintLayout and wired to its guidelines and neighbours through a cloned ConstraintSet. The
 * enum value given at construction picks which of the three connect methods runs. Later reads
 * return the cached view unchanged.
 */
package ru.melvilor.dmbonus.ui.gooditem.delegate

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.melvilor.dmbonus.ui.databinding.GoodItemViewBinding
import ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBarView
import ru.melvilor.dmbonus.ui.gooditem.GoodItemView
import ru.melvilor.dmbonus.ui.goodlabels.GoodLabelsView
import ru.melvilor.dmbonus.uikit.counter.CounterItemView
import ru.melvilor.dmbonus.utils.delegate.unsafeLazy as lazyUnsafe
import ru.melvilor.dmbonus.utils.dpToPx

/**
 * `View` in the constructor resolves to the nested enum, which is why the bound on T names the
 * platform class in full.
 */
class GoodItemLazyViewDelegate<T : android.view.View>(
    private val view: View,
    private val viewInitializer: () -> T,
) : ReadOnlyProperty<GoodItemView, T> {


    /**
     * Holds the created view; its isInitialized flag is what limits attaching to the first read.
     */
    private val lazyViewInitializer = lazyUnsafe(viewInitializer)

    /**
     * Places the counter against the start, end and bottom guidelines and adds its id to the
     * bottom barrier, so views tied to that barrier account for the counter. A null view, as when
     * the created view is not a CounterItemView, leaves the layout untouched.
     */
    private fun connectCounterItemToView(
        counterItemView: CounterItemView?,
        root: ConstraintLayout,
        binding: GoodItemViewBinding
    ) {
        if (counterItemView == null) return
        root.addView(counterItemView)
        val set = ConstraintSet()
        // Cloning after addView captures the current constraints of every child, including the new
        // one, so applyTo keeps the existing layout and changes only the connections set here.
        set.clone(root)
        set.connect(
            GoodItemView.GOOD_ITEM_COUNTER_VIEW_ID,
            ConstraintSet.BOTTOM,
            binding.guidelineBottom.id,
            ConstraintSet.BOTTOM,
        )
        set.connect(
            GoodItemView.GOOD_ITEM_COUNTER_VIEW_ID,
            ConstraintSet.END,
            binding.guidelineEnd.id,
            ConstraintSet.END,
        )
        set.connect(
            GoodItemView.GOOD_ITEM_COUNTER_VIEW_ID,
            ConstraintSet.START,
            binding.guidelineStart.id,
            ConstraintSet.START,
        )

        // referencedIds returns an array, so += builds a new array that ends with the counter id
        // and assigns it back.
        binding.barrierBottom.referencedIds += intArrayOf(
            GoodItemView.GOOD_ITEM_COUNTER_VIEW_ID
        )

        set.applyTo(root)
    }

    /**
     * Inserts the progress bar vertically between priceCumulativeDiscount and goodTitle, spanning
     * the start and end guidelines.
     */
    private fun connectDeepDiscountToView(
        deepDiscountBarView: DeepDiscountProgressBarView?,
        root: ConstraintLayout,
        binding: GoodItemViewBinding
    ) {
        if (deepDiscountBarView == null) return
        root.addView(deepDiscountBarView)
        val set = ConstraintSet()
        set.clone(root)
        set.connect(GoodItemView.GOOD_ITEM_DEEP_DISCOUNT_VIEW_ID, ConstraintSet.TOP, binding.priceCumulativeDiscount.id, ConstraintSet.BOTTOM)
        set.connect(GoodItemView.GOOD_ITEM_DEEP_DISCOUNT_VIEW_ID, ConstraintSet.START, binding.guidelineStart.id, ConstraintSet.START)
        set.connect(GoodItemView.GOOD_ITEM_DEEP_DISCOUNT_VIEW_ID, ConstraintSet.END, binding.guidelineEnd.id, ConstraintSet.END)

        // These three calls form a two-way chain: the bar hangs between the price and the title.
        // connect replaces any earlier constraint on the title's top and the price's bottom with
        // one pointing to the bar.
        set.connect(GoodItemView.GOOD_ITEM_DEEP_DISCOUNT_VIEW_ID, ConstraintSet.BOTTOM, binding.goodTitle.id, ConstraintSet.TOP)
        set.connect(binding.goodTitle.id, ConstraintSet.TOP, GoodItemView.GOOD_ITEM_DEEP_DISCOUNT_VIEW_ID, ConstraintSet.BOTTOM)
        set.connect(binding.priceCumulativeDiscount.id, ConstraintSet.BOTTOM, GoodItemView.GOOD_ITEM_DEEP_DISCOUNT_VIEW_ID, ConstraintSet.TOP)

        set.applyTo(root)
    }

    /**
     * Pins the labels to the parent's top-start corner with a DP_6 margin on both sides; no end or
     * bottom constraint is set.
     */
    private fun connectLabelsToView(labelsView: GoodLabelsView?, root: ConstraintLayout) {
        if (labelsView == null) return
        root.addView(labelsView)
        val set = ConstraintSet()
        set.clone(root)
        set.connect(GoodItemView.GOOD_ITEM_LABELS_VIEW_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, DP_6)
        set.connect(GoodItemView.GOOD_ITEM_LABELS_VIEW_ID, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, DP_6)

        set.applyTo(root)
    }

    override fun getValue(thisRef: GoodItemView, property: KProperty<*>): T {

        // On first access the created view is attached to the item's layout
        if (lazyViewInitializer.isInitialized().not()) {
            val binding = GoodItemViewBinding.bind(thisRef)
            // If the root is not a ConstraintLayout, the view is still created and returned but
            // never attached. Because reading value initializes the lazy, later reads skip
            // attaching as well.
            val root = binding.root as? ConstraintLayout ?: return lazyViewInitializer.value

            // Each branch reads value, which creates the view. A view of the wrong type casts to
            // null and is not attached, e.g. COUNTER with an initializer that returns a
            // GoodLabelsView.
            when (view) {
                View.COUNTER -> connectCounterItemToView(lazyViewInitializer.value as? CounterItemView, root, binding)
                View.DEEP_DISCOUNT -> connectDeepDiscountToView(lazyViewInitializer.value as? DeepDiscountProgressBarView, root, binding)
                View.LABELS -> connectLabelsToView(lazyViewInitializer.value as? GoodLabelsView, root)
            }

        }

        return lazyViewInitializer.value
    }

    enum class View {
        COUNTER, DEEP_DISCOUNT, LABELS,
    }

    private companion object {
        /**
         * Computed once from 6 dp via dpToPx and passed as the margin argument of connect.
         */
        val DP_6 = 6.dp.dpToPx()
    }

}
