/*
 * Fixed set of pet profile fields, each tied to a lowercase string value.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model.field

enum class PetProfileField(val value: String) {
    PHOTO("photo"),
    VACCINATION("vaccination"),
    TYPE("type"),
    BREED("breed"),
    NAME("name"),
    /**
     * The value differs from the name: "birthdate", not "birthday".
     */
    BIRTHDAY("birthdate"),
    GENDER("gender"),
    HOME("home"),
    NEUTER("neuter"),
    FOOD("food"),
    /**
     * The value is "health_features", so comparing against the lowercased name would not match it.
     */
    HEALTH_CONDITIONS("health_features"),
}
