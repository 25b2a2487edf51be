/*
 * Lists question kinds; the question model parcels each value by its constant name.
 */
package ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme

enum class QuestionType {
    TEXT, RADIO, CHECKBOX, SCALE_SMILES, SCALE_STARS, SCALE_NPS, OPEN_QUESTION, MATRIX_CHECK, MATRIX_RADIO
}
