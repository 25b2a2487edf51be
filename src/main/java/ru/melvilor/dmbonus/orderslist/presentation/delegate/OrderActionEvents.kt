package ru.melvilor.dmbonus.orderslist.presentation.delegate

/**
 * What the orders list is asked to do with one order under ORDER_ACTION_BOTTOM_SHEET_KEY. The order
 * actions sheet publishes its button's (exchangerKey, orderGuid) pair; [of] reads that pair.
 */
sealed class OrderActionEvent {

    companion object {
        /**
         * A confirmed sheet is a submit of the action its key names; any other value is returned
         * as it is.
         */
        fun of(value: Any?): Any? {
            val (key, orderGuid) = value as? Pair<*, *> ?: return value
            val guid = orderGuid as? String ?: return value
            return when (key) {
                "DISASSEMBLE_ORDER_KEY" -> DisassembleOrderSubmitter(guid)
                "PAY_UPON_KEY" -> PayUponSubmitter(guid)
                else -> value
            }
        }
    }
}

data class CancelOrder(val orderGuid: String) : OrderActionEvent()

data class DisassembleOrderInitiator(val orderGuid: String, val orderNumber: String) : OrderActionEvent()

data class DisassembleOrderSubmitter(val orderGuid: String) : OrderActionEvent()

data class PayUponInitiator(val orderGuid: String, val orderNumber: String) : OrderActionEvent()

data class PayUponSubmitter(val orderGuid: String) : OrderActionEvent()
