/*
 * Enumerates five vaccination and protection kinds, each pairing a Russian display title, a string
 * code and a drawable icon from the uikit resources.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.api

import ru.melvilor.dmbonus.uikit.R

/**
 * Every code equals its constant's name in lower case; for example, RABIES_VACCINATION has the
 * code rabies_vaccination.
 */
enum class VaccinationType(
    val nameOfType: String,
    val code: String,
    val iconRes: Int
) {
    FLEA_TICK_PROTECTION("Защита от блох и клещей", "flea_tick_protection", R.drawable.ic_prof_protection_fleas),
    HELMINTHS_PROTECTION("Защита от гельминтов", "helminths_protection", R.drawable.ic_prof_protection_helm),
    RABIES_VACCINATION("Вакцинация от бешенства", "rabies_vaccination", R.drawable.ic_prof_vaccine_rabies),
    INFECTIONS_VACCINATION("Вакцинация против инфекций", "infections_vaccination", R.drawable.ic_prof_vaccine_infect),
    COMPREHENSIVE_VACCINATION("Комплексная вакцинация", "comprehensive_vaccination", R.drawable.ic_prof_vaccine_complex)
}
