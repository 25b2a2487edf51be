package ru.melvilor.dmbonus.model.favorites

import android.os.Parcelable

import ru.melvilor.dmbonus.model.StartPoint

/**
 * Модель параметров для кнопки избранного
 * @param showButton Показать кнопку или нет
 * @param updateKey Ключ обновления избранного
 * @param resultKey Ключ результата нажатия на кнопку
 */
@kotlinx.parcelize.Parcelize
data class FavoriteBinding(
    val showButton: Boolean = false,
    val updateKey: String? = null,
    val resultKey: String? = null, // dynamic change of isFavorite state
    val startPoint: StartPoint? = null
) : Parcelable
