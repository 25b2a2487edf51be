/*
 * Writes a new phone number into the signed-in user. It loads the current user, copies it with the
 * 7-prefixed phone, and sends the copy to the user repository on the dispatcher. After that it
 * emits Unit once.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.phone

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf

class UpdatePhoneFlow(private val useCase: UpdatePhoneUseCase, private val params: UpdatePhoneUseCase.UpdatePhoneParams) {

    suspend operator fun invoke(value: FlowCollector<Unit>) {
        withContext(useCase.dispatcher) {
            with(useCase) {
                userRepository.observeUserSelf().await()
                    .let { it as UserSelf.Authorized }
                    .run {
                        val unity = "7${params.phone}"
                        // copy replaces only the phone, keeping every other user field.
                        val updated = copy(user = user.copy(phone = unity))
                        // The returned value is discarded; the await only makes the emit below
                        // wait for the write.
                        updated.run { userRepository.observeAuthorizedUser(this).await() }
                    }
            }
        }
        // Reached only when loading and saving both succeed.
        value.emit(Unit)
    }
}
