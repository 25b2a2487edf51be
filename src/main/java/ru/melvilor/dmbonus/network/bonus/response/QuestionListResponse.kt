/*
 * Wraps a list of Question items together with the code, error, message and suggestion fields it
 * overrides from Response.
 */
package ru.melvilor.dmbonus.network.bonus.response

import ru.melvilor.dmbonus.model.bonus.Question
import ru.melvilor.dmbonus.model.bonus.Response

/**
 * All four overridden fields are nullable and have defaults, so callers can build an instance from
 * items alone.
 */
data class QuestionListResponse(val items: List<Question>,
                                override val code: Int? = 0,
                                override val error: Boolean? = false,
                                override val message: String? = "",
                                override val suggestion: String? = ""): Response()
