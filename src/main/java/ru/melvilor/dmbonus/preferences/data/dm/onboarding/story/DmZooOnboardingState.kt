package ru.melvilor.dmbonus.preferences.data.dm.onboarding.story

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable with a null default, so DmZooOnboardingState() is a valid empty state
 * and each value must be null-checked.
 */
@Parcelize
data class DmZooOnboardingState(
    val hasMadeOrderInsideZoo: Boolean? = null,
    // Признак того что сторис уже показана
    val isStoryShowed: Boolean? = null,
    // Номер показанной сторис
    val storyId: Long? = null,
    // Счетчик показов зоо-категории
    val categoryZooShowedCount: Int? = null,
    // Идентификатор БШ в Дм
    val bottomSheetDmId: String? = null,
    val dmNoPurchasesInZooCategoryId: String? = null,
    val dmNoPurchasesInZooProductId: String? = null,
    // Время предыдущего закрытия
    val previousClosingTime: Long? = null,
    // Онбординг зоо в каталоге показан (гостю / после авторизации)
    val isShown: Boolean? = null,
    val isAuthOnboardingShown: Boolean? = null,
    // Текст БШ онбординга
    val bottomSheetText: String? = null
): Parcelable
