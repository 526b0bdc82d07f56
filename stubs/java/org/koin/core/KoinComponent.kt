// Stands in for Koin 2's org.koin.core.KoinComponent (koin-core 2.1 is not served), which the
// VPN SDK's WebRequestHelper implements as a marker only.
package org.koin.core

interface KoinComponent
