/*
 * Models a poll question as a sealed hierarchy with one subclass per question kind, each of which
 * can be passed through Android Parcels. Gson reaches a concrete subclass through Deserializer,
 * which reads the JSON "type" string and hands the same element back to the context together with
 * the matching subclass. Every subclass writes its fields to a Parcel in a fixed order, and its
 * CREATOR reads them back in that same order, so the two sides must always change together.
 * Nullable numbers and lists carry a leading 1/0 presence marker, and each subclass's
 * single-constant TypeDto enum is stored by its constant name.
 */
package com.vk.api.generated.uxpolls.dto

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

/**
 * Question for poll
 *
 * @param id - id of question
 * @param statement - question
 * @param type - question type
 * @param variants - answer variants
 * @param gradeMin - minimum grade used in question
 * @param gradeMinDescription - comment for minimum grade
 * @param gradeMax - maximum grade used in question
 * @param gradeMaxDescription - comment for maximum grade
 * @param openAnswerPlaceholder - placeholder for open question
 * @param ratingMax - rating_max in case of star_rating
 */
sealed class UxpollsQuestionDto : Parcelable {
    /**
     * Picks the concrete subclass from the JSON "type" string, so Gson can build the sealed base
     * type, which it cannot construct by reflection.
     */
    class Deserializer : JsonDeserializer<UxpollsQuestionDto> {
        override fun deserialize(
            json: JsonElement,
            type: Type,
            context: JsonDeserializationContext
        ): UxpollsQuestionDto {
            // The element must be a JSON object; otherwise getAsJsonObject throws
            // IllegalStateException. A missing "type" key makes getAsJsonPrimitive return null,
            // and reading asString from that null fails with a NullPointerException.
            val questionType = json.getAsJsonObject().getAsJsonPrimitive("type").asString
            // Each branch passes the unchanged element on with a concrete class, so the "type"
            // field is parsed again into that subclass's TypeDto. Matching is exact and
            // case-sensitive; an unknown value such as "slider" throws IllegalStateException with
            // the message "no mapping for the type:slider".
            return when (questionType) {
                "star_rating" -> context.deserialize(
                    json,
                    UxpollsQuestionTypeStarRatingDto::class.java
                )
                "grade" -> context.deserialize(
                    json,
                    UxpollsQuestionTypeGradeDto::class.java
                )
                "selection" -> context.deserialize(
                    json,
                    UxpollsQuestionTypeSelectionDto::class.java
                )
                "open" -> context.deserialize(
                    json,
                    UxpollsQuestionTypeOpenDto::class.java
                )
                "checkboxes" -> context.deserialize(
                    json,
                    UxpollsQuestionTypeCheckboxesDto::class.java
                )
                "faces_rating" -> context.deserialize(
                    json,
                    UxpollsQuestionTypeFacesRatingDto::class.java
                )
                else -> throw IllegalStateException(
                    "no mapping for the type:" + questionType
                )
            }
        }
    }

