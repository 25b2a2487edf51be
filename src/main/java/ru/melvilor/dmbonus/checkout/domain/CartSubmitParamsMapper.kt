package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.domain.cart.CartSubmitInteractor
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.model.basket.BasketRecipient

/** Builds the cart submit's customer details from the checkout's recipient and chosen payment type. */
class CartSubmitParamsMapper {

    fun map(recipient: BasketRecipient?, paymentType: PaymentType?, comment: String?): CartSubmitInteractor.Params {
        // The recipient's name is "first last"; a single word is the first name.
        val names = recipient?.name.orEmpty().trim().split(" ", limit = 2)
        return CartSubmitInteractor.Params(
            phone = recipient?.phoneWithCode.orEmpty(),
            email = recipient?.email.orEmpty(),
            firstName = names.first(),
            lastName = names.getOrNull(1).orEmpty(),
            isSubscribed = recipient?.mailing == true,
            paymentMethod = paymentType?.nameFromApi.orEmpty(),
            comment = comment.orEmpty(),
            isAgreed = true,
            middleName = recipient?.middleName.orEmpty(),
        )
    }
}
