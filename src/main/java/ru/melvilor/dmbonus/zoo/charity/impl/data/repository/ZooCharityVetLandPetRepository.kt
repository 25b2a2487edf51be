/*
 * Loads pet data from ZooCharityApi. loadPage asks for a single pet and passes the page number as
 * its id. loadFilteredPage sorts the selected FilterValues into three comma-separated query
 * strings and asks for one page of pets. Both methods throw a Throwable carrying the error body
 * text when the call fails or returns no body. Otherwise the DTOs are mapped through
 * CharityPetMapper.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.data.repository

import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.zoo.charity.impl.data.api.ZooCharityApi
import ru.melvilor.dmbonus.zoo.charity.impl.data.mapper.CharityPetMapper
import ru.melvilor.dmbonus.zoo.charity.impl.data.mapper.CommaTrimmer
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.Pet
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.PetList
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.PetMeta
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter.FilterValue
import ru.melvilor.dmbonus.zoo.charity.impl.domain.repository.PagedCharityRepository

class ZooCharityVetLandPetRepository(
    private val zooCharityApi: ZooCharityApi,
    private val zooCharityVetLandPetFilterMapper: CommaTrimmer,
    private val zooCharityVetLandPetListResponseMapper: CharityPetMapper
) : PagedCharityRepository {

    override suspend fun loadPage(page: Int): Pet {
        // The page number is sent as a string id together with the fixed value "app".
        val response = zooCharityApi.getVetLandPetById(page.toString(), "app")
        val data = response.body()
        if (!response.isSuccessful || data == null) {
            // The message is null when the response has no error body.
            throw Throwable(response.errorBody()?.string())
        } else {
            return zooCharityVetLandPetListResponseMapper.toDomain(data)
        }
    }

    override suspend fun loadFilteredPage(
        page: Int,
        pageSize: Int,
        filterValues: ArrayList<FilterValue>
    ): PetList {
        val animalSpecies = StringBuilder()
        val ageGroups = StringBuilder()
        val features = StringBuilder()
        // Each value is added to the builder for its kind and followed by a comma. For example,
        // [CAT, DOG, ADULT] gives "cat,dog," and "adult,".
        filterValues.forEach { animal ->
            if (animal is FilterValue.AnimalType) {
                when (animal) {
                    FilterValue.AnimalType.DOG -> animalSpecies.append("dog")
                    FilterValue.AnimalType.CAT -> animalSpecies.append("cat")
                }
                animalSpecies.append(",")
            } else if (animal is FilterValue.AgeGroup) {
                when (animal) {
                    FilterValue.AgeGroup.YOUNG,
                    FilterValue.AgeGroup.BABY -> ageGroups.append("baby,young")
                    FilterValue.AgeGroup.ADULT -> ageGroups.append("adult")
                    FilterValue.AgeGroup.SENIOR -> ageGroups.append("senior")
                }
                ageGroups.append(",")
            } else if (animal is FilterValue.FilterDetail) {
                when (animal) {
                    FilterValue.FilterDetail.IN_TREATMENT -> features.append("onTreatment")
                    FilterValue.FilterDetail.IN_MOSCOW -> features.append("inMoscow")
                    FilterValue.FilterDetail.PHYSICAL -> features.append("physicalFeatures")
                }
                features.append(",")
            }
        }
        // After the loop each builder ends with a comma, and each one goes through the
        // CommaTrimmer before it is read.
        zooCharityVetLandPetFilterMapper.trimTrailingComma(animalSpecies)
        zooCharityVetLandPetFilterMapper.trimTrailingComma(ageGroups)
        zooCharityVetLandPetFilterMapper.trimTrailingComma(features)
        // An empty category is sent as null, so it adds no filter to the request. The API takes
        // age groups, then species, then features, which is not the order the builders are filled
        // in.
        val response = zooCharityApi.getVetLandPetList(
            "app",
            pageSize,
            page,
            ageGroups.toString().ifEmpty { null },
            animalSpecies.toString().ifEmpty { null },
            features.toString().ifEmpty { null }
        )
        val data = response.body()
        if (!response.isSuccessful || data == null) {
            throw Throwable(response.errorBody()?.string())
        } else {
            // A missing pets list becomes an empty list, and null meta fields pass through
            // orZeroInt.
            return PetList(
                list = data.pets?.map { zooCharityVetLandPetListResponseMapper.toDomain(it) } ?: emptyList(),
                meta = PetMeta(
                    limit = data.meta?.limit.orZeroInt(),
                    offset = data.meta?.offset.orZeroInt(),
                    total = data.meta?.total.orZeroInt()
                )
            )
        }
    }

}
