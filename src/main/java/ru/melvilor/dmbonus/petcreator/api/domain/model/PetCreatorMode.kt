/*
 * Two modes for the pet creator screen: boarding or creating a pet.
 */
package ru.melvilor.dmbonus.petcreator.api.domain.model

enum class PetCreatorMode {
    BOARDING, CREATE
}
