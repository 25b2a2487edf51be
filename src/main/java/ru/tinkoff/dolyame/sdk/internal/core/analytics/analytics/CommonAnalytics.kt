package ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics

/** Reports the SDK's own events (opened, closed). */
internal interface CommonAnalytics
