/*
 * Holds no state, so either constructor, with or without an Int, builds an equivalent empty
 * object.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize.mapper

class PrizeMapperFactory {
    constructor()

    constructor(value: Int)
}
