package ru.tinkoff.dolyame.sdk.internal.di.api

/** Gives the SDK's graph access to the activity that hosts it (see ActivityHolder). */
internal interface ActivityProvider
