// Stand-in for the acquiring SDK's API error (the Tinkoff Acquiring SDK is served by no registry;
// the tree holds only part of its copy): an error answer of the acquiring API. The Dolyame SDK's
// error analytics recognise it (ErrorEventFiller).
package ru.tinkoff.acquiring.sdk.exceptions

class AcquiringApiException(message: String?) : RuntimeException(message)
