/*
 * Runs two ping sessions side by side, one to the VPN server and one to a public address, and uses
 * their packet loss to decide whether the internet cannot be reached. preparePingRequest builds
 * one PingSession from RemoteConfig and starts both SessionUTBChecker instances. Each checker's
 * callback stores its summary, forwards the stats to the listener and calls checkUTBOccurrence,
 * which compares the two only once both have arrived. initialize must run before getInstance, and
 * callbacks reach no one until setUtbListener is called. disconnectAllUtbSession reports the stats
 * still held by each checker, then stops and drops both checkers.
 */
package com.lorrovia.sdk.android.utb

import com.lorrovia.core.exceptions.AtomException
import com.lorrovia.sdk.android.ConnectionDetails
import com.lorrovia.sdk.android.Errors
import com.lorrovia.sdk.android.RemoteConfig
import com.lorrovia.sdk.android.common.logE
import com.soltebex.UTBChecker
import com.soltebex.event.UtbPingHostType
import com.soltebex.ping.PingConfiguration
import com.soltebex.ping.model.UtbPingsStats
import com.soltebex.util.error.PingException

class UtbManager private constructor() {

    private val TAG = UtbManager::class.java.name
    private var vpnUtbSummary: UtbPingsStats? = null
    private var publicUtbSummary: UtbPingsStats? = null
    private var mUTBListener: UtbListener? = null

    private var vpnServerUTBChecker: UTBChecker? = null
    private var publicServerUTBChecker: UTBChecker? = null

    /**
     * Each flag is set by its own checker's callback, and both are reset together, so every
     * comparison pairs one fresh summary from each session.
     */
    private var isVpnSummaryReceived: Boolean = false
    private var isPublicSummaryReceived: Boolean = false

    /**
     * Set true as each session starts and set false only in disconnectAllUtbSession.
     */
    var isRunning = false


    companion object {

        /**
         * clear only drops this reference, so a later initialize builds a new manager with no
         * listener and no checkers.
         */
        private var utbManager: UtbManager? = null

        @JvmStatic
        @Synchronized
        fun initialize() {
            if (utbManager == null) {
                utbManager = UtbManager()
            }
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): UtbManager {
            // Calling this before initialize throws NullPointerException instead of returning
            // null.
            return utbManager
                ?: throw NullPointerException(
                    UtbManager::class.java.name
                            + " should not be null, please initialize first."
                )
        }

        @JvmStatic
        fun clear() {
            utbManager = null
        }

    }

    /**
     * This must run before the checkers are stopped and set to null, while their statsList is
     * still readable. The cast works because only SessionUTBChecker instances are assigned to
     * these fields. The public summary is reported before the VPN one, and a checker with no
     * collected stats is skipped.
     */
    private fun calculateSummaryOnDisconnect() {
        publicServerUTBChecker?.let {
            if ((it as SessionUTBChecker).statsList.isNotEmpty()) mUTBListener?.let { listener ->
                listener.onPingStats(getPingStats(it.calculateSummary()), ConnectionDetails.getConnectionDetails())
            }
        }

        vpnServerUTBChecker?.let {
            if ((it as SessionUTBChecker).statsList.isNotEmpty()) mUTBListener?.let { listener ->
                listener.onPingStats(getPingStats(it.calculateSummary()), ConnectionDetails.getConnectionDetails())
            }
        }

    }

    // Once both sessions have reported, compares their packet loss and reports when it exceeds the threshold
    @Synchronized
    private fun checkUTBOccurrence(pingSession: PingSession) {
        if (isVpnSummaryReceived && isPublicSummaryReceived) {
            isVpnSummaryReceived = false
            isPublicSummaryReceived = false
            // The labelled run block lets each branch leave early and still reach the reset of
            // both summaries below.
            run block@{
                if (vpnUtbSummary == null || publicUtbSummary == null) {
                    return@block
                }

                logE("VPN Loss: ${vpnUtbSummary?.packetsLoss}, Public Loss: ${publicUtbSummary?.packetsLoss}", TAG)

                // Example with a threshold of 20: public loss 50 and VPN loss 10 reports the
                // public stats here. VPN loss 30 and public loss 10 takes the next branch. Equal
                // losses of 30 take the third branch. Public loss 15 and VPN loss 5 are below the
                // threshold, so nothing is reported.
                if (publicUtbSummary!!.packetsLoss > vpnUtbSummary!!.packetsLoss && publicUtbSummary!!.packetsLoss > pingSession.packetLossThreshold) {
                    mUTBListener?.onUnableToAccessInternet(
                        AtomException(Errors._5097, Errors.getErrorMessage(Errors._5097)),
                        getPingStats(publicUtbSummary!!),
                        ConnectionDetails.getConnectionDetails()
                    )
                    return@block
                }

                if (vpnUtbSummary!!.packetsLoss > publicUtbSummary!!.packetsLoss && vpnUtbSummary!!.packetsLoss > pingSession.packetLossThreshold) {
                    mUTBListener?.onUnableToAccessInternet(
                        AtomException(Errors._5097, Errors.getErrorMessage(Errors._5097)),
                        getPingStats(vpnUtbSummary!!),
                        ConnectionDetails.getConnectionDetails()
                    )
                    return@block
                }

                if (publicUtbSummary!!.packetsLoss == vpnUtbSummary!!.packetsLoss && publicUtbSummary!!.packetsLoss > pingSession.packetLossThreshold && vpnUtbSummary!!.packetsLoss > pingSession.packetLossThreshold) {
                    mUTBListener?.onUnableToAccessInternet(
                        AtomException(Errors._5097, Errors.getErrorMessage(Errors._5097)),
                        getPingStats(publicUtbSummary!!),
                        ConnectionDetails.getConnectionDetails()
                    )
                    return@block
                }
            }

            // Clearing both summaries after each round makes the next comparison wait for two new
            // ones.
            vpnUtbSummary = null
            publicUtbSummary = null
        }
    }

