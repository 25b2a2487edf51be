/*
 * Converts poll scheme network responses into domain question and answer-option models, and
 * returns null for any item that fails validation instead of throwing. mapQuestion checks the
 * required fields, maps the options, validates the question type against its options, rows and
 * columns, and then maps the rows, columns and navigation rules. One invalid nested option or rule
 * discards the whole question, so callers get null for it.
 */
package ru.melvilor.dmbonus.user.feedback.data.network.mapper

import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.QuestionType
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.RuleMatchMode
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollAnswerOptionModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollNextItemRulesModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollQuestionModel
import ru.melvilor.dmbonus.user.feedback.data.network.model.response.scheme.UserFeedbackPollAnswerOptionResponse
import ru.melvilor.dmbonus.user.feedback.data.network.model.response.scheme.UserFeedbackPollQuestionResponse

class UserFeedbackPollMapper {

    fun mapAnswerOption(response: UserFeedbackPollAnswerOptionResponse): UserFeedbackPollAnswerOptionModel? {
        // An option whose required fields do not pass the check is dropped
        try {
            // checkNotNull throws IllegalStateException at the first null, so a missing id or text
            // makes the method return null.
            listOf(
                response.id,
                response.text
            ).forEach { checkNotNull(it) }
        } catch (e: IllegalStateException) {
            return null
        }
        // id and text are known to be non-null here, so orEmpty only converts the nullable types.
        return response.run {
            UserFeedbackPollAnswerOptionModel(
                id = id.orEmpty(),
                nextPageId = nextPageId,
                text = text.orEmpty(),
                pictureEnabled = pictureEnabled,
                pictureDisabled = pictureDisabled
            )
        }
    }

    fun mapQuestion(response: UserFeedbackPollQuestionResponse): UserFeedbackPollQuestionModel? {
        // A question whose required fields do not pass the check is dropped
        try {
            // Only required, questionId and type are mandatory; title, description and the other
            // fields fall back to empty strings or stay nullable.
            listOf(
                response.required,
                response.questionId,
                response.type
            ).forEach { checkNotNull(it) }
        } catch (e: IllegalStateException) {
            return null
        }
        return response.run {

            // An option that mapAnswerOption rejects becomes null, and the check then drops the
            // whole question, so the filterNotNull afterwards leaves the list unchanged; a missing
            // options list becomes empty.
            val options = options?.map { mapAnswerOption(it) }?.also {
                try {
                    listOf(*it.toTypedArray()).forEach { checkNotNull(it) }
                } catch (e: IllegalStateException) {
                    return null
                }
            }?.filterNotNull() ?: emptyList()

            val type = runCatching {

                // The type string is matched to an enum name ignoring case, for example
                // "scale_stars" becomes SCALE_STARS; an unknown name throws, and runCatching turns
                // that into a failure.
                QuestionType.valueOf(type?.uppercase() ?: "").also {
                    // Star and smile scales need exactly five options, so a scale with four
                    // options fails here.
                    if ((it == QuestionType.SCALE_STARS || it == QuestionType.SCALE_SMILES) && options.size != 5) {
                        throw IllegalStateException()
                    }
                    // Matrix questions need at least one row and one column.
                    if ((it == QuestionType.MATRIX_CHECK || it == QuestionType.MATRIX_RADIO) &&
                        (rows.isNullOrEmpty() || columns.isNullOrEmpty())
                    ) {
                        throw IllegalStateException()
                    }
                }
            }

            // Rows and columns are mapped only after the type passes, with the same all-or-nothing
            // rule as options.
            if (type.isSuccess) {

                val rows = rows?.map { mapAnswerOption(it) }?.also {
                    try {
                        listOf(*it.toTypedArray()).forEach { checkNotNull(it) }
                    } catch (e: IllegalStateException) {
                        return null
                    }
                }?.filterNotNull() ?: emptyList()

                val columns = columns?.map { mapAnswerOption(it) }?.also {
                    try {
                        listOf(*it.toTypedArray()).forEach { checkNotNull(it) }
                    } catch (e: IllegalStateException) {
                        return null
                    }
                }?.filterNotNull() ?: emptyList()


                // required was checked to be non-null, so it is copied as is; visibility defaults
                // to true when the flag is absent.
                UserFeedbackPollQuestionModel(
                    id = questionId.orEmpty(),
                    options = options,
                    title = title.orEmpty(),
                    description = description.orEmpty(),
                    type = type.getOrThrow(),
                    picture = picture,
                    required = required == true,
                    visibleByDefault = isVisibleByDefault != false,
                    text = text,
                    leftTitle = leftTitle,
                    rightTitle = rightTitle,
                    rows = rows,
                    columns = columns,
                    questionRules = questionRules?.map {
                        // Each rule needs mapped next-item rules, a known match mode and a next
                        // question id, or the whole question becomes null; the mapped rule list is
                        // reversed, and a missing next page id becomes empty.
                        UserFeedbackPollNextItemRulesModel(
                            rules = NextItemRuleMapper.mapNextItemRules(it.nextItemsRules)?.reversed()
                                ?: return null,
                            check = runCatching { RuleMatchMode.valueOf(it.check?.uppercase() ?: return null) }
                                .getOrNull() ?: return null,
                            nextPageId = it.nextPageId.orEmpty(),
                            nextQuestionId = it.nextQuestionId ?: return null,
                            questionId = it.questionId,
                            rowId = it.rowId
                        )
                    }
                )
            } else {
                null
            }
        }
    }
}
