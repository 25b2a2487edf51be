/*
 * Declares an empty repository class with no members or behavior.
 */
package ru.melvilor.dmbonus.data.bonus

class BonusRepository
