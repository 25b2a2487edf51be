/*
 * A pet food option; the editor adds or removes it from a pet's food list by equality.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model.food

data class PetFood(
    val id: String,
    val name: String,
    val code: String,
)
