/*
 * DefaultResponse fills in the Response base type with a code, an error flag, a message and a
 * suggestion; only the error field has an explicit Gson key name.
 */
package ru.melvilor.dmbonus.network.users.model

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.bonus.Response

data class DefaultResponse(
    override val code: Int,
    @SerializedName("error") override val error: Boolean,
    override val message: String,
    override val suggestion: String
) : Response() {

    companion object {
        /**
         * This is a shared instance with code 0 and error false, and since DefaultResponse is a
         * data class, copy() can build variants from it.
         */
        val DUMMY = DefaultResponse(0, false, "", "")
    }
}
