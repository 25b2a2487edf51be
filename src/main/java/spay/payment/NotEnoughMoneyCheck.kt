package spay.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import spay.sdk.domain.model.response.ErrorEntity

/**
 * Checks the balance on the IO dispatcher and reports a not-enough-money error if it is insufficient
 * */
internal suspend fun notEnoughMoneyCheck(vm: CardsViewModel) {
    val balanceChecker = vm.balanceChecker
    // The balance check runs on the IO dispatcher, and this function suspends until it returns.
    val notEnoughMoney = withContext(Dispatchers.IO) {
        balanceChecker.isNotEnoughMoney()
    }
    // A sufficient balance emits no event. Only a shortfall reports NotEnoughMoneyForPayment.
    if (notEnoughMoney) {
        vm.eventHandler.handle(
            HandlePayResult(
                ErrorState(
                    entity = ErrorEntity.NotEnoughMoneyForPayment
                )
            )
        )
    }
}
