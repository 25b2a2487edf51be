/*
 * Generic API reply holding only the status fields that Response requires, plus a blank
 * placeholder instance.
 */
package ru.melvilor.dmbonus.network.bonus.response

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.model.bonus.Response

data class DefaultResponse(
    override val code: Int,
    @SerializedName("error")
    override val error: Boolean,
    override val message: String,
    override val suggestion: String
) : Response() {
    companion object {
        /**
         * Zero code, no error and empty texts.
         */
        val DUMMY = DefaultResponse(0, false, "", "")
    }
}
