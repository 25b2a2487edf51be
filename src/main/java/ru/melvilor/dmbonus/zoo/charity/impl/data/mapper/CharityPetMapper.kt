/*
 * Converts one network pet record into the domain Pet. Missing text becomes an empty string, and
 * missing numbers go through orZero or orZeroInt. Attribute labels are derived from a mix of text
 * and boolean fields and come out in the order set by ByOrderComparator. Fundraising and share
 * data are mapped only when the response contains them.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.data.mapper

import ru.melvilor.dmbonus.data.image.SourceSelector
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.zoo.charity.impl.data.model.ZooCharityVetLandPetListResponse
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.FundraisingPet
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.Pet
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.PetAttribute
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.ShareData

class CharityPetMapper {

    fun toDomain(response: ZooCharityVetLandPetListResponse.Pet): Pet {
        return with(response) {
            val petSex = sex.orEmpty()
            val petId = id.orZeroInt()
            val petAnimalType = animalType.orEmpty()
            val petName = name.orEmpty()
            val petBirthdayDate = birthday.orEmpty()
            val petAge = age.orEmpty()
            val petDescription = description.orEmpty()
            val petProfileImageUrl = profilePath.orEmpty()
            val petExpenseAmount = sumForTreatment.orZero()

            // A missing animalAttr block or a null flag counts as false, so only an explicit true
            // adds that label.
            val attrInMoscow = animalAttr?.inMoscow == true
            val attrPhysicalFeatures = animalAttr?.isPhysicalFeatures == true
            val attrOnTreatment = animalAttr?.onTreatment == true
            val attrIsChipped = isChipped == true
            val attrIsVaccinated = isVaccinated == true
            val petAttrs = ArrayList<PetAttribute>()
            // Labels come from walking every PetAttribute entry sorted by order, so the result
            // follows order values rather than enum declaration order. The when must name each
            // entry. SEX is added whenever the sex text is non-empty. Example: sex "f", isChipped
            // true and every other flag null gives exactly SEX and CHIPPED, listed in their order
            // sequence.
            PetAttribute.entries.sortedWith(ByOrderComparator()).forEach { attribute ->
                val condition = when (attribute) {
                    PetAttribute.SEX -> petSex.isNotEmpty()
                    PetAttribute.ON_TREATMENT -> attrOnTreatment
                    PetAttribute.CHIPPED -> attrIsChipped
                    PetAttribute.IN_MOSCOW -> attrInMoscow
                    PetAttribute.VACCINATED -> attrIsVaccinated
                    PetAttribute.PHYSICAL_FEATURES -> attrPhysicalFeatures
                }
                if (condition) {
                    petAttrs.add(attribute)
                }
            }

            // Fundraising and share data stay null when the response omits them instead of
            // becoming empty objects. The shareText key feeds the domain description.
            val petFundraising = fundraising?.let {
                FundraisingPet(
                    title = it.title.orEmpty(),
                    description = it.description.orEmpty(),
                    amount = it.amount.orZero(),
                    collected = it.collected.orZero()
                )
            }

            val petShareData = shareData?.let {
                ShareData(
                    title = it.title.orEmpty(),
                    description = it.shareText.orEmpty(),
                    imagePath = it.shareImagePath.orEmpty()
                )
            }

            // Images keep only entries for which SourceSelector returns a source with a non-null
            // webp value. A null image list becomes an empty list.
            Pet(
                id = petId,
                animalType = petAnimalType,
                name = petName,
                birthday = petBirthdayDate,
                age = petAge,
                description = petDescription,
                profilePath = petProfileImageUrl,
                images = images?.mapNotNull { SourceSelector.selectSource(it.image)?.webp }
                    .orEmpty(),
                sumForTreatment = petExpenseAmount,
                shareData = petShareData,
                labels = petAttrs,
                sex = petSex,
                fundraising = petFundraising,
            )
        }
    }
}
