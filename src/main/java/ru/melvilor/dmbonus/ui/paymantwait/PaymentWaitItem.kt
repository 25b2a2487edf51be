/*
 * Describes a payment-wait list item: an id, a nullable WAIT or TIMEOUT type, an optional callback
 * for going to orders, and the View binding contract.
 */
package ru.melvilor.dmbonus.ui.paymantwait

import com.melvilor.recycli.adapters.RecyclerItem

class PaymentWaitItem {

    data class State(
        val id:String,
        val type: Type?,
        val toOrdersClick:(() -> Unit)? = null
    ): RecyclerItem {
        override fun withView(): Class<out Any>? = null
        override fun provideId(): String = id
    }

    enum class Type{
        WAIT, TIMEOUT
    }

    interface View{
        fun bindState(state: State)
    }
}
