/*
 * Supplies the category filters after a 300 ms suspend, with the entries and their order fixed in
 * code.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.domain.usecase

import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.goldenfeature.feature.domain.model.CategoryFilter

// возвращает фиксированный список категорий после искусственной задержки
class GetCategoriesUseCase {
    suspend fun loadCategories(): List<CategoryFilter> {
        delay(300)
        // Only the "all" entry gets true as its third argument, and every other category gets
        // false.
        return listOf(
            CategoryFilter("all", "Все", true),
            CategoryFilter("toys", "Игрушки", false),
            CategoryFilter("books", "Книги", false),
            CategoryFilter("clothes", "Одежда", false),
            CategoryFilter("sport", "Спорт", false),
        )
    }
}
