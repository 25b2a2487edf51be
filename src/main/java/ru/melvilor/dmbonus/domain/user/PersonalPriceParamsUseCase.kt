/*
 * Decides, on the IO dispatcher, whether personal prices are shown and which user segment goes
 * with them. Showing needs an authorized user and the PersonalPrices flag. The segment is fetched
 * from the user.api repository only when showing is on and PersonalPricesSegment is also on.
 */
package ru.melvilor.dmbonus.domain.user

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository

class PersonalPriceParamsUseCase(
    feature: FeatureFlagManager,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val userRepository: UserRepository,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Both flags are delegated properties bound at construction to the injected manager, which is
     * not kept as a field.
     */
    private val personalPricesFlag: Boolean by feature.lazyBooleanFlag(FeatureFlag.PersonalPrices)
    private val personalPricesSegmentFlag: Boolean by feature.lazyBooleanFlag(FeatureFlag.PersonalPricesSegment)

    suspend fun loadPersonalPriceParams(): PersonalPriceParams = withContext(ioDispatcher) {

        // флаг PersonalPrices
        val isShowPersonalPrice = isAuthorizedUseCase.execute()
                && personalPricesFlag

        // флаг, говорящий, что нужно запросить сегмент пользователя
        val needSegment = isShowPersonalPrice
                && personalPricesSegmentFlag

        // сам сегмент пользователя
        val userSegment = if (needSegment) userRepository.clearUserSelf() else null

        // Authorized, PersonalPrices on and the segment flag off gives (true, null), so a null
        // segment can mean it was never requested or the repository returned null.
        PersonalPriceParams(
            isShowPersonalPrice = isShowPersonalPrice,
            userSegment = userSegment
        )
    }

    data class PersonalPriceParams(
        val isShowPersonalPrice: Boolean,
        val userSegment: String?
    )
}
