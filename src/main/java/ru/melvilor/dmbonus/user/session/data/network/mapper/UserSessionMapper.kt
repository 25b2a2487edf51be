/*
 * Declares UserSessionMapper, a class with no members or constructor parameters.
 */
package ru.melvilor.dmbonus.user.session.data.network.mapper

class UserSessionMapper
