/*
 * Handles the my reviews item: an authorized user opens reviews, tagged with the cabinet main
 * source screen and false, and anyone else goes into login with the REVIEWS reason key and the
 * lk_my_reviews label.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

/**
 * Лямбда: нажатие на раздел "Мои отзывы".
 *
 * @see CabinetMainViewModel.loginStore
 */
internal class OnReviewsClick(private val viewModel: CabinetMainViewModel): (CategoryItem.State) -> Unit {
    override fun invoke(data: CategoryItem.State) {
        val key = AuthorizationReason.Cabinet2.Key.REVIEWS
        if (viewModel.authInteractor.authRepository.isAuthorized()) {
            // The source screen value tells the reviews screen that it was opened from the cabinet
            // main screen.
            viewModel.navCabinet.openReviews(Analytics.SourceScreen.CABINET_MAIN.value, false)
        } else {
            viewModel.loginStore(AuthorizationReason.Cabinet2(key), "lk_my_reviews")
        }
    }
}
