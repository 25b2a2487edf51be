/*
 * Wraps the pet profile HTTP endpoints in suspend calls: each call fetches a token where needed,
 * calls the API, maps the body into domain models, and throws a Throwable carrying the raw error
 * body text when the response fails. Most calls go through apiV2, and only getCategories may
 * switch to apiV4, chosen by a feature flag. Three caches hold the compact pet list, the terms and
 * the pet types under fixed string keys. The read methods check the cache first, and loads that
 * succeed refill the cache while failed loads clear it. savePets and getPetsWithBonusInfo also
 * refresh the compact list cache, so later getPets calls can skip the network.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.repository

import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsMeta
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.network.ApiV2
import ru.melvilor.dmbonus.network.ApiV4
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetCompactModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetConstructorModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetListModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetMeta
import ru.melvilor.dmbonus.petprofile.api.domain.model.bonus.PetBonusModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.breed.BreedPetProfileModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.breed.BreedPetProfileRequestModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.category.PetCategoriesProductModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.term.PetTermsModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.type.TypesPetProfileModel
import ru.melvilor.dmbonus.petprofile.api.presentation.model.CreatePetProfileModel
import ru.melvilor.dmbonus.petprofile.impl.data.api.PetProfileApi
import ru.melvilor.dmbonus.petprofile.impl.data.cache.PetListCache
import ru.melvilor.dmbonus.petprofile.impl.data.cache.PetTypesCache
import ru.melvilor.dmbonus.petprofile.impl.data.cache.TermsCache
import ru.melvilor.dmbonus.petprofile.impl.data.mapper.BreedMapper
import ru.melvilor.dmbonus.petprofile.impl.data.mapper.PetProfileMapper
import ru.melvilor.dmbonus.petprofile.impl.data.mapper.PetProfileTypeMapper
import ru.melvilor.dmbonus.petprofile.impl.data.model.CreatePetProfileRequest
import ru.melvilor.dmbonus.preferences.AppPreferences

/**
 * apiV2 and apiV4 are two instances of the same interface, told apart only by qualifier
 * annotations; preferences and the compact list cache are public properties, so other code can
 * reach them directly.
 */
