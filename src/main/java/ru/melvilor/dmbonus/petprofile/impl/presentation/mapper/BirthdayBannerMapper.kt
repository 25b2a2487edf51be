/*
 * Turns a pet's birthday accrual records into at most one banner state, or null. Each record's
 * three date strings are parsed, and records whose accrual-to-expiration window misses the
 * mapper's creation instant are dropped. The remaining records are folded into the first one,
 * which then carries a combined amount and every pet id. The folded model is classed as before or
 * after the birthday, which picks the banner's id, its colour and whether the title or the caption
 * carries the amount, and the click action gets a PetBirthdayModel built from the same values.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.mapper

import androidx.compose.ui.unit.DpRect
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.melvilor.dmbonus.ext.replaceSpacesWithNbsp
import ru.melvilor.dmbonus.petbirthday.api.nav.model.BirthdayPeriod
import ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayAccrualsModel
import ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayModel
import ru.melvilor.dmbonus.petprofile.impl.presentation.model.PetBirthdayAccrualsNearestModel
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class BirthdayBannerMapper(
    private val resManager: ResourceProvider,
) {


    /**
     * Captured once at construction, so every call compares against the instant this mapper was
     * created, not the moment of the call.
     */
    private val currentDate = Date()
    private val dateFormat: SimpleDateFormat = run {
        // Russian locale if available, otherwise the device default
        val ruLocale = Locale("ru", "RU")
        SimpleDateFormat("yyyy-MM-dd", Locale.getAvailableLocales().firstOrNull { it == ruLocale } ?: Locale.getDefault())
    }

    fun createBirthdayBanner(
        petBirthdayAccrual: List<PetBirthdayAccrualsModel>,
        paddings: DpRect,
        onClickBirthdayBannerItem: (PetBirthdayModel) -> Unit
    ) = petBirthdayAccrual.mapNotNull {
        // A record is dropped if any of its dates comes back null; allAmount starts at 0 and
        // allPetIds empty until reduceToBanner fills them.
        val petBirthday = dateFormat.parse(it.birthday) ?: return@mapNotNull null
        val petAccrual = dateFormat.parse(it.accrualDate) ?: return@mapNotNull null
        val petExpiration = dateFormat.parse(it.expirationDate) ?: return@mapNotNull null
        PetBirthdayAccrualsNearestModel(petBirthday, petAccrual, petExpiration, currentDate, it.amount, 0, emptyList(), it.id)
    }.filter {
        (it.current.compareTo(it.accrual) >= 0) && (it.expiration.compareTo(it.current) >= 0)
    }.reduceToBanner()?.getBirthdayPeriod()?.let { birthdayPeriod ->
        val isAllPetsAmount = birthdayPeriod.second.first
        val amount = birthdayPeriod.second.second
        // Pet ids are deduplicated here, since allPetIds keeps one entry per surviving record.
        val model = PetBirthdayModel(amount, isAllPetsAmount, birthdayPeriod.second.third.distinct(), birthdayPeriod.first)
        val res = ImageValue.Res(R.drawable.ic_art_happybirthday2)
        val clickProvider = BannerSimpleItem.ClickProvider(onClickItem = BirthdayBannerClickAction(onClickBirthdayBannerItem, model))

        when (birthdayPeriod.first) {
            // Before the birthday the amount sits in the title under a fixed caption; after it,
            // the two swap roles.
            BirthdayPeriod.BEFORE -> BannerSimpleItem.State(
                id = "before_birthday_banner_pet_id",
                fill = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.petprofile_pet_birthday_before),
                image = res,
                mode = BannerSimpleItem.Mode.Light(),
                size = BannerSimpleItem.Size.Large(),
                rootPaddings = paddings,
                title = resManager.getFormattedString(
                    if (isAllPetsAmount) ru.melvilor.dmbonus.zoo.R.string.pets_banners_birthday_before_title_all else
                        ru.melvilor.dmbonus.zoo.R.string.pets_banners_birthday_before_title, amount
                ),
                caption = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.pets_banners_birthday_before_subtitle).replaceSpacesWithNbsp(),
                clickProvider = clickProvider
            )

            BirthdayPeriod.AFTER -> BannerSimpleItem.State(
                id = "after_birthday_banner_pet_id",
                fill = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.petprofile_pet_birthday_after),
                image = res,
                mode = BannerSimpleItem.Mode.Light(),
                size = BannerSimpleItem.Size.Large(),
                rootPaddings = paddings,
                title = resManager.getString(
                    if (isAllPetsAmount) ru.melvilor.dmbonus.zoo.R.string.pets_banners_birthday_after_title_all else
                        ru.melvilor.dmbonus.zoo.R.string.pets_banners_birthday_after_title
                ),
                caption = resManager.getFormattedString(ru.melvilor.dmbonus.zoo.R.string.pets_banners_birthday_after_subtitle, amount).replaceSpacesWithNbsp(),
                clickProvider = clickProvider
            )
        }
    }

    /**
     * From accrual up to but not including the birthday is BEFORE, from the birthday through
     * expiration is AFTER, and anything else gives null, so no banner is built. isAllPetsAmount is
     * true only for a non-zero allAmount, so one record, or several whose amounts sum to 0,
     * reports its own amount string.
     */
    private fun PetBirthdayAccrualsNearestModel.getBirthdayPeriod(): Pair<BirthdayPeriod, Triple<Boolean, String, List<String>>>? {
        val isAllPetsAmount = this.allAmount != 0
        val amount = if (isAllPetsAmount) this.allAmount.toString() else amount
        return when {
            accrual <= current && current < birthday -> Pair(
                BirthdayPeriod.BEFORE,
                Triple(isAllPetsAmount, amount, this.allPetIds)
            )

            birthday <= current && expiration >= current -> Pair(
                BirthdayPeriod.AFTER,
                Triple(isAllPetsAmount, amount, this.allPetIds)
            )

            else -> null
        }
    }

    /**
     * Dates, amount and petId come from the first record. allAmount sums the amounts parsed as Int
     * only for two or more records, e.g. "100" and "150" give 250 while a single record gives 0.
     * allPetIds lists every petId in order, and an empty list gives null.
     */
    private fun List<PetBirthdayAccrualsNearestModel>.reduceToBanner(): PetBirthdayAccrualsNearestModel? {
        val allPets: Int = if (this.count() > 1) this.sumOf { it.amount.toInt() } else 0
        val allPetIds: List<String> = this.map { it.petId }
        val pet = this.firstOrNull()
        return pet?.let { PetBirthdayAccrualsNearestModel(pet.birthday, pet.accrual, pet.expiration, pet.current, pet.amount, allPets, allPetIds, pet.petId) }
    }
}
