/*
 * Holds the CanaryApi that SetCanaryAction reaches through SetCanaryInteractor.
 */
package ru.melvilor.dmbonus.core.canary.data

import ru.melvilor.dmbonus.core.canary.network.CanaryApi

class CanaryRepository(val api: CanaryApi)
