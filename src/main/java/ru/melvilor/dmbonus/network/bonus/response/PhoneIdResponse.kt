/*
 * Reply carrying a phone id and phone mask alongside the status fields that Response requires.
 */
package ru.melvilor.dmbonus.network.bonus.response

import com.google.gson.annotations.SerializedName

import ru.melvilor.dmbonus.model.bonus.Response

data class PhoneIdResponse(
    val phoneId: Long,
    val phoneMask: String,
    override val code: Int,
    @SerializedName("error")
    override val error: Boolean,
    override val message: String,
    override val suggestion: String
) : Response()
