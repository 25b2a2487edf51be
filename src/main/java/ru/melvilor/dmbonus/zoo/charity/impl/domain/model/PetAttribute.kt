/*
 * Pet attribute labels, each with an explicit order number.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.domain.model

enum class PetAttribute(val order: Int) {
    SEX(1),
    CHIPPED(2),
    IN_MOSCOW(3),
    VACCINATED(4),
    PHYSICAL_FEATURES(5),
    ON_TREATMENT(6)
}
