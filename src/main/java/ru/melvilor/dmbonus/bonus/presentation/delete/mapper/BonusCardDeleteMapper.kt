/*
 * Declares an empty class with no constructor parameters, properties or methods.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete.mapper

class BonusCardDeleteMapper
