package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response

import kotlinx.serialization.Serializable

/**
 * Этот класс будет являться телом ответа при попытке регистрации заказа.
 *
 * @param link - ссылка для создания покупки
 *
 * */
@Serializable
internal data class RegisterLinkResponse(val link: String)
