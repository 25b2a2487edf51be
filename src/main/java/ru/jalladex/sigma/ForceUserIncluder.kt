/*
 * Records a forced experiment-group assignment for the current user in local storage, after
 * checking it against the fetched config. The checks run in order: config present, experiment
 * found, user has a split-by value, group index in range, and user not already forced at
 * experiment or group level. The first failed check logs a warning and returns without writing
 * anything. On success the experimentId-to-groupIndex entry is merged into the cached map, and the
 * whole map is written back as JSON.
 */
package ru.jalladex.sigma

import ru.jalladex.sigma.models.ConfigResponse

internal class ForceUserIncluder(
    val storage: LocalStorage
) {

    fun includeForceUser(config: ConfigResponse?, userProperties: Map<String, String>, experimentId: String, groupIndex: Int?) {
        if (config == null) {
            Log.w("Couldn't execute `%s`. Config is unavailable!".format(this::includeForceUser.name))
            return
        }

        val experimentConfig = config.experiments?.find { it.id == experimentId }
        if (experimentConfig == null) {
            Log.w("Couldn't execute `%s`. Experiment with id %s not found!".format(this::includeForceUser.name, experimentId))
            return
        }

        val userValue = userProperties[experimentConfig.splitBy]
        if (userValue == null) {
            Log.w("Couldn't execute `%s`. User properties doesn't contains experiment split by value! (%s)".format(
                this::includeForceUser.name, experimentConfig.splitBy.toString()))
            return
        }

        // A null groupIndex skips the range check and is stored as null; with three groups, index
        // 3 is rejected and 0 to 2 pass.
        if (groupIndex != null && groupIndex !in experimentConfig.groups.indices) {
            Log.w("Couldn't execute `%s`. Group with index %s doesn't exists!".format(this::includeForceUser.name, groupIndex))
            return
        }

        // Проверяем, что пользователя нет в forcedUserList эксперимента
        if (experimentConfig.forcedUserList.contains(userValue)) {
            Log.w("Couldn't execute `%s`. User already forced in experiment!".format(this::includeForceUser.name))
            return
        }

        // Проверяем, что пользователя нет в forcedUserList групп
        if (experimentConfig.groups.any { it.getOrCreateForcedUserList().contains(userValue) }) {
            Log.w("Couldn't execute `%s`. User already in forced group!".format(this::includeForceUser.name))
            return
        }

        // With nothing cached, an empty map is used, so the stored JSON then holds only this one
        // entry.
        val cachedExperiments = storage.cachedExperiments ?: HashMap()

        // Calling again for the same experiment overwrites the earlier group index.
        cachedExperiments[experimentId] = groupIndex
        storage.writeString("included_in_experiments", storage.gson.toJson(cachedExperiments, HashMap::class.java))
    }
}
