/*
 * Lists the two kinds of act.
 */
package ru.melvilor.dmbonus.domain.acts.model

enum class ActType {
    PREPAID,
    REVERSE_PREPAID
}
