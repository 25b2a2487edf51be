/*
 * Converts users API child data, from either a full resource or a plain response, into the domain
 * ChildModel with non-null text fields and a fallback gender.
 */
package ru.melvilor.dmbonus.data.children

import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildBonusInfoModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildPageModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildrenListModel
import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.network.users.model.child.ChildResources
import ru.melvilor.dmbonus.network.users.model.child.ChildResponse

class ChildModelMapper {

    /**
     * Also carries notes and bonus info. Bonus info stays null when absent. When it is present,
     * the list and page sub-models are always built, with null fields if their source parts are
     * missing.
     */
    fun toChildModel(child: ChildResources): ChildModel {
        // apply is inline, so the return inside it returns from toChildModel. The unqualified
        // names inside it read the resource's own properties.
        child.apply {
            // A gender value that matches no Gender entry's value, null included, falls back to
            // FEMALE. A null id, name or birthday becomes an empty string.
            return ChildModel(
                id = id ?: "",
                name = name ?: "",
                birthday = birthday ?: "",
                gender = Gender.values().firstOrNull { it.value == gender } ?: Gender.FEMALE,
                ordinalNumber = ordinalNumber.orZeroInt(),
                notes = notes,
                bonusInfo = bonusInfo?.let { info ->
                    ChildBonusInfoModel(
                        childrenList = ChildrenListModel(
                            state = info.childrenList?.state,
                            title = info.childrenList?.title,
                            description = info.childrenList?.description
                        ),
                        childPage = ChildPageModel(
                            state = info.childPage?.state,
                            title = info.childPage?.title,
                            description = info.childPage?.description
                        ),
                        state = info.state,
                        listingUrl = info.listingUrl
                    )
                }
            )
        }
    }

    /**
     * Applies the same field rules as toChildModel, but passes neither notes nor bonus info to
     * ChildModel.
     */
    fun toChildModelFromResponse(child: ChildResponse): ChildModel {
        child.apply {
            return ChildModel(
                id = id ?: "",
                name = name ?: "",
                birthday = birthday ?: "",
                gender = Gender.values().firstOrNull { it.value == gender } ?: Gender.FEMALE,
                ordinalNumber = ordinalNumber.orZeroInt()
            )
        }
    }
}
