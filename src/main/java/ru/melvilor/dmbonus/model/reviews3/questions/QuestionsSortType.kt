/*
 * Pairs each sort order's wire string with a string resource for its display label.
 */
package ru.melvilor.dmbonus.model.reviews3.questions

import ru.melvilor.dmbonus.zoo.R

enum class QuestionsSortType(val value: String, @androidx.annotation.StringRes val valueRes: Int) {
    POPULARITY("popularity", R.string.question_sort_popularity),
    CREATED("created", R.string.question_sort_created),
    WITH_ANSWER("with-answer", R.string.question_sort_with_answer),
    WITHOUT_ANSWER("without-answer", R.string.question_sort_without_answer);

    companion object {
        /**
         * Matches case-sensitively on the wire string, never on the name; an input such as
         * "with_answer" finds nothing.
         */
        fun fromValue(value: String): QuestionsSortType {
            values().forEach {
                if (it.value == value) return it
            }
            // Any unmatched input falls back to POPULARITY instead of failing.
            return POPULARITY
        }
    }
}
