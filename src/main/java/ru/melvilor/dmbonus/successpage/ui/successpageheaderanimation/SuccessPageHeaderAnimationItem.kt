/*
 * Bundles a recycler item's id, a start flag and the animation callbacks, plus the View contract
 * that receives this State.
 */
package ru.melvilor.dmbonus.successpage.ui.successpageheaderanimation

import com.melvilor.recycli.adapters.RecyclerItem

class SuccessPageHeaderAnimationItem {

    data class State(
        val id: String,
        val startAnimation: Boolean,
        val onAnimationListener: (progress: Float) -> Unit,
        val onAnimationFinished: () -> Unit,
    ) : RecyclerItem {
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
