/*
 * Builds the row of vaccination and protection tiles for one pet: one 112dp square per available
 * widget, plus an optional trailing tile. Widgets are ordered first, with those matching a pet
 * vaccination by code placed in the pet list's order ahead of the rest. Each tile is then styled
 * by whether a match exists, how many days it has left, and whether the pet's birthday string is
 * empty. Every tile receives the same onClick, spacing index, item count and a data object
 * carrying the full widget, vaccination and category lists, so tiles differ there only in the
 * selected code.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.mapper

import android.view.Gravity
import android.widget.ImageView
import ru.melvilor.dmbonus.ext.addNonNull
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetConstructorModel
import ru.melvilor.dmbonus.petprofile.api.presentation.mapper.VaccinationStateMapper
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.vaccination.PetProtectionAndVaccinationItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.allSimpleCorner
import ru.melvilor.dmbonus.uikit.backgroundRes
import ru.melvilor.dmbonus.uikit.height
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.width
import ru.melvilor.dmbonus.uikit.base.ImageColorFilterState
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_40_40
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.VaccinationType
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.PetVaccinationAndProtectionModel
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.PetVaccinationCategoryModel
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.VaccinationAndProtectionModel
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.presentation.model.PetVaccinationItemData

/**
 * Implements VaccinationStateMapper; resManager supplies the subtitle strings and the days plural.
 */
