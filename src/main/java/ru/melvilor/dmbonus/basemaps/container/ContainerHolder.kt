/*
 * Holds only a reference to its owning SelectDeliveryMapViewModel, with no other members.
 */
package ru.melvilor.dmbonus.basemaps.container

class ContainerHolder(val owner: SelectDeliveryMapViewModel)
