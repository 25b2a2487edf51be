package ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics

/** The analytics a screen reports its events to. */
internal interface Analytics
