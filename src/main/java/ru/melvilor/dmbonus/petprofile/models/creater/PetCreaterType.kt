package ru.melvilor.dmbonus.petprofile.models.creater

/** Why the pet creator opens: to add a pet, or as a step of the onboarding. */
enum class PetCreaterType {
    CREATE,
    BOARDING
}
