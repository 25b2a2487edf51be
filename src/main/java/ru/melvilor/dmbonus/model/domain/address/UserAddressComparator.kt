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
        // A default address sorts ahead of a non-default one; two defaults compare equal.
        first.defaultItem == true -> if (second.defaultItem == true) 0 else SECOND_IS_LARGER
        second.defaultItem == true -> FIRST_IS_LARGER
        else -> (first.ordinalNumber ?: 0).compareTo(second.ordinalNumber ?: 0)
    }
}
