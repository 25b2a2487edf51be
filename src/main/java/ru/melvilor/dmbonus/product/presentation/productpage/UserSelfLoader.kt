/*
 * Loads the current user through the view model's repository and discards the result. Cancellation
 * is rethrown so the calling coroutine still stops, while any other Exception is swallowed.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import kotlin.coroutines.cancellation.CancellationException

class UserSelfLoader(private val viewModel: ProductPageViewModel) {

    suspend fun load() {
        try {
            with(viewModel) {
                userRepository.getUserSelfSuspend()
            }
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Ошибка загрузки пользователя не обрабатывается
        }
    }
}
