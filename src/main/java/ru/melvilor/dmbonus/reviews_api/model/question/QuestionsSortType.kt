/*
 * Question sort orders, each pairing a string value with a string resource for its label.
 */
package ru.melvilor.dmbonus.reviews_api.model.question

import ru.melvilor.dmbonus.zoo.R

enum class QuestionsSortType(val value: String, val valueRes: Int) {
    POPULARITY("popularity", R.string.question_sort_popularity),
    CREATED("created", R.string.question_sort_created),
    WITH_ANSWER("with-answer", R.string.question_sort_with_answer),
    WITHOUT_ANSWER("without-answer", R.string.question_sort_without_answer);

    companion object {
        fun fromValue(value: String): QuestionsSortType {
            // An unmatched value, such as an unknown string, falls back to POPULARITY instead of
            // failing.
            return values().firstOrNull { it.value == value } ?: POPULARITY
        }
    }
}
