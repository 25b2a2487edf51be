/*
 * Builds a ServicesJournalArticlePageResponse from a page JSON by hand. deserialize reads the
 * "page" object and its scalar fields through the lenient tryAs helpers. It sends the
 * "headerBlocks" and "contentBlocks" arrays through deserializeContents, which picks a
 * ServicesContentResponse subtype from each block's "type" string. Nested content, settings and
 * the icon map are handed to the class's own Gson instance. A bad scalar field becomes null, while
 * one bad block nulls only the list that holds it, so the rest of the page still loads.
 */
package ru.melvilor.dmbonus.servicesjournal.network.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesContentResponse
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesJournalArticlePagePageResponse
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesJournalArticlePageResourcesResponse
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesJournalArticlePageResponse
import ru.melvilor.dmbonus.servicesjournal.network.model.ServicesJournalArticlePageSettingsResponse
import java.lang.reflect.Type

class ServicesJournalArticlePageResponseDeserializer : JsonDeserializer<ServicesJournalArticlePageResponse> {

    /**
     * Wire strings for a block's "type" field; only value is compared, and "filtersPickers" and
     * "filters" are distinct types mapped to different subtypes.
     */
    enum class ContentType(val value: String) {
        TEXT("text"),
        TEXT_CARD("textCard"),
        TEXT_TABLE("textTable"),
        SEPARATOR("separator"),
        SPACE("space"),
        ANCHOR("anchor"),
        IMAGE("image"),
        CHECK_BOX("checkbox"),
        BUTTON("button"),
        NAVIGATION("navigation"),
        FILTER_PICKERS("filtersPickers"),
        FILTER_VALUES("filters"),
        PRODUCT_CARD("productCard"),
        PRODUCT_LIST("productsList")
    }

    /**
     * A plain Gson with no custom adapters, so nested content classes are parsed by default
     * reflection and never come back into this deserializer.
     */
    private val gson = Gson()