class PetProfileRepository(
    @ApiV2 private val apiV2: PetProfileApi,
    @ApiV4 private val apiV4: PetProfileApi,
    private val mapper: PetProfileMapper,
    private val tokenRepository: TokenRepository,
    val preferences: AppPreferences,
    private val termsPetProfileCache: TermsCache,
    private val typesPetProfileCache: PetTypesCache,
    val compactListPetsPetProfileCacheImpl: PetListCache,
    private val breedPetProfileMapper: BreedMapper,
    private val typesPetProfileMapper: PetProfileTypeMapper,
    feature: FeatureFlagManager
) {

    /**
     * Delegated through lazyBooleanFlag; getCategories reads it to pick apiV4 over apiV2.
     */
    private val apiV4Flag by feature.lazyBooleanFlag(FeatureFlag.PetBirthdayProductsApiV4)

    /**
     * Удаление питомца
     */
    suspend fun deletePet(
        petId: String
    ) {
        // Every token-using method passes false here; deletion checks only the status, and the
        // body is ignored.
        val token = tokenRepository.fetchToken(false)
        val response = apiV2.deletePet(token, petId)
        if (!response.isSuccessful) {
            // The message is the raw error body text, or null when the response has none.
            throw Throwable(response.errorBody()?.string())
        }
    }

    /**
     * список пород для выбора
     */
    suspend fun getBreeds(
        breedRequest: BreedPetProfileRequestModel
    ): BreedPetProfileModel {
        // Asks for a single page of at most 200 breeds from offset 0, so nothing past the first
        // 200 is ever requested.
        val response = apiV2.getBreeds(
            petTypeCode = breedRequest.petTypeCode,
            code = breedRequest.petTypeCode,
            limit = 200,
            offset = 0,
            name = breedRequest.name
        )
        // A success with a null body skips this block and reaches the throw below, just as a
        // failed response does.
        response.body()?.let { model ->
            if (response.isSuccessful) {
                // A missing list becomes an empty list, not an error.
                val mapped = model.list
                    ?.map {
                        BreedMapper.toBreedDomain(
                            breed = it
                        )
                    }
                    ?: listOf()

                // Absent meta fields fall back to 0 through orZeroInt, so a body without meta
                // yields offset 0, limit 0, total 0.
                return BreedPetProfileModel(
                    list = mapped,
                    meta = PetMeta(
                        offset = model.meta?.offset.orZeroInt(),
                        limit = model.meta?.limit.orZeroInt(),
                        total = model.meta?.total.orZeroInt()
                    )
                )
            }
        }

        throw Throwable(response.errorBody()?.string())
    }

    suspend fun getPets(): List<PetCompactModel> {
        // Cache first; on a miss the network load runs, and any exception it throws is swallowed
        // so the caller gets an empty list. A cached empty list is returned as is, since only null
        // triggers the fallback.
        return compactListPetsPetProfileCacheImpl.get("LIST_PETS_PET_PROFILE")
            ?: runCatching { fetchPets() }.getOrNull()
            ?: emptyList()
    }

    suspend fun fetchPets(): List<PetCompactModel> {
        val token = tokenRepository.fetchToken(false)
        // brief = 1 is what separates this request from the one in getPetsWithBonusInfo; both cap
        // the list at PETS_LIMIT (100).
        val response = apiV2.getList(token, brief = 1, limit = PETS_LIMIT)
        response.body()?.let { model ->
            if (response.isSuccessful) {
                val domains = PetProfileMapper.toPetSummaries(model)
                // Storing the summaries here is what lets getPets answer later calls from the
                // cache.
                compactListPetsPetProfileCacheImpl.put("LIST_PETS_PET_PROFILE", domains)
                return domains
            }
        }
        // Clearing on failure drops the old list, so the next getPets goes back to the network
        // instead of serving stale data.
        compactListPetsPetProfileCacheImpl.clear()
        throw Throwable(response.errorBody()?.string())
    }

    suspend fun getPetsWithBonusInfo(): PetListModel {
        val token = tokenRepository.fetchToken(false)
        // Same endpoint as fetchPets but without brief, and the body is mapped twice: fully for
        // the result and into summaries for the compact cache.
        val response = apiV2.getList(token, limit = PETS_LIMIT)
        response.body()?.let { model ->
            if (response.isSuccessful) {
                val list = mapper.toDomainList(model.list)
                // info stays null when meta or its bonusInfo is missing; isPetsEmpty comes from
                // the mapped list, so no pets gives true.
                val bonus = PetBonusModel(
                    info = model.meta?.bonusInfo?.let {
                        PetBonusModel.InfoModel(
                            title = it.title.orEmpty(),
                            description = it.description.orEmpty()
                        )
                    },
                    isPetsEmpty = list.isEmpty()
                )
                val result = PetListModel(
                    list = list,
                    bonusInfo = bonus
                )
                // Refreshing the compact cache from this same response keeps getPets in line with
                // the full list just loaded.
                val summaries = PetProfileMapper.toPetSummaries(model)
                compactListPetsPetProfileCacheImpl.put("LIST_PETS_PET_PROFILE", summaries)
                return result
            }
        }
        compactListPetsPetProfileCacheImpl.clear()
        throw Throwable(response.errorBody()?.string())
    }

    suspend fun getPet(petId: String): PetConstructorModel {
        val token = tokenRepository.fetchToken(false)
        val response = apiV2.getPet(token, petId)
        response.body()?.let { model ->
            if (response.isSuccessful) {
                // Unlike the list methods, a single pet is neither cached nor cleared.
                return mapper.toDomain(model)
            }
        }
        throw Throwable(response.errorBody()?.string())
    }

    suspend fun getTerms(): PetTermsModel {
        // Served from the cache when present; this request sends no token.
        return termsPetProfileCache.get("TERMS_PET_PROFILE")
            ?: run {
                val response = apiV2.getTerms()
                response.body()?.let { model ->
                    if (response.isSuccessful) {
                        // Numbers become strings and nulls become empty strings, e.g. amount 500
                        // gives "500" and a missing days gives "".
                        val terms = PetTermsModel(
                            amount = model.amount?.toString().orEmpty(),
                            days = model.days?.toString().orEmpty(),
                            percent = model.percent?.toString().orEmpty(),
                            link = model.link.orEmpty()
                        )
                        termsPetProfileCache.put("TERMS_PET_PROFILE", terms)
                        return terms
                    }
                }
                // A failed load clears the terms cache before throwing.
                termsPetProfileCache.clear()
                throw Throwable(response.errorBody()?.string())
            }
    }

    suspend fun getTypes(): TypesPetProfileModel {
        return typesPetProfileCache.get("TYPES_PET_PROFILE")
            ?: run {
                // The sole argument is null; the result is cached under its own key, as the terms
                // are.
                val response = apiV2.getTypes(null)
                response.body()?.let { model ->
                    if (response.isSuccessful) {
                        // A missing list maps to an empty types list.
                        val types = model.list?.map {
                            typesPetProfileMapper.mapType(it)
                        }.orEmpty()
                        val result = TypesPetProfileModel(
                            types = types
                        )
                        typesPetProfileCache.put("TYPES_PET_PROFILE", result)
                        return result
                    }
                }
                typesPetProfileCache.clear()
                throw Throwable(response.errorBody()?.string())
            }
    }

    suspend fun getCategories(
        apiVersion: String,
        productCategory: String,
        userSegment: String?,
        regionCode: String,
        isShowPersonalPrice: Boolean
    ): List<PetCategoriesProductModel> {
        // Chosen on each call; both instances share the PetProfileApi interface, so the call below
        // is the same either way.
        val petApi = if (apiV4Flag) apiV4 else apiV2
        // Filter string, for example with regionIso "RU-MOW": "region.iso:RU-MOW;" when userSegment is
        // null, or "region.iso:RU-MOW;" followed by the user segment otherwise. The trailing ';' is always
        // present.
        val response = petApi.getCategories(apiVersion, productCategory, buildString {
            append("region.iso:")
            append(regionCode)
            append(";")
            if (userSegment != null) {
                append(userSegment)
            }
        }, isShowPersonalPrice)
        // A success with a null body or null items returns an empty list instead of throwing,
        // unlike the other methods here.
        if (response.isSuccessful) {
            // Each item's products are copied into a new mutable list, fillAfter(regionCode) is
            // called on every product, and the list is wrapped with an empty GoodsMeta.
            return response.body()?.items
                ?.map { itemModel ->
                    PetCategoriesProductModel(
                        order = itemModel.order.orZeroInt(),
                        alias = itemModel.alias ?: "",
                        title = itemModel.title ?: "",
                        goodList = GoodsList(
                            GoodsMeta(),
                            itemModel.products.toMutableList().onEach { it.fillAfter(regionCode) }
                        )
                    )
                }
                ?: emptyList()
        }
        // Reached only when the response status is not successful.
        throw Throwable(response.errorBody()?.string())
    }

    suspend fun createPet(
        petId: String,
        model: CreatePetProfileModel
    ): PetConstructorModel {
        val token = tokenRepository.fetchToken(false)
        // The mapper builds the request body from the presentation model; the pet id goes to
        // putPet as a separate argument.
        val request = PetProfileMapper.toCreateRequest(model = model)
        val response = apiV2.putPet(
            token,
            petId,
            request
        )
        // No cache is touched here, so getPets may still return the list cached before this call.
        response.body()?.let { petModel ->
            if (response.isSuccessful) {
                return mapper.toDomain(petModel)
            }
        }
        throw Throwable(response.errorBody()?.string())
    }

    suspend fun updatePet(
        request: CreatePetProfileRequest
    ): PetConstructorModel {
        val token = tokenRepository.fetchToken(false)
        // Takes a request that is already built and, like createPet, leaves every cache as it was.
        val response = apiV2.setPet(
            token,
            request
        )
        response.body()?.let { petModel ->
            if (response.isSuccessful) {
                return mapper.toDomain(petModel)
            }
        }
        throw Throwable(response.errorBody()?.string())
    }

    suspend fun savePets(types: ArrayList<String>): List<PetConstructorModel> {
        val token = tokenRepository.fetchToken(false)
        // Each type code becomes one request with only typeCode set, so ["cat", "dog"] sends two
        // request objects in a single call.
        val response = apiV2.setPets(
            token,
            types.map { CreatePetProfileRequest(typeCode = it) }
        )
        response.body()?.let { model ->
            if (response.isSuccessful) {
                val domains: List<PetConstructorModel> = mapper.toDomainList(model)
                // The pet_profile_pets preference entry is removed before the compact cache is
                // refilled.
                preferences.remove("pet_profile_pets")
                // Summaries built here have image null, so these entries carry no image until
                // fetchPets or getPetsWithBonusInfo reloads the list.
                compactListPetsPetProfileCacheImpl.put(
                    "LIST_PETS_PET_PROFILE",
                    domains.map { pet ->
                        PetCompactModel(
                            petTypeCode = pet.typeModel.code.value,
                            image = null,
                            petId = pet.id
                        )
                    }
                )
                return domains
            }
        }
        throw Throwable(response.errorBody()?.string())
    }

    private companion object {
        /**
         * Limit sent by fetchPets and getPetsWithBonusInfo; pets beyond the first 100 are not
         * requested.
         */
        const val PETS_LIMIT = 100
    }
}
