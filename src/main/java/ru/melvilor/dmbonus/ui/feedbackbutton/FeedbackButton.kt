/*
 * Holds the state objects for feedback buttons shown in a recycler list and the view contracts
 * that bind them. There is a vertical variant and a horizontal variant, and each carries an id, a
 * title, a drawable icon, an optional click action and a Type tag. Each variant has its own view
 * interface.
 */
package ru.melvilor.dmbonus.ui.feedbackbutton

import androidx.annotation.DrawableRes
import com.melvilor.recycli.adapters.RecyclerItem

class FeedbackButton {
    abstract class State(
        val type: Type
    ) : RecyclerItem{
        /**
         * Delegates to the RecyclerItem default, so content comparison here adds nothing beyond
         * it.
         */
        override fun areContentsTheSame(item: RecyclerItem): Boolean {
            return super.areContentsTheSame(item)
        }
    }

    enum class Type {
        SOCIAL, SITE
    }

    /**
     * Declared open, unlike HorizontalState, so it can be subclassed; its type defaults to SOCIAL,
     * while HorizontalState defaults to SITE.
     */
    open class VerticalState(
        val id: String,
        val title: String,
        @DrawableRes val icon: Int,
        val action: (() -> Unit)?,
        type: Type = Type.SOCIAL
    ) : State(type) {
        /**
         * The identity comes only from the id argument, so two states built with the same id
         * report the same identity.
         */
        override fun provideId(): String {
            return id
        }
    }

    interface View {
        fun bindState(state: VerticalState)
    }

    class HorizontalState(
        val id: String,
        val title: String,
        @DrawableRes val icon: Int,
        val action: (() -> Unit)?,
        type: Type = Type.SITE
    ) : State(type) {
        override fun provideId(): String {
            return id
        }
    }

    interface HorizontalView {
        fun bindState(state: HorizontalState)
    }
}
