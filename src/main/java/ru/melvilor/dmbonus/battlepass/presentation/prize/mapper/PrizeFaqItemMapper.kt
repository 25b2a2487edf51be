/*
 * Declares an empty class with no members; PrizeLinkDelegate takes one as a constructor
 * dependency.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize.mapper

class PrizeFaqItemMapper
