/*
 * Keeps one HelpModel in memory and returns the one last set, starting from a ONE_TIME,
 * THREE_HUNDRED default with empty strings and both flags false.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.data.repository

import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.HelpModel
import ru.melvilor.dmbonus.zoo.charity.impl.domain.repository.ZooCharityRepository

class CharityModelRepository: ZooCharityRepository {

    private var model = HelpModel(
        HelpModel.PeriodPaymentType.ONE_TIME, HelpModel.HelpOption.THREE_HUNDRED, "", "", "", false, false
    )

    override fun setCharityInfo(model: HelpModel) {
        this.model = model
    }

    override fun getCharityInfo(): HelpModel {
        return model
    }
}
