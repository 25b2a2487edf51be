package ru.melvilor.dmbonus.product.presentation.productpage

class UserSelfLoader(private val viewModel: ProductPageViewModel) {

    suspend fun load() {
        try {
            with(viewModel) {
                userRepository.getUserSelfSuspend()
            }
        } catch (error: Exception) {
            // Ошибка загрузки пользователя не обрабатывается
        }
    }
}
