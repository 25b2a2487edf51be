/*
 * Two-argument callback that removes the values belonging to a given set of feature flags and
 * stores what remains in the details view model. It gathers the string keys of the first map's
 * FeatureFlag keys and filters the second map's entries against them. The filtered map is written
 * to unleashFlags and copied into the screen state flow through copy$default.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;


import ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.states.SigmaUnleashDetailsScreenState;
import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DetailsFlagsFilterAction implements Function2 {
    public final SigmaDetailsViewModel viewModel;

    public DetailsFlagsFilterAction(SigmaDetailsViewModel sigmaDetailsViewModel) {
        this.viewModel = sigmaDetailsViewModel;
    }

    @Override
    public final Object invoke(Object flagsObj, Object valuesObj) {
        // If the first map is empty every value is kept; if the second map is empty the result is
        // empty.
        Map map = (Map) flagsObj;
        Map map2 = (Map) valuesObj;
        // Flags are compared by FeatureFlag.getKey(), so two flag objects with the same key count
        // as one flag.
        List arrayList = new ArrayList(CollectionsKt.i((Iterable<FeatureFlag>) map.keySet()));
        Iterator it = ((Iterable<FeatureFlag>) map.keySet()).iterator();
        while (it.hasNext()) {
            arrayList.add(((FeatureFlag) it.next()).getKey());
        }
        MutableStateFlow stateFlow = this.viewModel.state;
        Object value;
        SigmaUnleashDetailsScreenState sigmaUnleashDetailsScreenState;
        Map linkedHashMap;
        // Keep only the values whose flag keys are not among the given flags, retrying until the state update wins.
        do {
            value = stateFlow.getValue();
            sigmaUnleashDetailsScreenState = (SigmaUnleashDetailsScreenState) value;
            // Each pass builds a new LinkedHashMap in the second map's iteration order. For
            // example, values for keys a, b and c filtered by flag b leave a and c.
            linkedHashMap = new LinkedHashMap();
            Iterator it2 = ((Iterable) map2.entrySet()).iterator();
            while (it2.hasNext()) {
                Map.Entry entry = (Map.Entry) it2.next();
                Object key = entry.getKey();
                if (!arrayList.contains(((FeatureFlag) key).getKey())) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            MutableStateFlow mutableStateFlow = this.viewModel.unleashFlags;
            mutableStateFlow.getClass();
            // unleashFlags is set on every pass, including passes that are retried, so it ends up
            // holding the last filtered map.
            mutableStateFlow.setValue(linkedHashMap);
        } while (!stateFlow.k(value, SigmaUnleashDetailsScreenState.copy$default(sigmaUnleashDetailsScreenState, null, null, linkedHashMap, null, false, null, 59)));
        return Unit.INSTANCE;
    }
}
