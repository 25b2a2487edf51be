/*
 * Lists three criterion kinds, each carrying an identical string in value.
 */
package ru.melvilor.dmbonus.reviews_api.model.criteria

enum class CriteriaType(val value: String) {
   SINGLE("SINGLE"),
   MULTI("MULTI"),
   TEXT("TEXT")
}
