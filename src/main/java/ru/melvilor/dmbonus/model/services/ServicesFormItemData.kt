/*
 * Parcelable base for form items that requires each subclass to expose an id and optional
 * paddings.
 */
package ru.melvilor.dmbonus.model.services

import android.os.Parcelable
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesFormIndent

abstract class ServicesFormItemData : Parcelable {

    abstract val id: String
    abstract val paddings: ServicesFormIndent?

}
