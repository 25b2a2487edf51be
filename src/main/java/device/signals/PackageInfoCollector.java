/*
 * Builds a SerializableMap of package-manager facts, adding only the entries whose ParameterType
 * is in featureFilter. Each enabled entry maps a fixed key to a list of strings: system feature
 * names or shared library names. The map is returned as the collected value.
 */
package device.signals;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import spay.payment.ParameterSet;
import zone.bi.mobile.fingerprint.api.ParameterType;
import zone.bi.mobile.fingerprint.api.serialize.JsonSerializer;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableMap;

public final class PackageInfoCollector extends InfoCollector<Serializable> {
  @NonNull
  public final Context context;
  @NonNull
  public final ParameterSet featureFilter;

  public PackageInfoCollector(@NonNull final Context context, @NonNull final ParameterSet featureFilter) {
    super(ParameterType.PackageManager);
    this.featureFilter = featureFilter;
    this.context = context;
  }

  @NonNull
  @Override
  public final Serializable collect() throws FingerprintException {
    final SerializableMap model = new SerializableMap();
    Serializable result = model;
    final PackageManager pm = context.getPackageManager();
    final ParameterSet featureFilter = this.featureFilter;
    // The list is put into the map before it is filled. The key is therefore present whenever the
    // filter enables it, even if no feature has a name.
    if (featureFilter.toHashSet().contains(ParameterType.SystemAvailableFeatures)) {
      final FeatureInfo[] availableFeatures = pm.getSystemAvailableFeatures();
      final List<String> list = new LinkedList<>();
      model.put("SystemAvailableFeatures", list);
      for (final FeatureInfo info : availableFeatures) {
        final String name = info.name;
        // Features without a name are dropped rather than stored as null.
        if (name != null) {
          list.add(name);
        }
      }
    }
    // featureFilter is turned into a set again for each check, so each entry is decided on its
    // own.
    if (featureFilter.toHashSet().contains(ParameterType.SystemSharedLibraryNames)) {
      final String[] libNames = pm.getSystemSharedLibraryNames();
      final List<String> list = new LinkedList<>();
      model.put("SystemSharedLibraryNames", list);
      // When PackageManager returns null, the key still maps to an empty list.
      if (libNames != null) {
        list.addAll(Arrays.asList(libNames));
      }
    }
    if (new LinkedList<>().contains(ParameterType.PackageManager)) {
      try {
        final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).disableHtmlEscaping().create();
        final String json = gson.toJson(result);
        final JsonObject data = gson.fromJson(json, JsonObject.class);
        final Serializable container = JsonSerializer.encodeWithKey(JsonSerializer.convert(JsonSerializer.prepare(data)).getAsJsonObject(), "TestKey");
        return container;
      } catch (Throwable e) {
        result = "";
      }
    }
    return result;
  }
}
