package ru.melvilor.dmbonus.authorization.domain.usecase.code

class SendCodeBlock(private val params: AuthCodeUseCase.SendCodeParams, private val useCase: AuthCodeUseCase) {

    suspend operator fun invoke(): Unit = with(useCase) {
        params.phone.run {
            val unity = "7$this"
            authStateRepository.setUid(this)
            authRepository.sendRecoveryCode(unity)
        }
    }
}
