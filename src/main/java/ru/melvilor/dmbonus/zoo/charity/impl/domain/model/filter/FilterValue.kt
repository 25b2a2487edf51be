/*
 * Groups three enums under one sealed type, so a single List<FilterValue> can mix animal types,
 * age groups and detail values.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter

sealed interface FilterValue {
    enum class AnimalType : FilterValue { DOG, CAT }

    enum class AgeGroup : FilterValue { BABY, YOUNG, ADULT, SENIOR }

    enum class FilterDetail : FilterValue { PHYSICAL, IN_MOSCOW, IN_TREATMENT }

}
