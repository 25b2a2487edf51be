/*
 * Holds one category node with non-null fields and its child categories.
 */
package ru.melvilor.dmbonus.domain.categories.model

class CategoryData(
	val id: String,
	val alias: String,
	val url: String,
	val title: String,
	val pictureUrl: String,
	val categories: List<CategoryData>,
	val type: String
)
