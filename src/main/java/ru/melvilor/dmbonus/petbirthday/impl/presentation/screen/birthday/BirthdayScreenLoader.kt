/*
 * Prepares the pet-birthday screen for PetBirthdayViewModel. It resets the screen to a loading
 * state, rebuilds the promotion arguments, and builds a styled header and a bottom button. It then
 * fetches pet profiles on the IO dispatcher and starts category loading for each distinct pet
 * type. All state is written straight into the view model's mutable holders, so the loader keeps
 * none of its own. Missing arguments end the run with an error state whose retry action is the
 * view model's fetchData.
 */
package ru.melvilor.dmbonus.petbirthday.impl.presentation.screen.birthday

import android.text.Spanned
import android.text.SpannableString
import android.text.style.TextAppearanceSpan

import androidx.core.text.bold
import androidx.core.text.buildSpannedString

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.petbirthday.api.nav.model.BirthdayPeriod
import ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayModel
import ru.melvilor.dmbonus.petbirthday.api.presentation.model.PetBirthdayStatus
import ru.melvilor.dmbonus.petprofile.api.presentation.ui.holiday.PetsHolidayItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.span.appendSizedLine
import ru.melvilor.dmbonus.zoo.R

internal class BirthdayScreenLoader(private val viewModel: PetBirthdayViewModel) {

    /**
     * Each call starts from a clean slate of stage CANCEL, a progress state and empty items, so a
     * repeated load shows no leftover content.
     */
    suspend fun load() = with(viewModel) {
        stageMutable.value = PetBirthdayStatus.CANCEL
        requestStateMutable.value = RequestState.Progress()
        itemsMutable.value = emptyList()

        // valueOf throws IllegalArgumentException when the stored type names no BirthdayPeriod
        // constant.
        val event = args?.let {
            PetBirthdayModel(
                amount = it.amount,
                isAllAmount = it.isAllAmount,
                petIds = it.petIds,
                birthdayType = BirthdayPeriod.valueOf(it.type)
            )
        }

        if (event == null) {
            stageMutable.value = PetBirthdayStatus.CANCEL
            requestStateMutable.value = RequestState.Error(action = ::fetchData)
            itemsMutable.value = emptyList()
            return@with
        }

        with(holidayMapper) {
            val bonus = event.amount
            val isAllBonus = event.isAllAmount

            // The header exists only when a bonus amount is present, and with an empty amount it
            // is null. The title is one of four strings, chosen by period and by whether the whole
            // amount applies.
            header = if (bonus.isNotEmpty()) {
                val titleRes = when (event.birthdayType) {
                    BirthdayPeriod.AFTER -> if (isAllBonus) R.string.pets_holiday_birthday_after_all else R.string.pets_holiday_birthday_after
                    BirthdayPeriod.BEFORE -> if (isAllBonus) R.string.pets_holiday_birthday_before_all else R.string.pets_holiday_birthday_before
                }

                PetsHolidayItem.State(
                    id = "pets_holiday_item_id",
                    description = resManager.getString(R.string.pets_holiday_terms_of_promotions, bonus),
                    title = buildSpannedString {
                        bold {
                            val titleText = resManager.getString(titleRes)
                            append(SpannableString(titleText).apply {
                                setSpan(TextAppearanceSpan(context, R.style.Bold_160B_BaseDark), 0, titleText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            })
                        }
                        // appendSizedLine(16) puts a sized line break between the title and the
                        // description block.
                        appendSizedLine(16)
                        bold {
                            appendStyledText(resManager.getString(R.string.pets_holiday_birthday_description_path_1))
                            append(" ")
                            val bonusText = resManager.getString(R.string.pets_holiday_birthday_bonus, bonus)
                            // The bonus text gets its own appearance span over its full length, so
                            // it stands apart inside the bold description.
                            append(SpannableString(bonusText).apply {
                                setSpan(TextAppearanceSpan(context, R.style.Bold_125B_NiceNormal), 0, bonusText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            })
                            appendStyledText(". ")
                            appendStyledText(resManager.getString(R.string.pets_holiday_birthday_description_path_2))
                        }
                    },
                    action = ::onClickTermsOfPromotions
                )
            } else {
                null
            }

            // Moves the stage to START before profiles are fetched, and writes only when it is not
            // already START.
            val isNotStartState = stage.stateFlow.value != PetBirthdayStatus.START
            if (isNotStartState) {
                stageMutable.value = PetBirthdayStatus.START
            }

            errorMessageMutable.value = ButtonItem.State(
                id = "holiday_button_id",
                title = resManager.getString(R.string.pets_holiday_birthday_button),
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                kind = ButtonItem.Kind.MAIN,
                padding = DpRectPresets.presetRect004,
                width = ViewDimension.MatchParent,
                onClick = ::navigateToAllHolidays,
                backgroundTintToken = ColorToken.Primary.light4,
            )

            withContext(Dispatchers.IO) {
                updateState(null)

                // Any Throwable other than cancellation is reported and turned into a failure, so
                // errors never escape load.
                val result = try {
                    Result.success(compactPetProfilesUseCase.repository.getPetProfiles())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    exceptionHandler.handleError(e, CallerFinder.findCaller(), false, true)
                    Result.failure(e)
                }

                // On success the error flag is cleared and the profiles are stored on the view
                // model before any category loading begins.
                result.onSuccess { petProfiles ->
                    hasError = false
                    viewModel.petProfiles = petProfiles

                    // coroutineScope returns only after every async loadCategories call finishes;
                    // a failure in any one of them cancels the others and is rethrown from this
                    // scope.
                    coroutineScope {
                        updateState(null)
                        holidayModels.clear()
                        // Pet ids map to pet type codes, ids with no matching profile drop out and
                        // duplicate codes merge. For example, ids 1, 2 and 3 with types A, B and A
                        // start two loads.
                        event.petIds
                            .mapNotNull { petId ->
                                val petTypeCode = petProfiles.find { it.petId == petId }?.petTypeCode
                                petTypeCode
                            }
                            .distinct()
                            .map { async { loadCategories(it) } }
                            .awaitAll()
                    }
                }

                // A failed fetch sets hasError and calls updateState with its default argument
                // rather than null.
                if (result.isFailure) {
                    hasError = true
                    updateState()
                }
            }
        }
    }

}
