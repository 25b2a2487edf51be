/*
 * Loads product recommendations for a child, keyed by the current region, the child's age and
 * gender, and the user's personal-price settings. The two loaders differ only in where age and
 * gender come from: a cabinet child model, whose age is computed from its birthday, or a birthday
 * entry from the authorized user's profile, whose age is already in years. Each fetched
 * recommendation's goods go through the goods patcher before the list is returned. The two lookups
 * at the end supply the inputs these loaders take.
 */
package ru.melvilor.dmbonus.domain.cabinet.birthdaysecond

import ru.melvilor.dmbonus.domain.recommendations.RecommendationsSource
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.domain.usersapi.children.CabinetChildrenRepository
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.domain.usersapi.model.ChildBirthdayModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.domain.goodspatcher.GoodsPatcher
import ru.melvilor.dmbonus.utils.time.DateUtils2

class BirthdayRecommendationsService(
    private val recommendationsRepository: RecommendationsSource,
    private val cabinetChildrenRepositoryImpl: CabinetChildrenRepository,
    private val regionsRepository: RegionRepository,
    private val userRepository: UserSelfRepository,
    private val goodsPatcher: GoodsPatcher,
    private val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase
) {

    suspend fun loadChildRecommendations(child: ChildModel): List<RecommendationModel> {
        // Personal-price params are loaded first, and their show flag and user segment are
        // forwarded unchanged to the fetch.
        val params = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
        // onEach returns the fetched list itself and discards patchGoods' result; null
        // recommendations or null goods lists are skipped.
        return recommendationsRepository.fetchRecommendations(
            regionId = regionsRepository.getCurrentRegion().iso,
            childAge = DateUtils2.calculateAge(child.birthday),
            childGenderId = child.gender.value,
            isShowPersonalPrice = params.isShowPersonalPrice,
            personalPriceSegment = params.userSegment
        ).onEach { recommend ->
            recommend?.goods?.let { list ->
                goodsPatcher.patchGoods(list)
            }
        }
    }

    /**
     * Builds the same request as loadChildRecommendations, but takes the ready ageInYears and
     * gender from the profile birthday entry.
     */
    suspend fun loadBirthdayRecommendations(childBirthday: ChildBirthdayModel): List<RecommendationModel> {
        val params = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
        return recommendationsRepository.fetchRecommendations(
            regionId = regionsRepository.getCurrentRegion().iso,
            childAge = childBirthday.ageInYears,
            childGenderId = childBirthday.gender.value,
            isShowPersonalPrice = params.isShowPersonalPrice,
            personalPriceSegment = params.userSegment
        ).onEach { recommend ->
            recommend?.goods?.let { list ->
                goodsPatcher.patchGoods(list)
            }
        }
    }

    /**
     * Returns whatever the children repository gives for this id, including null.
     */
    suspend fun loadChild(childId: String): ChildModel? = cabinetChildrenRepositoryImpl.getChildrenById(childId)

    suspend fun getChildBirthday2(): List<ChildBirthdayModel>? {
        // Any user state other than Authorized yields null, so null means no authorized user
        // rather than an empty birthday list.
        return when (val userSelf = userRepository.getUserSelfSuspend()) {
            is UserSelf.Authorized -> userSelf.childBirthday
            else -> null
        }
    }

}
