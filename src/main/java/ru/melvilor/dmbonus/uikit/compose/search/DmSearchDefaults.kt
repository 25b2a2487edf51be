/*
 * Holds a name and version string plus a sealed Kind hierarchy of four data classes, each carrying
 * the fields one variant needs.
 */
package ru.melvilor.dmbonus.uikit.compose.search

import androidx.compose.ui.text.TextStyle
import ru.melvilor.dmbonus.uikit.ImageValue

internal object DmSearchDefaults {

	const val COMPONENT_NAME = "DmSearch"

	const val VERSION = "1.2"

	/**
	 * Because Kind is sealed, a when over it can be exhaustive without an else branch.
	 */
	sealed class Kind {

		data class Address(
			val caption: String? = null,
			val titleStyle: TextStyle? = null,
			val captionStyle: TextStyle? = null
		) : Kind()

		data class Category(
			val image: ImageValue,
			val caption: String? = null,
			val titleStyle: TextStyle? = null,
			val captionStyle: TextStyle? = null
		) : Kind()

		/**
		 * Product alone has no caption or style fields, and both prices are required.
		 */
		data class Product(
			val image: ImageValue,
			val normalPrice: String,
			val discountPrice: String
		) : Kind()

		data class Suggest(
			val image: ImageValue,
			val caption: String? = null,
			val titleStyle: TextStyle? = null,
			val captionStyle: TextStyle? = null
		) : Kind()

	}
}
