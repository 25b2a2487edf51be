/*
 * A RelativeLayout whose suggested minimum size comes only from its own minimum width and height.
 */
package com.vk.auth.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

internal class WrapRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * The default also takes the background drawable's minimum size into account; leaving it out
     * keeps a background from enlarging the measured size.
     */
    override fun getSuggestedMinimumHeight(): Int = minimumHeight

    override fun getSuggestedMinimumWidth(): Int = minimumWidth
}
