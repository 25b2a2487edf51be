package ru.melvilor.dmbonus.presentation.cart.basketconfirmation

// Bound reference to the view model's orderDisposable property
internal val BasketConfirmationViewModel.orderDisposableReference
    get() = this::orderDisposable
