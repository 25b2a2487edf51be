/*
 * Models the blocks of a services content response as a sealed hierarchy, so a `when` over
 * ServicesContentResponse can cover every block kind without an else branch. Each block wraps its
 * data in its own nested Content type. Every field is nullable, so code that reads a block must
 * handle any field being absent. The shared pinned flag sits in the base class with a null
 * default, and most subclasses override it with a constructor parameter.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

sealed class ServicesContentResponse {

    /**
     * Open so subclasses can override it from their constructors; VerticalDivider, CheckBox and
     * Anchor do not, so their pinned is always null.
     */
    open val pinned: Boolean? = null

    data class VerticalDivider(
        val type: Type,
    ) : ServicesContentResponse() {

        enum class Type {
            BLOCK_DIVIDER,
            SPACE,
        }

        /**
         * Shared instances for the two divider kinds; because VerticalDivider is a data class, a
         * divider built elsewhere with the same type still compares equal to these.
         */
        companion object {
            val blockDivider = VerticalDivider(type = Type.BLOCK_DIVIDER)
            val spaceDivider = VerticalDivider(type = Type.SPACE)
        }
    }

    data class Text(
        override val pinned: Boolean?,
        val style: String?,
        val content: Content?,
    ) : ServicesContentResponse() {

        data class Content(
            val text: String?,
            val icon: String?,
        )
    }

    data class Button(
        override val pinned: Boolean?,
        val content: Content?,
        val style: String?,
    ) : ServicesContentResponse() {

        data class Content(
            val text: String?,
            val url: String?,
            val icon: String?,
            val action: String?,
        )

        /**
         * Known values for style and for content.action; the fields stay plain strings, so a value
         * outside this set is kept as is rather than rejected here.
         */
        companion object {
            const val STYLE_PRIMARY = "primary"
            const val STYLE_SECONDARY = "secondary"
            const val STYLE_TRANSPARENT = "transparent"

            const val ACTION_CLOSE = "close"
        }
    }

    data class Image(
        override val pinned: Boolean?,
        val content: Content?
    ) : ServicesContentResponse() {
        data class Content(
            val src: String?,
            val url: String?,
            val tags: List<String>?,
            val description: String?,
        )
    }

    data class CheckBox(
        val content: Content?
    ) : ServicesContentResponse() {
        data class Content(
            val id: String?,
            val text: String?,
        )
    }

    data class TextCard(
        override val pinned: Boolean?,
        val content: Content?,
        val colorPalette: ColorPalette?,
    ) : ServicesContentResponse() {

        data class Content(
            val title: String?,
            val text: String?,
        )

        data class ColorPalette(
            val text: String?,
            val background: String?,
        )
    }

    data class TextTable(
        override val pinned: Boolean?,
        val content: Content?
    ) : ServicesContentResponse() {
        /**
         * Each inner list is one row of cell strings; nothing here requires rows to have the same
         * length.
         */
        data class Content(
            val rows: List<List<String>>?,
        )
    }

    data class FilterValues(
        override val pinned: Boolean?,
        val content: Content?
    ) : ServicesContentResponse() {
        data class Content(
            val filters: List<Item>?
        )

        data class Item(
            val key: String?,
            val values: List<String>?
        )
    }

    data class FilterPickers(
        override val pinned: Boolean?,
        val content: Content?
    ) : ServicesContentResponse() {
        data class Content(
            val filtersPickers: List<Item>?
        )

        /**
         * items lists the choices, each pairing a text with a value string, and multiple is a
         * nullable flag, so null must be handled apart from false.
         */
        data class Item(
            val key: String?,
            val caption: String?,
            val multiple: Boolean?,
            val items: List<Value>?
        ) {
            data class Value(
                val text: String?,
                val value: String?,
            )
        }
    }

    data class ProductList(
        override val pinned: Boolean?,
        val content: Content?
    ) : ServicesContentResponse() {
        /**
         * The JSON key filters fills items, so renaming this property leaves the wire format
         * unchanged, while changing the annotation breaks reading existing responses.
         */
        data class Content(
            @SerializedName("filters")
            val items: List<Page>?
        )

        /**
         * Maps the JSON key text to title; items keeps its own name and holds plain strings.
         */
        data class Page(
            @SerializedName("text")
            val title: String?,
            @SerializedName("items")
            val items: List<String>?
        )
    }

    data class ProductCard(
        override val pinned: Boolean?,
        val content: Content?
    ) : ServicesContentResponse() {
        data class Content(
            val title: String?,
            val productId: String?
        )
    }

    data class Navigation(
        override val pinned: Boolean?
    ) : ServicesContentResponse()

    data class Anchor(
        val content: Content?
    ) : ServicesContentResponse() {

        data class Content(
            val title: String?,
            val icon: String?,
            val iconSelected: String?
        )
    }
}
