/*
 * Lists scheme states; the scheme model parcels each value by its constant name.
 */
package ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme

enum class SchemeStatus {
    DRAFT, ACTIVE, DISABLED
}
