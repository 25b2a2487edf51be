/*
 * Fixed set of pet kinds, each pairing a lowercase code string with a string resource id for its
 * display name.
 */
package ru.melvilor.dmbonus.domain.petprofile.model

import ru.melvilor.dmbonus.zoo.R

/**
 * value is the string that PetConstructorModel.isDogOrCat compares against a type's code.
 */
enum class PetCodeModel(
    val value: String,
    val nameResId: Int
) {
    CAT("cat", R.string.pets_creater_cat),
    DOG("dog", R.string.pets_creater_dog),
    RODENT("rodent", R.string.pets_creater_rodent),
    REPTILE("reptile", R.string.pets_creater_reptile),
    BIRD("bird", R.string.pets_creater_bird),
    FISH("fish", R.string.pets_creater_fish),
    OTHER("other", R.string.pets_creater_other)
}
