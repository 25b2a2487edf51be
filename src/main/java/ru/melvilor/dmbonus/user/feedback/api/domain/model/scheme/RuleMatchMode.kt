/*
 * Declares two match modes, ANY and ALL, with no behavior attached.
 */
package ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme

enum class RuleMatchMode {
    ANY, ALL
}
