/*
 * Declares an empty class with no members, state or behaviour.
 */
package ru.melvilor.dmbonus.bonus.presentation.disallow.mapper

class DisallowMapperHolder
