@file:JvmName("UserAddressKt")

package ru.melvilor.dmbonus.model.domain.address

/**
 * Форматированная строка адреса в формате
 * {Город}, {улица}, {номер дома}
 * */
fun UserAddress.toCityStreetHouse() = listOfNotNull(city,
    street,
    house
).joinToString()

/**
 * Форматированная строка адреса в формате
 * {Город}, {улица}, {номер дома}, {этаж}, {кв.}
 * */
fun UserAddress.toCityStreetHouseAppartment() = listOfNotNull(city,
    street,
    house,
    floor,
    apartment
).filter { it.isNotEmpty() }.joinToString()
