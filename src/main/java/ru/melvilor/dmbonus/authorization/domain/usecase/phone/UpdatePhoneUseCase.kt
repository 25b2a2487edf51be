/*
 * Holds the dispatcher and user repository that UpdatePhoneFlow reads to update the user's phone.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.phone

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class UpdatePhoneUseCase(
    val dispatcher: CoroutineDispatcher,
    val userRepository: UserSelfRepository,
    val buildConfigProvider: BuildConfigProvider
) {

    /**
     * The phone comes without the 7 prefix, which UpdatePhoneFlow adds.
     */
    class UpdatePhoneParams(val phone: String)
}
