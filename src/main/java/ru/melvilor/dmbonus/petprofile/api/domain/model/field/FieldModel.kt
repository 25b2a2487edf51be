/*
 * One profile field: id, name, PetProfileField code and a required flag.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model.field

data class FieldModel(
    val id: String,
    val name: String,
    val code: PetProfileField,
    val isRequired: Boolean,
)
