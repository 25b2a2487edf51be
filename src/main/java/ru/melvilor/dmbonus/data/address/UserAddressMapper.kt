/*
 * Converts user address data between four shapes: the stored entity, the domain model, the
 * outgoing request body and the server response. The cabinet repository calls modelToRequest
 * before add and edit calls, and converts replies back with responseToModel or responsesToModels.
 * entityToModel has no source for several model fields and fills them with fixed values. Only
 * responseToModel transforms a value's type: it turns the server's createdAt text into the model's
 * form through DateUtils2.
 */
package ru.melvilor.dmbonus.data.address

import ru.melvilor.dmbonus.db.entity.user.UserAddressEntity
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.network.users.model.useraddress.UserAddressRequest
import ru.melvilor.dmbonus.network.users.model.useraddress.UserAddressResponse
import ru.melvilor.dmbonus.utils.time.DateUtils2

object UserAddressMapper {
    /**
     * Model fields the entity does not hold are set to null, and home is always false. Coordinates
     * become strings through toString.
     */
    fun entityToModel(entity: UserAddressEntity) = UserAddressModel(
        id = entity.id,
        apartment = entity.apartment,
        building = entity.building,
        city = entity.city,
        cityId = entity.cityId,
        defaultItem = entity.defaultItem,
        fiasCode = null,
        floor = entity.floor,
        home = false,
        house = entity.house,
        housing = null,
        name = entity.name,
        ordinalNumber = null,
        porch = entity.porch,
        postalCode = null,
        region = entity.region,
        regionId = entity.regionId,
        street = entity.street,
        notes = entity.notes,
        latitude = entity.latitude.toString(),
        longitude = entity.longitude.toString(),
        iso = entity.iso,
        regionIsoCode = null,
        deliveryZoneId = null,
        privateProperty = entity.privateProperty,
        createdAt = entity.createdAt
    )

    /**
     * Copies each field unchanged. createdAt is not passed to the request.
     */
    fun modelToRequest(model: UserAddressModel) = UserAddressRequest(
        id = model.id,
        apartment = model.apartment,
        building = model.building,
        city = model.city,
        cityId = model.cityId,
        defaultItem = model.defaultItem,
        fiasCode = model.fiasCode,
        floor = model.floor,
        home = model.home,
        house = model.house,
        housing = model.housing,
        name = model.name,
        ordinalNumber = model.ordinalNumber,
        porch = model.porch,
        postalCode = model.postalCode,
        region = model.region,
        regionId = model.regionId,
        street = model.street,
        notes = model.notes,
        latitude = model.latitude,
        longitude = model.longitude,
        iso = model.iso,
        regionIsoCode = model.regionIsoCode,
        deliveryZoneId = model.deliveryZoneId,
        privateProperty = model.privateProperty
    )

    /**
     * Copies each field as it is except createdAt, which is parsed as UTC text by DateUtils2. A
     * missing string, or a parse that returns null, leaves createdAt null.
     */
    fun responseToModel(response: UserAddressResponse) = UserAddressModel(
        id = response.id,
        apartment = response.apartment,
        building = response.building,
        city = response.city,
        cityId = response.cityId,
        defaultItem = response.defaultItem,
        fiasCode = response.fiasCode,
        floor = response.floor,
        home = response.home,
        house = response.house,
        housing = response.housing,
        name = response.name,
        ordinalNumber = response.ordinalNumber,
        porch = response.porch,
        postalCode = response.postalCode,
        region = response.region,
        regionId = response.regionId,
        street = response.street,
        notes = response.notes,
        latitude = response.latitude,
        longitude = response.longitude,
        iso = response.iso,
        regionIsoCode = response.regionIsoCode,
        deliveryZoneId = response.deliveryZoneId,
        privateProperty = response.privateProperty,
        createdAt = response.createdAt?.let { DateUtils2.parseUtcDateTime(it)?.time }
    )

    /**
     * A null list gives null and an empty list gives an empty list. ListResponseMapper turns that
     * null into an empty list.
     */
    fun responsesToModels(responses: List<UserAddressResponse>?) = responses?.map { responseToModel(it) }
}
