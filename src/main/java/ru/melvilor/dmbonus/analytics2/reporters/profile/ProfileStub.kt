package ru.melvilor.dmbonus.analytics2.reporters.profile

/**
 * It has no members or behaviour, and its comment marks it as a placeholder.
 */
class ProfileStub {
    // Заглушка для профиля.
}
