/*
 * Gson-mapped response that adds a phone id and mask to the code, error, message and suggestion it
 * overrides from Response.
 */
package ru.melvilor.dmbonus.domain.legacy.model.bonus.request

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.bonus.Response

data class PhoneIdResponse(
        val phoneId: Long,
        val phoneMask: String,
        override val code: Int,
        @SerializedName("error")
        override val error: Boolean,
        override val message: String,
        override val suggestion: String
) : Response()
