package ru.tinkoff.dolyame.sdk.internal.di.impl.logger

import ru.tinkoff.dolyame.sdk.internal.data.repository.CredentialsRepository

/** Ties the SDK log to the signed-in user's credentials ([dataProvider]). */
internal class LoggerAdapter(private val dataProvider: CredentialsRepository)
