/*
 * Holds no members, so every instance carries no state.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

class EmptyMapperStub
