package ru.melvilor.dmbonus.network.users.model.auth.call.response

import com.google.gson.annotations.SerializedName

/**
 * Keys must match exactly, including the snake_case "user_found" beside camelCase
 * "cartMergeResult".
 */
class AuthStatusCallResponse(
    // Телефон
    @SerializedName("phone")
    val phone: String?,
    // Корректный ли звонок
    @SerializedName("correct")
    val isCorrectCall: Boolean?,
    // Существует ли такой пользователь
    @SerializedName("user_found")
    val isUserFound: Boolean?,
    // Результат слияния корзины
    @SerializedName("cartMergeResult")
    val cartMergeResult: String?
)
