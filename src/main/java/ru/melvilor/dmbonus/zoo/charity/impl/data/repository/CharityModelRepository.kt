package ru.melvilor.dmbonus.zoo.charity.impl.data.repository

import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.HelpModel
import ru.melvilor.dmbonus.zoo.charity.impl.domain.repository.ZooCharityRepository

class CharityModelRepository: ZooCharityRepository {

    private lateinit var model: HelpModel

    override fun setCharityInfo(model: HelpModel) {
        this.model = model
    }

    /**
     * Throws UninitializedPropertyAccessException if called before setCharityInfo.
     */
    override fun getCharityInfo(): HelpModel {
        return model
    }
}
