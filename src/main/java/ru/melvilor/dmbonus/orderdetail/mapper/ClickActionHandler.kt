/*
 * Adapts two different callbacks into one (Any) -> Unit listener. Each public constructor stores
 * its callback and argument under a kind tag, and invoke casts both back according to that tag.
 * The value passed to invoke is ignored.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.user.session.domain.model.UserSessionActiveInfoModel
import ru.melvilor.dmbonus.user.session.presentation.main.SessionDetailClickHandler

// Click callback shared by the partial-issue cancel button (kind 0) and the session item (kind 1)
class ClickActionHandler private constructor(
    private val kind: Int,
    private val action: Any,
    private val target: Any
) : (Any) -> Unit {

    constructor(cancelOrder: (Order, Boolean) -> Unit, order: Order) : this(0, cancelOrder, order)

    constructor(sessionClickHandler: SessionDetailClickHandler, session: UserSessionActiveInfoModel) : this(1, sessionClickHandler, session)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any) {
        when (kind) {
            // The cancel callback always receives true here, while OrderButtonClickHandler passes
            // false.
            0 -> (action as (Order, Boolean) -> Unit).invoke(target as Order, true)
            else -> (action as SessionDetailClickHandler).invoke(target as UserSessionActiveInfoModel)
        }
    }
}
