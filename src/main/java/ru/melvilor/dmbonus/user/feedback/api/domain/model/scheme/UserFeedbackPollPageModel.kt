/*
 * Hand-written Parcelable for one poll page that also implements UserFeedbackPollPage.
 * writeToParcel writes fields in a fixed order, and CREATOR reads them back in exactly that order,
 * so the two must always change together. Questions are written inline through each question's own
 * writeToParcel, with no class name, and rebuilt through the question model's CREATOR. The
 * nullable rule list is written as a 0/1 presence flag, then a size and the items.
 */
package ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class UserFeedbackPollPageModel(
    override val proceedButtonText: String,
    val nextPageId: String?,
    override val pageId: String,
    val questions: ArrayList<UserFeedbackPollQuestionModel>,
    val nextPageRules: List<UserFeedbackPollNextItemRulesModel>?
) : UserFeedbackPollPage, Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(proceedButtonText)
        out.writeString(nextPageId)
        out.writeString(pageId)
        // The count comes first so the reader knows how many inline question blocks follow and can
        // presize its list.
        out.writeInt(questions.size)
        for (question in questions) {
            question.writeToParcel(out, flags)
        }
        val rules = nextPageRules
        // A null list writes only the 0 flag, and the method can return because the rules are the
        // last field written.
        if (rules == null) {
            out.writeInt(0)
            return
        }
        // Presence marker followed by the list size
        out.writeInt(1)
        out.writeInt(rules.size)
        for (rule in rules) {
            rule.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserFeedbackPollPageModel> {
            // Reads in write order; for example, a page with two questions and no rules is read as
            // three strings, the int 2, two question blocks and a final 0.
            override fun createFromParcel(parcel: Parcel): UserFeedbackPollPageModel {
                return UserFeedbackPollPageModel(
                    proceedButtonText = parcel.readString()!!,
                    nextPageId = parcel.readString(),
                    pageId = parcel.readString()!!,
                    questions = run {
                        val size = parcel.readInt()
                        val list = ArrayList<UserFeedbackPollQuestionModel>(size)
                        repeat(size) {
                            list.add(UserFeedbackPollQuestionModel.CREATOR.createFromParcel(parcel))
                        }
                        list
                    },
                    nextPageRules = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<UserFeedbackPollNextItemRulesModel>(size)
                        repeat(size) {
                            // parcelableCreator looks up the CREATOR of the reified rule type,
                            // since rules are written inline without class information.
                            list.add(parcelableCreator<UserFeedbackPollNextItemRulesModel>().createFromParcel(parcel))
                        }
                        list
                    }
                )
            }

            override fun newArray(size: Int): Array<UserFeedbackPollPageModel?> = arrayOfNulls(size)
        }
    }
}