    /**
     * Converts library stats into the SDK's PingsStats. The exhaustive when makes a new
     * UtbPingHostType fail to compile until it is mapped here.
     */
    private fun getPingStats(stats: UtbPingsStats): PingsStats {
        return PingsStats(
                packetsSent = stats.packetsSent,
                packetReceived = stats.packetsReceived,
                packetsLoss = stats.packetsLoss,
                roundTripTimeMin = stats.roundTripTimeMin,
                roundTripTimeMax = stats.roundTripTimeMax,
                roundTripTimeAvg = stats.roundTripTimeAvg,
                standardDeviation = stats.standardDeviation,
                pingHost = stats.pingHost,
                pingHostType = when (stats.utbPingHostType) {
                    UtbPingHostType.LOCAL -> PingHostType.LOCAL
                    UtbPingHostType.SERVER -> PingHostType.SERVER
                    UtbPingHostType.NONE -> PingHostType.NONE
                }
        )
    }

    @Throws(PingException::class)
    private fun startPublicServerPing(pingSession: PingSession, pingConfiguration: PingConfiguration) {
        // The flag and summary are set before checkUTBOccurrence runs, so the check sees this
        // session's result. That method is synchronized, so the two callbacks cannot compare at
        // the same time.
        val checker = SessionUTBChecker.newInstance(pingSession, pingConfiguration) { pingSummary: UtbPingsStats ->
            isPublicSummaryReceived = true
            publicUtbSummary = pingSummary
            mUTBListener?.onPingStats(getPingStats(pingSummary), ConnectionDetails.getConnectionDetails())
            checkUTBOccurrence(pingSession)
        }
        // Kept so that disconnectAllUtbSession can summarize and stop this session later.
        publicServerUTBChecker = checker

        isRunning = true
        checker.startSession()
    }

    @Throws(PingException::class)
    private fun startVPNServerPing(pingSession: PingSession, pingConfiguration: PingConfiguration) {
        val checker = SessionUTBChecker.newInstance(pingSession, pingConfiguration) { pingSummary: UtbPingsStats ->
            isVpnSummaryReceived = true
            vpnUtbSummary = pingSummary
            mUTBListener?.onPingStats(getPingStats(pingSummary), ConnectionDetails.getConnectionDetails())
            checkUTBOccurrence(pingSession)
        }
        vpnServerUTBChecker = checker
        isRunning = true
        checker.startSession()
    }

    /**
     * The order matters: summarize first, then stop both sessions, then drop the references.
     */
    fun disconnectAllUtbSession() {
        calculateSummaryOnDisconnect()
        publicServerUTBChecker?.stopAllActiveSession()
        vpnServerUTBChecker?.stopAllActiveSession()
        publicServerUTBChecker = null
        vpnServerUTBChecker = null
        isRunning = false
    }

    @Throws(PingException::class)
    fun preparePingRequest(remoteConfig: RemoteConfig, vpnServer: String?) {
        // Both sessions share this one PingSession, so they use the same interval, reinitiate
        // factor and loss threshold.
        val pingSession = PingSession(
            remoteConfig.sessionIntervalInSeconds,
            remoteConfig.sessionReinitiateFactor,
            remoteConfig.thresholdLevelForDataLossPercentage
        )

        // The VPN host is tagged SERVER and the public host LOCAL, and these tags come back as the
        // PingHostType of the reported stats. If this call throws PingException, the public ping
        // is not started and the exception reaches the caller.
        startVPNServerPing(
            pingSession, PingConfiguration(
                vpnServer,
                remoteConfig.packetCount,
                remoteConfig.pingIntervalInSeconds,
                UtbPingHostType.SERVER
            )
        )
        startPublicServerPing(
            pingSession, PingConfiguration(
                remoteConfig.publicServerPingAddress,
                remoteConfig.packetCount,
                remoteConfig.pingIntervalInSeconds,
                UtbPingHostType.LOCAL
            )
        )
    }

    fun setUtbListener(listener: UtbListener) {
        mUTBListener = listener
    }

}