    /**
     * Star-rating question, whose only optional field is ratingMax. All properties are private, so
     * outside code sees their values only through the data-class members such as equals and
     * toString.
     */
    data class UxpollsQuestionTypeStarRatingDto(
        @SerializedName("id")
        private val id: Int,
        @SerializedName("statement")
        private val statement: String,
        @SerializedName("type")
        private val type: TypeDto,
        @SerializedName("rating_max")
        private val ratingMax: Int?,
    ) : UxpollsQuestionDto() {
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("star_rating")
            STAR_RATING("star_rating");

            override fun writeToParcel(out: Parcel, flags: Int) {
                // Writes the enum's name, STAR_RATING, not value; createFromParcel depends on this
                // because it resolves the string with valueOf.
                out.writeString(name)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<TypeDto> {
                override fun createFromParcel(parcel: Parcel): TypeDto {
                    // valueOf throws IllegalArgumentException for a string that is not a constant
                    // name, and the !! throws if the parcel holds null at this position.
                    return TypeDto.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<TypeDto?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Parcel layout is id, statement, type name, then the presence flag for ratingMax. For
         * example, ratingMax = 5 adds the ints 1 and 5, while null adds only 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(statement)
            type.writeToParcel(out, flags)
            // let returns the Unit from writeInt, which is never null, so the run branch executes
            // only when ratingMax itself is null.
            ratingMax?.let{
                out.writeInt(1)
                out.writeInt(it)
            }?:run{
                out.writeInt(0)
            }
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UxpollsQuestionTypeStarRatingDto> {
            override fun createFromParcel(parcel: Parcel): UxpollsQuestionTypeStarRatingDto {
                // Kotlin evaluates named arguments in the order they are written, so the reads
                // below consume the parcel in exactly the order writeToParcel produced. statement
                // uses !!, so a null string at that position throws.
                return UxpollsQuestionTypeStarRatingDto(
                    id = parcel.readInt(),
                    statement = parcel.readString()!!,
                    type = TypeDto.createFromParcel(parcel),
                    ratingMax = if(parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<UxpollsQuestionTypeStarRatingDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Grade question in which both scale ends and their descriptions are optional, each
     * independently of the others.
     */
    data class UxpollsQuestionTypeGradeDto(
        @SerializedName("id")
        private val id: Int,
        @SerializedName("statement")
        private val statement: String,
        @SerializedName("type")
        private val type: TypeDto,
        @SerializedName("grade_min")
        private val gradeMin: Int?,
        @SerializedName("grade_min_description")
        private val gradeMinDescription: String?,
        @SerializedName("grade_max")
        private val gradeMax: Int?,
        @SerializedName("grade_max_description")
        private val gradeMaxDescription: String?,
    ) : UxpollsQuestionDto() {
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("grade")
            GRADE("grade");

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(name)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<TypeDto> {
                override fun createFromParcel(parcel: Parcel): TypeDto {
                    return TypeDto.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<TypeDto?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Parcel layout is id, statement, type, gradeMin flag and value, gradeMinDescription,
         * gradeMax flag and value, gradeMaxDescription. For example, gradeMin = 1 with gradeMax =
         * null writes 1, 1, the min description, 0, and then the max description.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(statement)
            type.writeToParcel(out, flags)
            gradeMin?.let{
                out.writeInt(1)
                out.writeInt(it)
            }?:run{
                out.writeInt(0)
            }
            // Nullable strings go straight to writeString, which records null itself, so they need
            // no separate presence flag.
            out.writeString(gradeMinDescription)
            gradeMax?.let{
                out.writeInt(1)
                out.writeInt(it)
            }?:run{
                out.writeInt(0)
            }
            out.writeString(gradeMaxDescription)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UxpollsQuestionTypeGradeDto> {
            override fun createFromParcel(parcel: Parcel): UxpollsQuestionTypeGradeDto {
                // Reads mirror the write order; each grade's flag is read just before its optional
                // value, and each description comes right after its grade.
                return UxpollsQuestionTypeGradeDto(
                    id = parcel.readInt(),
                    statement = parcel.readString()!!,
                    type = TypeDto.createFromParcel(parcel),
                    gradeMin = if(parcel.readInt() == 0) null else parcel.readInt(),
                    gradeMinDescription = parcel.readString(),
                    gradeMax = if(parcel.readInt() == 0) null else parcel.readInt(),
                    gradeMaxDescription = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<UxpollsQuestionTypeGradeDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Selection question with an optional list of answer variants.
     */
    data class UxpollsQuestionTypeSelectionDto(
        @SerializedName("id")
        private val id: Int,
        @SerializedName("statement")
        private val statement: String,
        @SerializedName("type")
        private val type: TypeDto,
        @SerializedName("variants")
        private val variants: List<UxpollsQuestionVariantDto>?,
    ) : UxpollsQuestionDto() {
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("selection")
            SELECTION("selection");

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(name)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<TypeDto> {
                override fun createFromParcel(parcel: Parcel): TypeDto {
                    return TypeDto.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<TypeDto?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(statement)
            type.writeToParcel(out, flags)
            // A present list writes flag 1, its size, and then each variant in list order. An
            // empty list therefore writes 1 and 0, which stays distinct from a null list, written
            // as a single 0. For example, two variants write 1, 2, and then each variant's own
            // fields.
            variants?.let{
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(out, flags)
                }
            }?:run{
                out.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UxpollsQuestionTypeSelectionDto> {
            override fun createFromParcel(parcel: Parcel): UxpollsQuestionTypeSelectionDto {
                return UxpollsQuestionTypeSelectionDto(
                    id = parcel.readInt(),
                    statement = parcel.readString()!!,
                    type = TypeDto.createFromParcel(parcel),
                    variants = if(parcel.readInt() == 0) null else {
                        // The size is read only after a nonzero flag, and it presizes the
                        // ArrayList that repeat then fills.
                        val size = parcel.readInt()
                        ArrayList<UxpollsQuestionVariantDto>(size).apply{
                            repeat(size) {
                                // Each variant reads its own fields through its CREATOR, so the
                                // variant class must keep its own write and read order in step for
                                // the following items to line up.
                                add(UxpollsQuestionVariantDto.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<UxpollsQuestionTypeSelectionDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Open-answer question whose only optional field is the placeholder text.
     */
    data class UxpollsQuestionTypeOpenDto(
        @SerializedName("id")
        private val id: Int,
        @SerializedName("statement")
        private val statement: String,
        @SerializedName("type")
        private val type: TypeDto,
        @SerializedName("open_answer_placeholder")
        private val openAnswerPlaceholder: String?,
    ) : UxpollsQuestionDto() {
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("open")
            OPEN("open");

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(name)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<TypeDto> {
                override fun createFromParcel(parcel: Parcel): TypeDto {
                    return TypeDto.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<TypeDto?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(statement)
            type.writeToParcel(out, flags)
            // The placeholder is written as a plain nullable string, so null survives the round
            // trip without a flag.
            out.writeString(openAnswerPlaceholder)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UxpollsQuestionTypeOpenDto> {
            override fun createFromParcel(parcel: Parcel): UxpollsQuestionTypeOpenDto {
                // Reads id, statement, type, and placeholder in write order; readString may return
                // null for the placeholder.
                return UxpollsQuestionTypeOpenDto(
                    id = parcel.readInt(),
                    statement = parcel.readString()!!,
                    type = TypeDto.createFromParcel(parcel),
                    openAnswerPlaceholder = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<UxpollsQuestionTypeOpenDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Checkbox question with the same fields and the same parcel layout as the selection question;
     * only the TypeDto constant differs.
     */
    data class UxpollsQuestionTypeCheckboxesDto(
        @SerializedName("id")
        private val id: Int,
        @SerializedName("statement")
        private val statement: String,
        @SerializedName("type")
        private val type: TypeDto,
        @SerializedName("variants")
        private val variants: List<UxpollsQuestionVariantDto>?,
    ) : UxpollsQuestionDto() {
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("checkboxes")
            CHECKBOXES("checkboxes");

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(name)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<TypeDto> {
                override fun createFromParcel(parcel: Parcel): TypeDto {
                    return TypeDto.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<TypeDto?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(statement)
            type.writeToParcel(out, flags)
            // The list is encoded as flag, size, then each variant, in the same way as the
            // selection question; null writes only 0.
            variants?.let{
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(out, flags)
                }
            }?:run{
                out.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UxpollsQuestionTypeCheckboxesDto> {
            override fun createFromParcel(parcel: Parcel): UxpollsQuestionTypeCheckboxesDto {
                return UxpollsQuestionTypeCheckboxesDto(
                    id = parcel.readInt(),
                    statement = parcel.readString()!!,
                    type = TypeDto.createFromParcel(parcel),
                    variants = if(parcel.readInt() == 0) null else {
                        // After a nonzero flag, size says how many variants follow, and each one
                        // is read in order through the variant CREATOR.
                        val size = parcel.readInt()
                        ArrayList<UxpollsQuestionVariantDto>(size).apply{
                            repeat(size) {
                                add(UxpollsQuestionVariantDto.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<UxpollsQuestionTypeCheckboxesDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Faces-rating question with no optional fields, so its parcel holds only id, statement, and
     * the type name.
     */
    data class UxpollsQuestionTypeFacesRatingDto(
        @SerializedName("id")
        private val id: Int,
        @SerializedName("statement")
        private val statement: String,
        @SerializedName("type")
        private val type: TypeDto,
    ) : UxpollsQuestionDto() {
        enum class TypeDto(val value: String) : Parcelable {
            @SerializedName("faces_rating")
            FACES_RATING("faces_rating");

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(name)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<TypeDto> {
                override fun createFromParcel(parcel: Parcel): TypeDto {
                    return TypeDto.valueOf(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<TypeDto?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * No presence flags are used here, so the layout is three fixed entries that
         * createFromParcel reads in the same order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(statement)
            type.writeToParcel(out, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UxpollsQuestionTypeFacesRatingDto> {
            override fun createFromParcel(parcel: Parcel): UxpollsQuestionTypeFacesRatingDto {
                // The !! on statement throws if the parcel holds null there, matching the non-null
                // property.
                return UxpollsQuestionTypeFacesRatingDto(
                    id = parcel.readInt(),
                    statement = parcel.readString()!!,
                    type = TypeDto.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<UxpollsQuestionTypeFacesRatingDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
