package ru.melvilor.dmbonus.network.users.model.auth

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields reflectively, so status can still be null when the key is absent.
 */
data class AuthByPhoneResponse(
    // Статус подтверждения телефона
    @SerializedName("status")
    val status: String,
    // Подсказки бонусных карт
    @SerializedName("suggest")
    val bonusCardSuggests: List<String>?,
    // Результат слияния корзины
    @SerializedName("cartMergeResult")
    val cartMergeResult: String?
)
