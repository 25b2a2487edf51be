package ru.melvilor.dmbonus.model.reviews3.criteria

/**
 * Each constant's value string repeats its own name exactly.
 */
enum class CriteriaType(val value: String) {
    SINGLE("SINGLE"),
    MULTI("MULTI"),
    TEXT("TEXT")
}
