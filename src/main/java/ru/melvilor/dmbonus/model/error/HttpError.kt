package ru.melvilor.dmbonus.model.error

import com.google.gson.annotations.SerializedName

/**
 * Базоваясерверная ошибка
 * @param status Код ошибки
 * @param error Тескт ошибки
 * @param reason Описание ошибки
 */
class HttpError(
    val status: String,
    val error: String,
    @SerializedName("message")
    val reason: String
) : Exception(reason)
