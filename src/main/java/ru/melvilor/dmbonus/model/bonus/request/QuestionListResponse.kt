/*
 * Holds a nullable, untyped item list along with the four Response fields, which default to zero,
 * false and empty strings when omitted.
 */
package ru.melvilor.dmbonus.model.bonus.request

import ru.melvilor.dmbonus.domain.legacy.model.bonus.Response

data class QuestionListResponse(
    val items: List<Any>?,
    override val code: Int? = 0,
    override val error: Boolean? = false,
    override val message: String? = "",
    override val suggestion: String? = ""
) : Response()
