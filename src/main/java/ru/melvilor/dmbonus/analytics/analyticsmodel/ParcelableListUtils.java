/*
 * Reads one Parcelable using the given class's loader, adds it to the list, and returns index plus
 * adjustment; for example, 3 and 1 give 4.
 */
package ru.melvilor.dmbonus.analytics.analyticsmodel;

import android.os.Parcel;

import java.util.ArrayList;

public final class ParcelableListUtils {
  public static int readParcelableInto(Class classType, Parcel parcel, ArrayList list, int index, int adjustment) {
    list.add(parcel.readParcelable(classType.getClassLoader()));
    return index + adjustment;
  }
}
