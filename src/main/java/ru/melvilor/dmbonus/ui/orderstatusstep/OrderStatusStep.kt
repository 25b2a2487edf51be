/*
 * Models one row of an order-status list as a sealed set of four step states. Each state is a
 * RecyclerItem that carries its text, an isLastStep flag and a BasketPadding, which it passes up
 * to the shared dmPadding field. A View implementation receives one of these states through
 * bindState and draws it.
 */
package ru.melvilor.dmbonus.ui.orderstatusstep

import ru.melvilor.dmbonus.utils.BasketPadding
import com.melvilor.recycli.adapters.RecyclerItem

class OrderStatusStep {
    interface View {
        fun bindState(state: State)
    }

    /**
     * Each subclass passes its own padding argument to dmPadding, so a binder can read the padding
     * without checking which state it holds.
     */
    sealed class State(
        val dmPadding: BasketPadding
    ) : RecyclerItem {
        abstract override fun provideId(): String

        override fun areContentsTheSame(other: RecyclerItem): Boolean =
            super<RecyclerItem>.areContentsTheSame(other)

        override fun withView(): Class<out Any>? =
            super<RecyclerItem>.withView()

        data class Current(
            val stepNumber: Int,
            val stepTitle: String,
            val isLastStep: Boolean,
            val padding: BasketPadding
        ) : State(padding) {
            // The id is the step number as text, so step 3 gives "3". Warning and Uncompleted
            // build their ids the same way.
            override fun provideId(): String = stepNumber.toString()
        }

        data class Completed(
            val stepDescription: String,
            val isLastStep: Boolean,
            val padding: BasketPadding
        ) : State(padding) {
            /**
             * Completed carries no step number, so its description text serves as its list id.
             */
            override fun provideId(): String = stepDescription
        }

        data class Warning(
            val stepNumber: Int,
            val stepTitle: String,
            val isLastStep: Boolean,
            val padding: BasketPadding
        ) : State(padding) {
            override fun provideId(): String = stepNumber.toString()
        }

        data class Uncompleted(
            val stepNumber: Int,
            val stepDescription: String,
            val isLastStep: Boolean,
            val padding: BasketPadding
        ) : State(padding) {
            override fun provideId(): String = stepNumber.toString()
        }
    }
}
