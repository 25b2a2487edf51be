/*
 * Lists the four kinds that RequiredAddressDataModel.type can take.
 */
package ru.melvilor.dmbonus.domain.usersapi.favorites.model

enum class RequiredAddressType { USER, COURIER, STORE, POS }
