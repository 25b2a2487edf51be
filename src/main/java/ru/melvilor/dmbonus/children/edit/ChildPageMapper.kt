/*
 * Builds the child page for an id and its bonus info through the view model's mapper, and wires
 * the terms-of-promotions click back to the view model.
 */
package ru.melvilor.dmbonus.children.edit

import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildBonusInfoModel

class ChildPageMapper(private val target:ChildEditViewModel): Function2<String, ChildBonusInfoModel, Any> {
    override operator fun invoke(id: String, bonusInfo: ChildBonusInfoModel): Any {
        return target.mapper.fromChildModelToChildPage(id, bonusInfo, target::onClickTermsOfPromotions)
    }
}
