/*
 * Pairs each gender with a display string resource id and a text code.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model

import ru.melvilor.dmbonus.zoo.R

enum class PetGender(
    val value: Int,
    val code: String,
) {
    FEMALE(R.string.pets_editor_girl, "female"), MALE(R.string.pets_editor_boy, "male")
}
