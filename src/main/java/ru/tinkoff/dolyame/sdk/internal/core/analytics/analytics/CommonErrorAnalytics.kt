package ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics

/** Reports the errors that the SDK's screens show (AnalyticsFacade). */
internal interface CommonErrorAnalytics
