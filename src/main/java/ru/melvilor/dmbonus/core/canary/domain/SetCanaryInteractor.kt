/*
 * Exposes the CanaryRepository that SetCanaryAction uses to reach the API.
 */
package ru.melvilor.dmbonus.core.canary.domain

import ru.melvilor.dmbonus.core.canary.data.CanaryRepository

class SetCanaryInteractor(val canaryRepository: CanaryRepository)
