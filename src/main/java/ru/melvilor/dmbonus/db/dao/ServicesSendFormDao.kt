/*
 * Declares suspending save and lookup of send-form entities, where the lookup by product id and
 * form key may yield null.
 */
package ru.melvilor.dmbonus.db.dao

import ru.melvilor.dmbonus.db.entity.services.ServicesSendFormEntity

interface ServicesSendFormDao {

    suspend fun saveSendForm(entity: ServicesSendFormEntity)

    suspend fun getSendFormByIdAndType(productId: Long, formKey: String): ServicesSendFormEntity?

}
