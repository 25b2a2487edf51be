/*
 * Models one row of an order's step progress list as one of four step kinds: current, completed,
 * warning or uncompleted. Each kind carries its own fields and isLastStep flag, and passes its
 * padding up to the shared base.
 */
package ru.melvilor.dmbonus.orders.ui.orderstatusstep

import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect

class OrderStatusStep {

    /**
     * The base holds the padding and a shared withView; each subclass overrides padding and
     * supplies its own provideId.
     */
    abstract class State(
        open val padding: DpRect
    ) : RecyclerItem {

        override fun withView(): Class<out Any>? = null

        data class Current(
            val stepNumber: Int,
            val stepTitle: String,
            val isLastStep: Boolean,
            override val padding: DpRect
        ) : State(padding) {

            /**
             * The id is only the step number, so step 2 gives "2", the same id a Warning or
             * Uncompleted step 2 would give.
             */
            override fun provideId(): String = stepNumber.toString()
        }

        data class Completed(
            val stepDescription: String,
            val isLastStep: Boolean,
            override val padding: DpRect
        ) : State(padding) {

            /**
             * The id is the description text, so two completed steps with identical descriptions
             * give identical ids.
             */
            override fun provideId(): String = stepDescription
        }

        data class Warning(
            val stepNumber: Int,
            val stepTitle: String,
            val isLastStep: Boolean,
            override val padding: DpRect
        ) : State(padding) {

            override fun provideId(): String = stepNumber.toString()
        }

        data class Uncompleted(
            val stepNumber: Int,
            val stepDescription: String,
            val isLastStep: Boolean,
            override val padding: DpRect
        ) : State(padding) {

            override fun provideId(): String = stepNumber.toString()
        }
    }
}
