package ru.melvilor.dmbonus.presentation.cart.basketconfirmation

// Bound reference to the view model's basketDisposable property
internal val BasketConfirmationViewModel.basketDisposableReference
    get() = this::basketDisposable
