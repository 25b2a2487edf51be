package ru.melvilor.dmbonus.product.presentation.productpage

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import com.google.android.gms.measurement.internal.U0

internal class ProductPageSmoothScroller(
    private val fragment: ProductPageFragment,
    context: Context
) : LinearSmoothScroller(context) {
    override fun calculateDyToMakeVisible(view: View?, snapPreference: Int): Int {
        val dy = super.calculateDyToMakeVisible(view, snapPreference)
        // Offset by the toolbar height so the target isn't hidden under it
        return dy.plus(U0.b(fragment.toolbar?.height))
    }

    /**
     * Aligns the target's top with the list's top, before the toolbar offset is added.
     */
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