    /**
     * A null element throws, and context and typeOfT are not used; the root must be a JSON object
     * holding a "page" object.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ServicesJournalArticlePageResponse {
        if (json == null) {
            throw JsonParseException("json object is null")
        }
        val pageJson = json.asJsonObject.getAsJsonObject("page")
        // A missing or unparsable id becomes null instead of failing the page, e.g. "productId":
        // "12" gives 12 and "productId": {} gives null.
        val productId = tryAsLong(pageJson["productId"])
        val parentId = tryAsLong(pageJson["parentId"])
        val id = tryAsLong(pageJson["id"])
        val title = tryAsString(pageJson["title"])
        val icon = tryAsString(pageJson["icon"])

        // Header and content blocks are parsed independently, so a failure in one list leaves the
        // other intact.
        val headerContents = deserializeContents(pageJson, "headerBlocks")

        val contentBlocks = deserializeContents(pageJson, "contentBlocks")

        // The safe calls make a missing "resources" or "icons" object yield null icons rather than
        // an error.
        val iconsJson = json.asJsonObject.getAsJsonObject("resources")?.getAsJsonObject("icons")
        @Suppress("UNCHECKED_CAST")
        val icons = if (iconsJson != null) {
            // Gson fills a raw Map and the cast is not checked per entry, so values keep whatever
            // types Gson produced for them.
            gson.fromJson(iconsJson, Map::class.java) as Map<String, String>
        } else null

        // A missing "settings" key gives a null element, and Gson returns null settings for it.
        val jsonSettings = pageJson.get("settings")
        val settings = gson.fromJson(jsonSettings, ServicesJournalArticlePageSettingsResponse::class.java)

        // The resources wrapper is always built, even when icons is null.
        return ServicesJournalArticlePageResponse(
            ServicesJournalArticlePagePageResponse(
                productId,
                parentId,
                id,
                title,
                icon,
                headerContents,
                ServicesJournalArticlePageResourcesResponse(
                    icons
                ),
                contentBlocks,
                settings
            )
        )
    }

    /**
     * Returns the parsed blocks in array order, an empty list for an empty array, or null if
     * anything throws. Block types not listed in ContentType are skipped silently.
     */
    private fun deserializeContents(pageJson: JsonObject, contentFieldName: String): List<ServicesContentResponse>? {
        return try {
            val contents = mutableListOf<ServicesContentResponse>()
            // A missing field makes asJsonArray throw, which the catch turns into a null list, not
            // an empty one.
            val contentBlocksJson = pageJson[contentFieldName].asJsonArray
            for (contentBlock in contentBlocksJson) {
                val contentBlockJson = contentBlock.asJsonObject
                // "type" is required, and a block without it fails the whole list.
                val contentType = contentBlockJson["type"].asString
                // "pinned" is optional and lenient, and is passed on only to the subtypes that
                // take it.
                val pinned = tryAsBoolean(contentBlockJson["pinned"])
                // "content" is optional, but if it is present and is not an object, including an
                // explicit JSON null, asJsonObject throws and the whole list becomes null.
                val jsonContent = contentBlockJson["content"]?.asJsonObject
                // Matching is exact and case-sensitive, so "Text" matches no branch and the block
                // is dropped.
                if (contentType == ContentType.TEXT.value) {
                    // Only text and button blocks read a "style" string.
                    val style = tryAsString(contentBlockJson["style"])
                    val content = jsonContent?.let {
                        gson.fromJson(it, ServicesContentResponse.Text.Content::class.java)
                    }
                    contents.add(
                        ServicesContentResponse.Text(
                            pinned,
                            style,
                            content
                        )
                    )
                } else if (contentType == ContentType.TEXT_CARD.value) {
                    val content = jsonContent?.let {
                        gson.fromJson(it, ServicesContentResponse.TextCard.Content::class.java)
                    }
                    // Only text cards carry a "colorPalette" object, read from the block itself
                    // rather than from its content.
                    val colorPaletteJson = contentBlockJson["colorPalette"]?.asJsonObject
                    val colorPalette = colorPaletteJson?.let {
                        gson.fromJson(it, ServicesContentResponse.TextCard.ColorPalette::class.java)
                    }
                    contents.add(
                        ServicesContentResponse.TextCard(
                            pinned,
                            content,
                            colorPalette
                        )
                    )
                } else if (contentType == ContentType.TEXT_TABLE.value) {
                    val content = jsonContent?.let {
                        gson.fromJson(it, ServicesContentResponse.TextTable.Content::class.java)
                    }
                    contents.add(
                        ServicesContentResponse.TextTable(
                            pinned,
                            content
                        )
                    )
                } else if (contentType == ContentType.SEPARATOR.value) {
                    // Separator and space blocks ignore content and pinned and add predefined
                    // VerticalDivider values.
                    contents.add(ServicesContentResponse.VerticalDivider.blockDivider)
                } else if (contentType == ContentType.SPACE.value) {
                    contents.add(ServicesContentResponse.VerticalDivider.spaceDivider)
                } else if (contentType == ContentType.ANCHOR.value) {
                    // Anchor and checkbox blocks keep only their content and drop pinned.
                    val content = jsonContent?.let {
                        gson.fromJson(it, ServicesContentResponse.Anchor.Content::class.java)
                    }
                    contents.add(
                        ServicesContentResponse.Anchor(content)
                    )
                } else if (contentType == ContentType.IMAGE.value) {
                    val content = jsonContent?.let {
                        gson.fromJson(it, ServicesContentResponse.Image.Content::class.java)
                    }
                    contents.add(
                        ServicesContentResponse.Image(
                            pinned,
                            content
                        )
                    )
                } else if (contentType == ContentType.CHECK_BOX.value) {
                    val content = jsonContent?.let {
                        gson.fromJson(it, ServicesContentResponse.CheckBox.Content::class.java)
                    }
                    contents.add(
                        ServicesContentResponse.CheckBox(content)
                    )
                } else if (contentType == ContentType.BUTTON.value) {
                    val style = tryAsString(contentBlockJson["style"])
                    val content = jsonContent?.let {
                        gson.fromJson(it, ServicesContentResponse.Button.Content::class.java)
                    }
                    contents.add(
                        ServicesContentResponse.Button(
                            pinned,
                            content,
                            style
                        )
                    )
                } else if (contentType == ContentType.NAVIGATION.value) {
                    // Navigation blocks carry only pinned, and any content is ignored.
                    contents.add(
                        ServicesContentResponse.Navigation(
                            pinned
                        )
                    )
                } else if (contentType == ContentType.FILTER_PICKERS.value) {
                    val content = jsonContent?.let {
                        gson.fromJson(it, ServicesContentResponse.FilterPickers.Content::class.java)
                    }
                    contents.add(
                        ServicesContentResponse.FilterPickers(
                            pinned,
                            content
                        )
                    )
                } else if (contentType == ContentType.FILTER_VALUES.value) {
                    val content = jsonContent?.let {
                        gson.fromJson(it, ServicesContentResponse.FilterValues.Content::class.java)
                    }
                    contents.add(
                        ServicesContentResponse.FilterValues(
                            pinned,
                            content
                        )
                    )
                } else if (contentType == ContentType.PRODUCT_CARD.value) {
                    val content = jsonContent?.let {
                        gson.fromJson(it, ServicesContentResponse.ProductCard.Content::class.java)
                    }
                    contents.add(
                        ServicesContentResponse.ProductCard(
                            pinned,
                            content
                        )
                    )
                } else if (contentType == ContentType.PRODUCT_LIST.value) {
                    val content = jsonContent?.let {
                        gson.fromJson(it, ServicesContentResponse.ProductList.Content::class.java)
                    }
                    contents.add(
                        ServicesContentResponse.ProductList(
                            pinned,
                            content
                        )
                    )
                }
            }
            contents
        } catch (e: Exception) {
            // The trace is printed and the failure is swallowed, so callers see null for the whole
            // list.
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns null for a missing element or one Gson cannot read as a boolean, e.g. JsonNull or an
     * object. A string primitive is parsed, so "true" gives true and "yes" gives false.
     */
    private fun tryAsBoolean(jsonElement: JsonElement?): Boolean? {
        return try {
            jsonElement?.asBoolean
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns null for a missing element or a non-numeric one; a numeric string such as "12" still
     * parses to 12.
     */
    private fun tryAsLong(jsonElement: JsonElement?): Long? {
        return try {
            jsonElement?.asLong
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Numbers and booleans come back as text, e.g. 5 gives "5", while objects and JsonNull make
     * Gson throw and yield null.
     */
    private fun tryAsString(jsonElement: JsonElement?): String? {
        return try {
            jsonElement?.asString
        } catch (e: Exception) {
            null
        }
    }
}
