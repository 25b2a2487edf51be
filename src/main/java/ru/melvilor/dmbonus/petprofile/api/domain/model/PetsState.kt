/*
 * Closed set of outcomes: updated or loaded pet lists, or suggested pet types.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model

sealed class PetsState {
    class Updated(val pets: List<PetConstructorModel>) : PetsState()
    class Loaded(val pets: List<PetConstructorModel>) : PetsState()
    class Suggested(val items: List<PetType>) : PetsState()
}
