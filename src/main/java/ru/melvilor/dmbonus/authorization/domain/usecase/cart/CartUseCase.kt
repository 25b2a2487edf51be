package ru.melvilor.dmbonus.authorization.domain.usecase.cart

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage

/**
 * Shared holder of the dispatcher and session storage for cart helpers.
 */
internal class CartUseCase(val dispatcher: CoroutineDispatcher, val authStateRepository: AuthSessionStorage)
