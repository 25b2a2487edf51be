/*
 * Common Parcelable supertype shared by the form item data classes.
 */
package ru.melvilor.dmbonus.servicesjournal.api.model

import android.os.Parcelable

abstract class ServicesFormItemData : Parcelable
