/*
 * Holds a product review parsed from JSON, with its answers nested as reviews of the same shape.
 * The author, the date and the rating are getters that work out display values from the raw fields
 * on every access. The author getter returns the author's name. The date getter reformats the raw
 * date through FormatUtils. The rating getter rounds the raw score to a whole number.
 */
package ru.melvilor.dmbonus.model.product

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects

import kotlin.math.ceil
import kotlin.math.floor

import ru.melvilor.dmbonus.utils.FormatUtils

@Keep
data class Review(
    val id: String,
    val title: String,
    val description: String,
    @SerializedName("pros")
    val advantages: String,
    @SerializedName("cons")
    val disadvantages: String,
    @SerializedName("rating")
    private val rawRating: Float,
    @SerializedName("author")
    private val rawAuthor: Author,
    @SerializedName("date")
    private val rawDate: String,
    val answers: List<Review>
) {
    val author: String
        get() = rawAuthor.name

    val date: String
        get() {
            // Stays empty when FormatUtils.parseDate returns null for the raw date.
            var formatted = ""
            val parsed: Date? = FormatUtils.parseDate(rawDate)
            val format: SimpleDateFormat = Objects.requireNonNull(FormatUtils.reviewDateFormat.get())
            if (parsed != null) {
                formatted = format.format(parsed)
            }
            return formatted
        }

    val rating: Int
        get() {
            // Fractions above 0.5 round up, so 3.7 gives 4. Fractions up to 0.5 have 0.5 added,
            // which toInt then drops, so 3.2 and 3.5 both give 3.
            var floor = floor(rawRating.toDouble()).toFloat()
            val floatPart = rawRating - floor
            if (floatPart > 0.5) {
                floor = ceil(rawRating.toDouble()).toFloat()
            } else if (floatPart > 0 && floatPart <= 0.5) {
                floor += 0.5f
            }
            return floor.toInt()
        }
}
