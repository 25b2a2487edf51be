/*
 * Turns a birthday string into a localized age label, and falls back to the given age text when
 * the birthday cannot be parsed. The parser and the current date are created lazily and then
 * cached for the mapper's lifetime.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper

import kotlin.math.ceil
import kotlin.math.floor
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class PetAgeMapper(
    private val resManager: ResourceProvider,
) {
    private val currentDate = lazy(CurrentDateProvider())
    private val birthdayFormat = lazy(BirthdayFormatFactory())

    fun formatAge(birthday: String, age: String): String {
        val ageFromBirthday: Float? = try {
            birthdayFormat.value.parse(birthday)?.let {
                (currentDate.value.time - it.time).toFloat() / 31556951999L
            }
        } catch (e: Throwable) {
            // Any exception while parsing yields null, so the plain age text is returned.
            null
        }
        return ageFromBirthday?.let {
            when {
                // Values below 1, including negative ones from a birthday in the future, use the
                // single before-one-year string.
                it < 1 -> resManager.getString2(R.string.zoo_charity_list_item_age_before_one_year)
                else -> {
                    // Rounds to the nearest whole year; rounding up selects the "before" plurals
                    val (main, before) = if (it - it.toInt() >= 0.5F) {
                        // For example, 2.5 gives 3 with the before plurals, while 2.4 gives 2 with
                        // the after plurals.
                        Pair(ceil(it).toInt(), true)
                    } else {
                        Pair(floor(it).toInt(), false)
                    }
                    resManager.getQuantityString2(
                        if (before) {
                            R.plurals.zoo_charity_list_item_age_before_plurals
                        }
                        else {
                            R.plurals.zoo_charity_list_item_age_after_plurals
                        },
                        main,
                        main
                    )
                }
            }
        } ?: age
    }
}
