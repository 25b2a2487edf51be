/*
 * Domain category whose fields are all non-null, nesting child CategoryModel entries into a tree;
 * as a data class it compares by value and supports copy.
 */
package ru.melvilor.dmbonus.domain.categories.model

import ru.melvilor.dmbonus.domain.base.model.PictureModel

data class CategoryModel(
	val id: String,
	val alias: String,
	val url: String,
	val webUrl: String,
	val name: String,
	val title: String,
	val fullName: String,
	val level: Int,
	val productsCount: Long,
	val isExposed: Boolean,
	val isPromo: Boolean,
	val pictures: List<PictureModel>,
	val categories: List<CategoryModel>,
	val site: String,
	val defaultSort: String,
	val defaultSortSecond: String,
	val type: String,
	val experimentName: String,
)
