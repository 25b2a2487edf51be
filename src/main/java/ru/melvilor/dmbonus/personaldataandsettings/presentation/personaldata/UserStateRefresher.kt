/*
 * Reloads the signed-in user and their linked social accounts for the personal-data screen,
 * writing progress and error states into the view model's progressState. refresh optionally waits,
 * marks the screen as loading and fetches both values on the IO dispatcher through UserSelfLoader.
 * It then updates the view model's user fields and rebuilds its items. Any failure is reported and
 * becomes an error state that carries a retry action.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

/**
 * Подгружает данные об авторизации и связанных соцсетях пользователя и обновляет ими экран
 *
 * @param delay - задержать загрузку на секунду
 */
internal class UserStateRefresher(
    private val viewModel: PersonalDataViewModel,
    private val delay: Boolean
) {

    internal suspend fun refresh() = with(viewModel) {
        val currentRequestsState = progressState

        // Waits 1000 ms when the delay flag is set, otherwise 0.
        delay(if (delay) 1000 else 0)

        try {
            // Переводим экран в состояние загрузки
            currentRequestsState.value = RequestState.Progress()

            val (selfState, linkedSocialStates) = withContext(Dispatchers.IO) {
                UserSelfLoader(viewModel).load()
            }
            // Any result other than Authorized leaves the view model's fields unchanged.
            if (selfState is UserSelf.Authorized) {
                this.linkedSocials = linkedSocialStates.toSet()

                savedUser = selfState
                // Read before the first setUser call so the edits held in currentUser are kept.
                // Only gender and phone are taken from the loaded user, and when there are no
                // edits the loaded user is used as is.
                val editedUser = currentUser
                setUser(selfState)

                // Переносим пол и телефон в уже сохранённого пользователя
                setUser(editedUser?.let { it.copy(user = it.user.copy(gender = selfState.user.gender, phone = selfState.user.phone)) } ?: selfState)
                buildItems()
            }
        } catch (ex: Throwable) {
            val caller = findCaller()
            exceptionHandler.reportError(ex, caller, false, true)

            currentRequestsState.value = RequestState.Error(
                title = resourceManager.getString(R.string.general_error),
                image = UiR.drawable.ic_push,
                retryAction = ErrorRetryAction(viewModel)
            )
        }
    }

    private class UserSelfLoader(private val viewModel: PersonalDataViewModel) {

        /**
         * The two requests are awaited one after the other, and a failure in either one reaches
         * the catch in refresh.
         */
        suspend fun load() = with(viewModel){
            Pair(
                userRepository.self.await(),
                linkedSocialInteractor.repository.getLinkedSocial().await()
            )
        }
    }
}
