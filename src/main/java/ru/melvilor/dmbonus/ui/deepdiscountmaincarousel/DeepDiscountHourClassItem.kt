/*
 * Pairs a view contract with its immutable State. State is a RecyclerItem identified by id, and
 * carries optional texts, a picture and a timer state.
 */
package ru.melvilor.dmbonus.ui.deepdiscountmaincarousel

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.countdowntimer.CountDownTimer

class DeepDiscountHourClassItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(

        val id: String,
        val title: String?,
        val subTitle: String?,
        val picture: String?,
        val timerState: CountDownTimer.State?
    ) : RecyclerItem {

        override fun provideId(): String {

            return id
        }

        /**
         * Returning null ties no view class to this state here.
         */
        override fun withView(): Class<out Any>? {

            return null
        }
    }
}
