package ru.melvilor.dmbonus.checkout.domain

import ru.melvilor.dmbonus.domain.instoreplus.InstorePlusApi

/**
 * Records in the in-store-plus repository whether the checkout runs as an in-store-plus order
 * (CheckoutViewModel.start: repository.setInstorePlusSelected).
 */
class SetIsInstorePlusUseCase(val repository: InstorePlusApi)
