/*
 * Holds the immutable state a progress circle renders, with default colours and thickness, and the
 * view contract that receives it. The id also serves as the recycler item identity.
 */
package ru.melvilor.dmbonus.ui.progresscircle

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.R

class ProgressCircleItem {

    data class State(
        val id: String,
        val percent: Int,
        val delta: Int,
        val backgroundColorRes: Int = R.color.gray10,
        val progressColorRes: Int = R.color.colorVermillion,
        val circleThicknessInDip: Int = 3,
        val onProgressAnimationFinished: (() -> Unit)? = null
    ) : RecyclerItem {

        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
