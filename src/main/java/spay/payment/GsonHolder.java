/*
 * Holds one Gson built with default GsonBuilder settings and shares it through a static field.
 */
package spay.payment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class GsonHolder {
    public static final Gson gson = new GsonBuilder().create();
}
