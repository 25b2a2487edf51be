/*
 * Orders user addresses so that ones flagged defaultItem come before all others in an ascending
 * sort, and ranks the rest by ordinalNumber.
 */
package ru.melvilor.dmbonus.domain.usersapi.address.model

import ru.melvilor.dmbonus.ext.orZeroInt

object UserAddressComparator : Comparator<UserAddressModel> {

    private const val FIRST_IS_LARGER = 1
    private const val SECOND_IS_LARGER = -1

    override fun compare(first: UserAddressModel, second: UserAddressModel): Int {
        return when {
            // Two defaults tie at 0; a default first item against a non-default returns -1, so it
            // sorts earlier.
            first.defaultItem == true -> return if (second.defaultItem == true) 0 else SECOND_IS_LARGER
            second.defaultItem == true -> return FIRST_IS_LARGER
            first.ordinalNumber != null -> {
                first.ordinalNumber.orZeroInt().compareTo(second.ordinalNumber.orZeroInt())
            }
            else -> {
                // With a null first ordinalNumber, literal 0 is compared to the second's value,
                // e.g. null against 3 gives -1.
                0.compareTo(second.ordinalNumber.orZeroInt())
            }
        }
    }
}
