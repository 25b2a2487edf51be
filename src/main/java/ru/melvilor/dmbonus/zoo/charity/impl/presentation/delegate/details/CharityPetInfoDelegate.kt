/*
 * Builds the info section of the pet details screen, followed by a shared empty item. The section
 * has a two-line heading ("type name," then the formatted age), one brand label per pet attribute
 * with gendered wording, and the pet's description.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.details

import android.text.SpannableStringBuilder
import android.text.SpannedString
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.label.LabelItemV2
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.Pet
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.PetAttribute
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper.PetAgeMapper
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.detailsinfo.ZooCharityDetailsInfoItem

class CharityPetInfoDelegate(
    private val zooCharityPetNameMapper: PetAgeMapper,
    private val resManager: ResourceProvider
): BaseCharityDetailsDelegate() {

    private val emptyItem by lazy(InfoEmptyItemFactory())

    override fun buildItems(model: Pet): List<RecyclerItem> {
        val birthday = model.birthday
        val age = model.age
        val animalType = model.animalType
        val name = model.name
        // trim drops the outer space when a part is blank; for example, an empty animalType with
        // name "Barsik" gives "Barsik", not " Barsik".
        val title = ("$animalType $name").trim()
        // The age text comes entirely from PetAgeMapper, which is given both the birthday and the
        // age field.
        val age1 = zooCharityPetNameMapper.formatAge(birthday, age)
        val spannableNameBuilder = SpannableStringBuilder()
        // For example, the heading becomes "Cat Barsik,\n2 years", with the comma always placed
        // after the title.
        spannableNameBuilder.append("$title,")
        spannableNameBuilder.append("\n")
        spannableNameBuilder.append(age1)
        // Copies the builder into an immutable SpannedString for the item state.
        val spannableName = SpannedString(spannableNameBuilder)
        val sex = model.sex
        val labels = model.labels
        // One label per entry, in the order of model.labels. The id is the enum name, so a
        // repeated attribute produces two labels with the same id.
        val labelsReview = labels.map { attribute ->
            val id = attribute.name
            // The sex is compared with the localized "male" string. Any other value, including an
            // empty one, selects the female wording.
            val isMale = sex == resManager.getString(R.string.zoo_charity_sex_men)
            // This when is used as a value, so it must cover every PetAttribute; adding an enum
            // value will not compile until a branch is added here.
            val text = when(attribute) {
                PetAttribute.SEX -> {
                    if (isMale)
                        resManager.getString(R.string.zoo_charity_label_men)
                    else
                        resManager.getString(R.string.zoo_charity_label_women)
                }
                PetAttribute.ON_TREATMENT -> resManager.getString(R.string.zoo_charity_label_in_treatment)
                PetAttribute.IN_MOSCOW -> resManager.getString(R.string.zoo_charity_label_in_moscow)
                PetAttribute.PHYSICAL_FEATURES -> resManager.getString(R.string.zoo_charity_label_physical)
                PetAttribute.CHIPPED -> {
                    if (isMale)
                        resManager.getString(R.string.zoo_charity_label_chipped_man)
                    else
                        resManager.getString(R.string.zoo_charity_label_chipped_women)
                }
                PetAttribute.VACCINATED -> {
                    if (isMale)
                        resManager.getString(R.string.zoo_charity_label_vaccinated_men)
                    else
                        resManager.getString(R.string.zoo_charity_label_vaccinated_women)
                }
            }
            // Every label shares the same styling; only the id and text differ.
            LabelItemV2.State(
                id = id,
                value = text,
                mode = LabelItemV2.Mode.ON_LIGHT,
                fill = LabelItemV2.Fill.Brand,
                size = LabelItemV2.Size.MEDIUM
            )
        }
        val description = model.description

        return listOf(
            ZooCharityDetailsInfoItem.State(
                id = "zoo_charity_details_info_item_id",
                name = spannableName,
                labels = labelsReview,
                description = description.replace("http://", "https://")
            ),
            emptyItem
        )
    }
}
