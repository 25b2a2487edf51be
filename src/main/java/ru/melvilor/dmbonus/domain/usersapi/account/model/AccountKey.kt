/*
 * Shared string key for passing account arguments; its value equals its name.
 */
package ru.melvilor.dmbonus.domain.usersapi.account.model

const val ACCOUNT_ARGUMENT_KEY = "ACCOUNT_ARGUMENT_KEY"
