package ru.melvilor.dmbonus.servicesjournal.mapper

import ru.melvilor.dmbonus.servicesjournal.presentation.article.article.CheckBoxStateHandler
import ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ContentButtonHandler
import ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ContentImageHandler
import ru.melvilor.dmbonus.servicesjournal.presentation.article.article.FilterSubmitHandler

/**
 * Groups the click handlers into one value; as a data class, two instances are equal only when all
 * five handlers are equal.
 */
data class ServicesJournalClickListener(
    val onCheckBoxClick: CheckBoxStateHandler,
    val onButtonClick: ContentButtonHandler,
    val onFilterItemClick: FilterSubmitHandler,
    val onImageItemClick: ContentImageHandler,
    val productClickListener: ServicesJournalProductClickListener,
)
