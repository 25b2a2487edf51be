/*
 * Holds an operation button mapper and an order-detail navigator as public properties and declares
 * no methods.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation.delegate

import ru.melvilor.dmbonus.bonus.presentation.operation.mapper.OperationButtonMapper
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator

class BonusCardDetailButtonDelegate(
    val buttonMapper: OperationButtonMapper,
    val navOrderDetail: OrderDetailNavigator
) {

}
