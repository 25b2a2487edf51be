/*
 * Immutable question-and-answer pair used for FAQ text lists.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.model.uitexts

data class FaqItemModel(
    val question: String,
    val answer: String
)