class PetProtectionStateMapper(private val resManager: ResourceProvider) : VaccinationStateMapper {
    override fun mapVaccinations(
        petVaccinationList: List<PetVaccinationAndProtectionModel>,
        vaccinationWidgetsList: List<VaccinationAndProtectionModel>,
        vaccinationCategories: List<PetVaccinationCategoryModel>,
        index: Int,
        count: Int,
        onClick: (PetProtectionAndVaccinationItem.State) -> Unit,
        petModel: PetConstructorModel,
        isAdditionalWidgetShown: Boolean
    ): List<PetProtectionAndVaccinationItem.State> {
        // Tile order before mapping; an empty widget list yields no widget tiles, whatever
        // vaccinations the pet has.
        val notSortedVaccinationWidgets = when {
            vaccinationWidgetsList.isEmpty() -> listOf()
            // With no pet vaccinations, no widget has a match, so the whole list follows
            // VaccinationOrderComparator.
            petVaccinationList.isEmpty() -> vaccinationWidgetsList.sortedWith(VaccinationOrderComparator())
            else -> {
                // Set of matched codes, so the unused-widget filter below checks membership
                // without rescanning the pet list.
                val vaccinationCodes = petVaccinationList.map { it.code }.toSet()

                // One widget per pet vaccination, in the pet list's order and not re-sorted; a
                // vaccination code with no widget is skipped, and two vaccinations sharing a code
                // produce that widget twice.
                val widgetsWithVaccinations = petVaccinationList.mapNotNull { vaccination ->
                    vaccinationWidgetsList.firstOrNull { it.code == vaccination.code }
                }

                // Only widgets without a pet vaccination are sorted, by
                // VaccinationPositionComparator, and they follow all matched ones.
                val widgetsWithoutVaccinations = vaccinationWidgetsList
                    .filter { widget -> !vaccinationCodes.contains(widget.code) }
                    .sortedWith(VaccinationPositionComparator())

                widgetsWithVaccinations + widgetsWithoutVaccinations
            }
        }

        // One tile per widget, then the trailing tile. The trailing tile is shown when some widget
        // has no pet vaccination with its code. It then has the plus icon and is
        // clickable. Otherwise it appears only with isAdditionalWidgetShown, with the total icon
        // and a null onClick. Its data code is empty.
        val hasUnusedWidget = vaccinationWidgetsList.any { widget -> petVaccinationList.none { it.code == widget.code } }
        // The widget tiles come first in the order computed above, and the trailing tile, if any,
        // is last. The trailing tile's background and icon fading follow only whether the birthday
        // is empty, not any match.
        return buildList {
            // rvWidgetsSpacing and resizableItemsCount are copied from index and count unchanged
            // onto every tile, trailing one included.
            addAll(notSortedVaccinationWidgets.map { widget ->
                val matchingVaccination = petVaccinationList.firstOrNull { it.code == widget.code }

                // The first pet vaccination with the widget's code drives the styling. With no
                // match the tile gets the base500 background and a half-faded icon; with a match
                // it gets violet600 and no filter.
                PetProtectionAndVaccinationItem.State(
                    id = "pet_protection_and_vaccination_${widget.code}_item",
                    widgetModifier = Modifier()
                        .width(ViewDimension.Dp(112))
                        .height(ViewDimension.Dp(112))
                        .backgroundRes(
                            colorRes = if (matchingVaccination == null) R.color.base500 else R.color.violet600
                        )
                        .allSimpleCorner(radius = ViewDimension.Dp(16)),
                    iconState = ImageState(
                        value = ImageValue.Res(
                            VaccinationType.entries.find {
                                // The icon comes from the VaccinationType whose code equals the
                                // widget's, falling back to the complex-vaccine drawable for codes
                                // with no type.
                                it.code == widget.code
                            }?.iconRes ?: ru.melvilor.dmbonus.uikit.R.drawable.ic_prof_vaccine_complex
                        ),
                        scaleType = ImageView.ScaleType.CENTER_CROP,
                        resizableState = RE_40_40,
                        colorFilter = if (matchingVaccination == null) ImageColorFilterState.Disabled(0.5f) else null
                    ),
                    widgetTitle = TextValueState(
                        value = (matchingVaccination?.name ?: widget.name).ifEmpty {
                            // The title prefers the matched vaccination's name, else the widget's.
                            // If the chosen name is empty it falls back to the type's nameOfType,
                            // then to an empty string. A matched vaccination with an empty name
                            // skips the widget name and goes straight to nameOfType.
                            VaccinationType.entries.find { it.code == widget.code }?.nameOfType ?: ""
                        },
                        style = TextStyleToken.Regular.f70.plus(
                            if(petModel.birthday.isEmpty()) ColorToken.Text.secondary else ColorToken.Base.dark
                        ),
                        gravity = Gravity.CENTER,
                        maxLines = 2
                    ),
                    widgetSubtitle = TextValueState(
                        value = when {
                            // Unmatched widgets show the add text. A match with daysLeft null or 0
                            // shows the expired text, and any other value goes through the days
                            // plural, e.g. 12 gives the plural form for 12.
                            matchingVaccination == null -> resManager.getString(R.string.pets_editor_pets_protection_and_vaccination_add_text)
                            matchingVaccination.daysLeft.orZeroInt() == 0 -> resManager.getString(R.string.pets_editor_pets_protection_and_vaccination_expired_text)
                            else -> resManager.getQuantityString(
                                R.plurals.just_days,
                                matchingVaccination.daysLeft.orZeroInt(),
                                matchingVaccination.daysLeft.orZeroInt()
                            )
                        },
                        style = TextStyleToken.Regular.f70.plus(
                            when {
                                // An empty birthday greys every subtitle, matched or not, before
                                // any days check.
                                petModel.birthday.isEmpty() -> ColorToken.Text.disabled
                                // Matches with 30 or fewer days left, null and 0 included, use the
                                // focus colour. Those with 31 or more, and all unmatched widgets,
                                // use the link colour. For example, daysLeft 30 is focus and 45 is
                                // link.
                                matchingVaccination != null && matchingVaccination.daysLeft.orZeroInt() <= 30 -> ColorToken.Focus.normal
                                else -> ColorToken.Link.default
                            }
                        ),
                        gravity = Gravity.CENTER,
                        maxLines = 1
                    ),
                    onClick = onClick,
                    rvWidgetsSpacing = index,
                    resizableItemsCount = count,
                    data = PetVaccinationItemData(
                        selectedVaccinationTypeCode = widget.code,
                        petCodeModelValue = petModel.typeModel.code.value,
                        petId = petModel.id,
                        vaccinationWidgetsList = vaccinationWidgetsList,
                        petVaccinationList = petVaccinationList,
                        vaccinationCategories = vaccinationCategories
                    )
                )
            })
            // Trailing widget: "add" while some widgets are unused, otherwise only when explicitly requested
            addNonNull(
                if (hasUnusedWidget || isAdditionalWidgetShown)
                    PetProtectionAndVaccinationItem.State(
                        id = "pet_protection_and_vaccination_additional_widget_item",
                        widgetModifier = Modifier()
                            .width(ViewDimension.Dp(112))
                            .height(ViewDimension.Dp(112))
                            .backgroundRes(colorRes = if (petModel.birthday.isEmpty()) R.color.base500 else R.color.violet600)
                            .allSimpleCorner(radius = ViewDimension.Dp(16)),
                        iconState = ImageState(
                            value = ImageValue.Res(
                                if (!hasUnusedWidget) ru.melvilor.dmbonus.uikit.R.drawable.ic_prof_protection_total
                                else ru.melvilor.dmbonus.uikit.R.drawable.ic_24_plus
                            ),
                            scaleType = ImageView.ScaleType.CENTER_CROP,
                            resizableState = RE_40_40,
                            colorFilter = if (petModel.birthday.isEmpty()) ImageColorFilterState.Disabled(0.5f) else null
                        ),
                        onClick = onClick.takeIf { hasUnusedWidget },
                        rvWidgetsSpacing = index,
                        resizableItemsCount = count,
                        data = PetVaccinationItemData(
                            selectedVaccinationTypeCode = "",
                            petCodeModelValue = petModel.typeModel.code.value,
                            petId = petModel.id,
                            vaccinationWidgetsList = vaccinationWidgetsList,
                            petVaccinationList = petVaccinationList,
                            vaccinationCategories = vaccinationCategories
                        )
                    ) else null
            )
        }
    }
}
