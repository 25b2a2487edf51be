/*
 * Converts rating-grade letters to enum values and back. Any null or unmatched input becomes
 * OTHER, and OTHER converts back to null.
 */
package ru.melvilor.dmbonus.domain.usersapi.model

enum class RatingGradeModel {
    GRADE_A,
    GRADE_B,
    GRADE_C,
    GRADE_D,
    OTHER;

    companion object {
        fun resolve(grade: String?): RatingGradeModel {
            // Lowercasing makes the match case-insensitive, so "B" and "b" both give GRADE_B.
            return when (grade?.lowercase()) {
                "a" -> GRADE_A
                "b" -> GRADE_B
                "c" -> GRADE_C
                "d" -> GRADE_D
                else -> OTHER
            }
        }

        fun RatingGradeModel.getTextRatingGrade(): String? {
            return when (this) {
                GRADE_A -> "a"
                GRADE_B -> "b"
                GRADE_C -> "c"
                GRADE_D -> "d"
                OTHER -> null
            }
        }
    }
}
