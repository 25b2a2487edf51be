/*
 * Describes one review criterion (nullable id, name, type and values) and makes it Parcelable,
 * which also lets ReviewsSelectedCriteria write it as a map key.
 */
package ru.melvilor.dmbonus.reviews_api.model.criteria

import android.os.Parcel
import android.os.Parcelable

data class CriteriaModel(
        val id: Long?,
        val name: String?,
        val type: String?,
        val values: List<String>?
) : Parcelable {
   /**
    * Reads fields in exactly the order writeToParcel wrote them: a marker of 1 means an id follows
    * (1, 42 gives id 42), while 0 yields a null id.
    */
   constructor(parcel: Parcel) : this(
           parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
           parcel.readString(),
           parcel.readString(),
           parcel.createStringArrayList()
   )

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      // A leading 0/1 marks whether the nullable id follows
      id?.let {
         parcel.writeInt(1)
         parcel.writeLong(it)
      } ?: parcel.writeInt(0)
      parcel.writeString(name)
      parcel.writeString(type)
      // Pairs with createStringArrayList in the Parcel constructor.
      parcel.writeStringList(values)
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object CREATOR : Parcelable.Creator<CriteriaModel> {
      override fun createFromParcel(parcel: Parcel): CriteriaModel {
         return CriteriaModel(parcel)
      }

      override fun newArray(size: Int): Array<CriteriaModel?> {
         return arrayOfNulls(size)
      }
   }

}
