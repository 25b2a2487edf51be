package ru.melvilor.dmbonus.analytics2api.reporters.boosting

enum class BoostingType(val type: String) {
    BOOSTING("Бустинг"),
    STENCILS("Трафареты");

    companion object {
        // Stencils take precedence over boosting when both flags are set
        fun fromFlags(
            stencilsFlag: Boolean?,
            boostingFlag: Boolean?
        ): BoostingType? {
            // when (true) compares each nullable flag with true, so a null flag counts as unset.
            // If both flags are null or false, the result is null.
            return when (true) {
                stencilsFlag -> STENCILS
                boostingFlag -> BOOSTING
                else -> null
            }
        }
    }
}
