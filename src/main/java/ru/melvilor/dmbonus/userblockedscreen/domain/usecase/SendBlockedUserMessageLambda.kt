/*
 * Captures an email and a phone and, when invoked, sends them through the use case's repository.
 */
package ru.melvilor.dmbonus.userblockedscreen.domain.usecase

class SendBlockedUserMessageLambda(
    private val useCase: SendBlockedUserMessageUseCase,
    private val userEmail: String,
    private val userPhone: String,
) {
    suspend operator fun invoke() = useCase.repository.sendBlockedMessage(userEmail, userPhone)
}
