/*
 * Pairs each pet gender with its editor label string resource and lowercase code string.
 */
package ru.melvilor.dmbonus.domain.petprofile.model

import androidx.annotation.StringRes
import ru.melvilor.dmbonus.zoo.R

enum class PetGenderModel(@StringRes val value: Int, val code: String) {
    FEMALE(R.string.pets_editor_girl, "female"),
    MALE(R.string.pets_editor_boy, "male");
}
