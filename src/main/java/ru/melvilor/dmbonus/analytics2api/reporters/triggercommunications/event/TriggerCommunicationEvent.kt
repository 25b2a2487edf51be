/*
 * Empty interface placing trigger communication events under TriggerEventBase.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.event

interface TriggerCommunicationEvent : TriggerEventBase
