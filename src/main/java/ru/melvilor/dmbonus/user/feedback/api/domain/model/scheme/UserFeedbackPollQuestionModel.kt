/*
 * Hand-written Parcelable for one poll question and its answer structure. writeToParcel and
 * CREATOR must keep the same field order: the options list, then id, the two flags, six nullable
 * strings, the type, and finally three nullable lists. Options are never null, so they get only a
 * size prefix. Each nullable list gets a 0/1 presence flag before its size, so a null list differs
 * from an empty one on the wire. Nested options and rules are written inline by their own
 * writeToParcel and read back through parcelableCreator.
 */
package ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class UserFeedbackPollQuestionModel(
    val options: List<UserFeedbackPollAnswerOptionModel>,
    val id: String,
    val visibleByDefault: Boolean,
    val required: Boolean,
    val title: String?,
    val description: String?,
    val text: String?,
    val picture: String?,
    val leftTitle: String?,
    val rightTitle: String?,
    val type: QuestionType,
    val questionRules: List<UserFeedbackPollNextItemRulesModel>?,
    val rows: List<UserFeedbackPollAnswerOptionModel>?,
    val columns: List<UserFeedbackPollAnswerOptionModel>?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size prefix tells the reader how many inline option blocks follow.
        out.writeInt(options.size)
        for (option in options) {
            option.writeToParcel(out, flags)
        }
        out.writeString(id)
        // Booleans go out as the ints 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if (visibleByDefault) 1 else 0)
        out.writeInt(if (required) 1 else 0)
        // Nullable strings are written directly; Parcel.writeString accepts null, and readString
        // returns it.
        out.writeString(title)
        out.writeString(description)
        out.writeString(text)
        out.writeString(picture)
        out.writeString(leftTitle)
        out.writeString(rightTitle)
        // The type is stored by constant name, so renaming a QuestionType constant changes which
        // value the reader maps the name to.
        out.writeString(type.name)
        val rules = questionRules
        // The 0/1 flag lets the reader tell a null rule list from an empty one.
        if (rules == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rules.size)
            for (rule in rules) {
                rule.writeToParcel(out, flags)
            }
        }
        // Rows use the same flag, size and items layout as the rules.
        val rowList = rows
        if (rowList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rowList.size)
            for (row in rowList) {
                row.writeToParcel(out, flags)
            }
        }
        val columnList = columns
        // Columns are written last, so a null list writes only the 0 flag and returns at once.
        if (columnList == null) {
            out.writeInt(0)
            return
        }
        out.writeInt(1)
        out.writeInt(columnList.size)
        for (column in columnList) {
            column.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserFeedbackPollQuestionModel> {
            // The reader follows the write order; for example, null rows with two columns read as
            // 0, then 1, 2 and two option blocks.
            override fun createFromParcel(parcel: Parcel): UserFeedbackPollQuestionModel = UserFeedbackPollQuestionModel(
                options = run {
                    val size = parcel.readInt()
                    val list = ArrayList<UserFeedbackPollAnswerOptionModel>(size)
                    repeat(size) {
                        list.add(parcelableCreator<UserFeedbackPollAnswerOptionModel>().createFromParcel(parcel))
                    }
                    list
                },
                id = parcel.readString()!!,
                visibleByDefault = parcel.readInt() != 0,
                required = parcel.readInt() != 0,
                title = parcel.readString(),
                description = parcel.readString(),
                text = parcel.readString(),
                picture = parcel.readString(),
                leftTitle = parcel.readString(),
                rightTitle = parcel.readString(),
                type = QuestionType.valueOf(parcel.readString()!!),
                questionRules = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<UserFeedbackPollNextItemRulesModel>(size)
                    repeat(size) {
                        list.add(parcelableCreator<UserFeedbackPollNextItemRulesModel>().createFromParcel(parcel))
                    }
                    list
                },
                rows = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<UserFeedbackPollAnswerOptionModel>(size)
                    repeat(size) {
                        list.add(parcelableCreator<UserFeedbackPollAnswerOptionModel>().createFromParcel(parcel))
                    }
                    list
                },
                columns = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val list = ArrayList<UserFeedbackPollAnswerOptionModel>(size)
                    repeat(size) {
                        list.add(parcelableCreator<UserFeedbackPollAnswerOptionModel>().createFromParcel(parcel))
                    }
                    list
                }
            )

            override fun newArray(size: Int): Array<UserFeedbackPollQuestionModel?> = arrayOfNulls(size)
        }
    }
}
