/*
 * SberPay stands; AppPreferences matches the stored name, falling back to Prod.
 */
package ru.melvilor.dmbonus.preferences

enum class SberPayStand {
    Prod,
    SandBoxWithoutBankApp,
    SandboxRealBankApp
}
