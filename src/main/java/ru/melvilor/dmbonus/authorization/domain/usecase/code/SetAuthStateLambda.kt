package ru.melvilor.dmbonus.authorization.domain.usecase.code

import ru.melvilor.dmbonus.authorization.api.domain.usecase.code.SendCodeModel

internal suspend fun SendCodeModel.setAuthStateLambda(
    useCase: CodeSessionUseCase
) {
    // The repository gets the number with the leading 7, while session storage keeps it as passed
    // for the code screen, which confirms the code for that phone.
    val fullPhone = "7$phone"

    with(useCase.configProvider) {
        useCase.authStateRepository.setPhone(phone)
        useCase.authRepository.createBonusCard(fullPhone, isFallbackEnabled)
    }
}
