package ru.melvilor.dmbonus.model.category

/**
 * Данные категории
 */
class CategoryData(

        /**
         * Идентификатор категории
         */
        val id: String,

        /**
         * Псевдоним категории
         */
        val alias: String,

        /**
         * Урл категории
         */
        val url: String,

        /**
         * Название категории
         */
        val title: String,

        /**
         * Урл картинки
         */
        val pictureUrl: String,

        /**
         * Список категорий или подкатегорий
         */
        val categories: List<CategoryData>,

        /**
         * Тип категории
         */
        val type: String

)
