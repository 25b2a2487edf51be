/*
 * Vertical counterpart of GoodLabelsViewBig that gives GoodLabelsView the same 32 dp width in
 * pixels, its own small layout and vertical orientation.
 */
package ru.melvilor.dmbonus.ui.goodlabels

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import ru.melvilor.dmbonus.ui.R

import ru.melvilor.dmbonus.utils.dpToPx

class GoodLabelsViewSmall @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GoodLabelsView(context, attrs, defStyleAttr) {

    override fun getLayout() = R.layout.good_labels_view_small

    override fun provideWidth() = dpToPx(32f)

    override fun provideOrientation() = LinearLayout.VERTICAL
}
