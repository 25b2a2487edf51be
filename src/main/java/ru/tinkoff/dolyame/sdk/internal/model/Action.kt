package ru.tinkoff.dolyame.sdk.internal.model

import kotlinx.serialization.Serializable

/** The action of a rejection screen's button: [OpenWeb], [OpenDeeplink] or [NoAction] (close the SDK). */
@Serializable
internal sealed class Action

@Serializable
internal object NoAction : Action()
