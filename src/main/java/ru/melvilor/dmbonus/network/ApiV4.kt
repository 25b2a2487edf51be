/*
 * Dagger qualifier that tells the API v4 Retrofit binding apart.
 */
package ru.melvilor.dmbonus.network

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApiV4
