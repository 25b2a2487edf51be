package ru.melvilor.dmbonus.authorization.presentation.bonus.enter.mapper

/**
 * Declares no members, constructor parameters or supertypes.
 */
class EmptyMapper
