/*
 * Builds one expandable FAQ item state from a question, with fixed 24 dp side padding and no
 * vertical padding; the caller supplies the expanded flag and both click handlers.
 */
package ru.melvilor.dmbonus.mapper.orderfaq

import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.model.order.OrderFaqQuestion
import ru.melvilor.dmbonus.ui.orderfaqitem.OrderFaqItem

import ru.melvilor.dmbonus.utils.BasketPadding

class OrderFaqMapper {

    fun fromOrderFaqQuestion(
        orderFaqQuestion: OrderFaqQuestion,
        expanded: Boolean,
        expandClick: () -> Unit,
        linkClick: (String) -> Unit
    ) = OrderFaqItem.State(
        id = orderFaqQuestion.id,
        title = orderFaqQuestion.title,
        body = orderFaqQuestion.body,
        expanded = expanded,
        padding = BasketPadding(24.dp, 0.dp, 24.dp, 0.dp),
        linkClick = linkClick,
        expandClick = expandClick
    )
}
