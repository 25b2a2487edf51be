/*
 * Allows the survey only when the order requests it and the customer phone, auth phone and
 * signed-in user's phone all match.
 */
package ru.melvilor.dmbonus.domain.orders

import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.model.order.Order

fun isSurveyEligible(order: Order, userSelf: UserSelf.Authorized): Boolean {
    return order.needShowSurvey &&
        order.delivery?.customer?.phone == order.delivery?.customer?.authPhone &&
        userSelf.user.phone == order.delivery?.customer?.phone &&
        userSelf.user.phone == order.delivery?.customer?.authPhone
}
