package ru.tinkoff.dolyame.sdk.internal.model

import kotlinx.serialization.Serializable

/** The partner's flow, as the logs and analytics name it ([value]). */
@Serializable
internal enum class PartnersFlow(val value: String) {
    Pay("pay")
}
