/*
 * Builds a map of display entries for the screen-sharing info type, keyed by index as a string,
 * where each value is a two-key map holding one Pair's halves from
 * DisplayCollector.listDisplays(). fetch simply returns collect, and collect yields an empty map
 * when there is no display manager or only one display.
 */
package device.signals;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.FingerprintGeneralException;
import zone.bi.mobile.fingerprint.api.InfoType;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableMap;

/**
 * <p>Collects the entries listed by {@link DisplayCollector} for {@link InfoType#ShareScreenInfo}
 * when the device has more than one display.
 */

public final class DisplayInfoCollector extends InfoCollector {
    public static final String KEY_FIRST = ByteSerializer.decode(new byte[]{});
    public static final String KEY_SECOND = ByteSerializer.decode(new byte[]{});

    public final DisplayCollector displayInfo;

    public DisplayInfoCollector(DisplayCollector displayCollector) {
        super(InfoType.ShareScreenInfo);

        displayInfo = displayCollector;
    }

    @Override
    public final Serializable fetch() throws FingerprintGeneralException, FingerprintException {
        return collect();
    }

    @NonNull
    @Override
    public final SerializableMap collect() throws FingerprintException {

        SerializableMap jsonArray = new SerializableMap();

        DisplayCollector displayCollector = displayInfo;

        // The display count comes from the manager's getDisplays(), while the entries come from
        // listDisplays(), which is called again on each pass and for each lookup.
        if (displayCollector.displayManager != null && displayCollector.displayManager.getDisplays().length > 1) {
            for (int numOfDisplays = 0; numOfDisplays < displayCollector.listDisplays().size(); numOfDisplays++) {
                SerializableMap jsonArrayInfo = new SerializableMap();

                // From the seventh entry on, only the last display is stored, under the current index
                if (numOfDisplays >= 6) {
                    // Example with nine entries: keys 0 to 5 hold entries 0 to 5, key 6 holds
                    // entry 8, and entries 6 and 7 are skipped, so the map never exceeds seven
                    // keys.
                    int lastDisplay = displayCollector.listDisplays().size() - 1;

                    jsonArrayInfo.put(KEY_FIRST, (Serializable) ((Pair) displayCollector.listDisplays().get(lastDisplay)).first);
                    jsonArrayInfo.put(KEY_SECOND, (Serializable) ((Pair) displayCollector.listDisplays().get(lastDisplay)).second);

                    jsonArray.put(String.valueOf(numOfDisplays), jsonArrayInfo);
                    return jsonArray;
                }

                // Below the cap each entry is copied under its own index; both Pair halves must be
                // Serializable or the cast throws.
                jsonArrayInfo.put(KEY_FIRST, (Serializable) ((Pair) displayCollector.listDisplays().get(numOfDisplays)).first);
                jsonArrayInfo.put(KEY_SECOND, (Serializable) ((Pair) displayCollector.listDisplays().get(numOfDisplays)).second);

                jsonArray.put(String.valueOf(numOfDisplays), jsonArrayInfo);
            }
        }

        return jsonArray;
    }
}
