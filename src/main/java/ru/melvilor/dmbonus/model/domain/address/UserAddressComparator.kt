package ru.melvilor.dmbonus.model.domain.address

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

/**
 * Сортировка сохраненных пользователем адресов для приоритетного отображения первыми в списке
 * */
object UserAddressComparator : Comparator<UserAddressModel> {

    private const val FIRST_IS_LARGER = 1
    private const val SECOND_IS_LARGER = -1

    // адрес по умолчанию в начало списка, иначе по ordinalNumber
    override fun compare(first: UserAddressModel, second: UserAddressModel): Int = when {
        // Checked before the second address, so a default first address sorts ahead even when both
        // are defaults.
        first.defaultItem == true -> SECOND_IS_LARGER
        second.defaultItem == true -> FIRST_IS_LARGER
        else -> first.ordinalNumber ?: (0 - (second.ordinalNumber ?: 0))
    }
}
