/*
 * Holds a ConfigsRepository reference and exposes no members of its own.
 */
package ru.melvilor.dmbonus.bonus.domain.usecase

import ru.melvilor.dmbonus.data.configs.ConfigsRepository

class LoyaltyConfigHolder(
    private val configsRepository: ConfigsRepository
)
