/*
 * Lists a fixed set of receiving store types as enum constants.
 */
package ru.melvilor.dmbonus.domain.usersapi.favorites.model

enum class ReceivingStoreType {
    DM, CARRIAGE, ZOO, MINI, POS, ESHE, POSTAMAT
}
