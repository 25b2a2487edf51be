/*
 * Declares only a public constructor property that exposes an ExternalPayFlags instance.
 */
package ru.melvilor.dmbonus.externalpay.domain

import ru.melvilor.dmbonus.externalpay.data.ExternalPayFlags

class SetExternalAppLaunchedForBindQuickPayUseCase(val externalPayRepository: ExternalPayFlags)
