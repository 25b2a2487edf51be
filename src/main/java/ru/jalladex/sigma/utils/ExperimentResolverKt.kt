package ru.jalladex.sigma.utils

import kotlin.math.abs
import kotlin.math.floor
import ru.jalladex.sigma.models.Experiment
import ru.jalladex.sigma.models.LogicalOperator

internal fun buildExperimentKey(
    includeHoldouts: Boolean,
    experiments: List<Experiment>?,
    includedInExperiment: Map<String, Int?>,
    properties: Map<String, String>
): String? {
    // Holdouts are dropped here when excluded, so they also cannot act as holdouts in with().
    val filteredExperiments = if (includeHoldouts) experiments else experiments?.filterNot { experiment ->
        experiment.isTypeFive
    }

    // Builds "id.groupIndex" pairs joined by "|", for example "a.0|b.2". A null list gives null,
    // and so does a result with no groups.
    return filteredExperiments?.mapNotNull { experiment ->
        experiment.with(
            allExperiments = filteredExperiments,
            properties = properties,
            includedInExperiment = includedInExperiment
        )?.let { group ->
            "${experiment.id}.${experiment.groups.indexOfFirst { it.name == group }}"
        }
    }?.joinToString("|")?.ifEmpty { null }
}

/**
 * Finds the group name of this experiment for the given properties, returns `null` if the user is not in the experiment.
 * @param allExperiments Experiments checked as holdouts of this one.
 * @param properties Properties of the current application and user.
 * @param includedInExperiment Group indices by experiment id the user is forced into; a `null` index forces the user into the experiment itself.
 */
internal fun Experiment.with(
    allExperiments: List<Experiment>?,
    properties: Map<String, String>,
    includedInExperiment: Map<String, Int?>
): String? {
    // A holdout that already includes the user keeps them out of this experiment
    if (holdoutIds.isNotEmpty() && allExperiments != null) {
        allExperiments.forEach { experiment ->
            if (!experiment.isTypeFive || experiment.id !in holdoutIds) return@forEach
            // allExperiments is null here, so a holdout's own holdouts are never checked, and
            // recursion stops after one level.
            if (experiment.with(
                    allExperiments = null,
                    properties = properties,
                    includedInExperiment = includedInExperiment
                ) == null
            ) return@forEach
            return null
        }
    }

    // A missing splitBy, or no property under that key, means the user cannot be assigned.
    val userIdentifier = properties[splitBy ?: return null] ?: return null

    if (includedInExperiment.containsKey(id)) {
        val groupIndex = includedInExperiment[id]
        if (groupIndex == null) {
            // The add changes this experiment's list, so the user stays forced on later calls with
            // the same object.
            forcedUserList.add(userIdentifier)
        } else {
            groups.getOrNull(groupIndex)?.getOrCreateForcedUserList()?.add(userIdentifier)
        }
    }

    // Forced group membership wins over targeting, holdout layers and bucketing.
    groups.firstOrNull { userIdentifier in it.getOrCreateForcedUserList() }?.let { return it.name }

    val isForced = userIdentifier in forcedUserList

    var isValidCondition = true
    if (!targets?.conditions.isNullOrEmpty()) {
        targets?.let { currentTargets ->
            isValidCondition = when (LogicalOperator.fromStatement(currentTargets.conditionalStatement)) {
                // An unknown conditionalStatement fails targeting, but forced users still get
                // through below.
                null -> false
                LogicalOperator.And -> ConditionMatcher.matchesAll(
                    properties,
                    currentTargets.conditions,
                    isPrivate ?: false
                )
                LogicalOperator.Or -> ConditionMatcher.matchesAny(
                    properties,
                    currentTargets.conditions,
                    isPrivate ?: false
                )
            }
        }
    }

    if (!isValidCondition && !isForced) return null

    val seed = salt
    val layer = layerId
    val layerBoundsList = layerBounds
    // Lazy, so the MD5 is computed only when a group is actually picked.
    val hashedId = lazy { Bucketing.hashToUnit(userIdentifier, seed) }

    if (!isForced && (layer != null || !layerBoundsList.isNullOrEmpty())) {
        // Forced users skip layer checks. With no layerId, this fixed seed still gives a bucket
        // for the bounds check.
        val reductionSeed = layer ?: "sad"
        // Example: a layer hash of -1234 gives bucket 123.0.
        val bucket = floor(
            abs(
                Bucketing.hashToUnit(userIdentifier, reductionSeed) / 10.0
            )
        )

        // Both bounds are inclusive. If layerBounds is null or empty, nothing matches and the user
        // is excluded.
        layerBoundsList?.forEach { bounds ->
            if (bucket <= bounds.upperBound && bounds.lowerBound <= bucket) {
                return Bucketing.selectGroup(hashedId.value, allocation, groups, isForced)
            }
        }

        return null
    }

    return Bucketing.selectGroup(hashedId.value, allocation, groups, isForced)
}
