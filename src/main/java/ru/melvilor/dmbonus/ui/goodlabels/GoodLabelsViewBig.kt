/*
 * Horizontal variant of GoodLabelsView that gives the base class its big layout, a width of 32 dp
 * converted to pixels, and horizontal orientation.
 */
package ru.melvilor.dmbonus.ui.goodlabels

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import ru.melvilor.dmbonus.ui.R

import ru.melvilor.dmbonus.utils.dpToPx

class GoodLabelsViewBig @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GoodLabelsView(context, attrs, defStyleAttr) {

    override fun getLayout() = R.layout.good_labels_view_big

    override fun provideWidth() = dpToPx(32f)

    override fun provideOrientation() = LinearLayout.HORIZONTAL

    /**
     * Only delegates to the base binding and adds no behaviour of its own.
     */
    override fun bindState(state: GoodLabels.State) {
        super.bindState(state)
    }
}
