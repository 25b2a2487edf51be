/*
 * Declares only a constructor that holds an ExternalPayFlags instance; no member acts on it.
 */
package ru.melvilor.dmbonus.externalpay.domain

import ru.melvilor.dmbonus.externalpay.data.ExternalPayFlags

class GetExternalPayDataUseCase(private val externalPayRepository: ExternalPayFlags)
