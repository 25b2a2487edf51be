/*
 * Handles the my questions item: an authorized user opens their questions with false as the
 * argument, anyone else goes into login with the QUESTIONS reason key and the lk_qa label.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem

/**
 * Лямбда: нажатие на раздел "Мои вопросы".
 *
 * @see CabinetMainViewModel.loginStore
 */
internal class OnQuestionsClick(private val viewModel: CabinetMainViewModel): (CategoryItem.State) -> Unit {
    override fun invoke(data: CategoryItem.State) {
        val key = AuthorizationReason.Cabinet2.Key.QUESTIONS
        // Authorization is read at tap time from the repository rather than from cached view model
        // state.
        if (viewModel.authInteractor.authRepository.isAuthorized()) {
            viewModel.navQuestions.openMyQuestions(false)
        } else {
            viewModel.loginStore(AuthorizationReason.Cabinet2(key), "lk_qa")
        }
    }
}
