/*
 * Holds a step count and distance in kilometres and turns them into a Serializer stream and back.
 * The record is written with writeToStream and rebuilt by CREATOR.createFromSerializer. Both sides
 * must handle the fields in the same order: the step count as an Int, then the distance as a
 * Float.
 */
package com.vk.superapp.api.internal.requests.vkrun

import com.vk.core.serialize.Serializer

class VkRunSetSteps {
    class VkRunStepsResponse(
        @JvmField val distanceKm: Float,
        @JvmField val steps: Int
    ) : Serializer.StreamParcelableAdapter() {

        /**
         * Writes steps before distance, the reverse of constructor order, and CREATOR reads them
         * back in this same order.
         */
        override fun writeToStream(s: Serializer) {
            with(s) {
                writeInt(steps)
                writeFloat(distanceKm)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VkRunStepsResponse) return false

            if (steps != other.steps) return false
            if (distanceKm.compareTo(other.distanceKm) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            // Seeds the hash with steps and then folds in the distance hash; for example,
            // steps=100 with a distance hash h gives 3100 + h.
            var result = steps
            result = 31 * result + distanceKm.hashCode()
            return result
        }

        override fun toString(): String {
            return "VkRunStepsResponse(steps=$steps, distanceKm=$distanceKm)"
        }

        companion object {

            @JvmField
            val CREATOR = object : Serializer.Creator<VkRunStepsResponse> {
                override fun createFromSerializer(s: Serializer): VkRunStepsResponse {
                    // Steps are read before the distance, matching writeToStream
                    val steps = s.readInt()
                    val distanceKm = s.readFloat()
                    // The constructor takes distance first, so the values read are passed in
                    // swapped order.
                    return VkRunStepsResponse(distanceKm, steps)
                }

                override fun newArray(i: Int): Array<VkRunStepsResponse?> = arrayOfNulls(i)
            }
        }
    }
}
