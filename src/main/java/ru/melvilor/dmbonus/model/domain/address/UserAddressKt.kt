@file:JvmName("UserAddressKt")

package ru.melvilor.dmbonus.model.domain.address

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

/**
 * Форматированная строка адреса в формате
 * {Город}, {улица}, {номер дома}
 * */
fun UserAddressModel.toCityStreetHouse() = listOfNotNull(city,
    street,
    house
).joinToString()

/**
 * Форматированная строка адреса в формате
 * {Город}, {улица}, {номер дома}, {этаж}, {кв.}
 * */
fun UserAddressModel.toCityStreetHouseAppartment() = listOfNotNull(city,
    street,
    house,
    floor,
    apartment
).filter { it.isNotEmpty() }.joinToString()
