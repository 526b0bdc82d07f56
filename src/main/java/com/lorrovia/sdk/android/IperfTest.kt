/*
 * Measures connection throughput with an iperf3 client against the server named in the shared
 * ConnectionDetails, and stores the result back there. performIperfTest waits 8 seconds on an IO
 * coroutine. validateIperfTest then checks that the session and client settings are still valid,
 * clears the old result file and resolves the server. iperfTest probes a shuffled port range
 * through Host, and the first open port starts a reverse-mode client that writes JSON to the cache
 * file. iperfResult parses that file, checks the session again, and records the speed, address,
 * port and elapsed time before sending an analytics event.
 */
package com.lorrovia.sdk.android

import android.content.Context
import android.text.TextUtils
import com.lorrovia.sdk.android.common.Common
import com.lorrovia.sdk.android.multiport.Host
import com.lorrovia.sdk.android.multiport.HostAsyncResponse
import iperfwrapper.AndroidDefaults
import iperfwrapper.Iperf3
import iperfwrapper.IperfException
import iperfwrapper.utils.FileUtils
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class IperfTest {


    /**
     * Holds the native test handle only while the client thread runs; the finally block in that
     * thread frees it and clears it.
     */
    private var iperf3: Iperf3? = null
    private val atomManager: AtomManager

    constructor(atomManager: AtomManager) {
        this.atomManager = atomManager
    }

    /**
     * Returns at once, because the work runs in a new IO scope that is not tied to the caller and
     * is not cancelled with it.
     */
    fun performIperfTest() {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                Common.printTestLog("Performing Iperf test")
                // Captured before the delay so validateIperfTest can detect a reconnection that
                // happened during the 8000 ms wait.
                val sessionIdWhenIperfStarts: String = ConnectionDetails.getConnectionDetails().sessionId
                delay (8000)
                validateIperfTest(sessionIdWhenIperfStarts)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Each failed precondition returns without logging an error, so no test runs and
     * ConnectionDetails is left unchanged.
     */
    suspend fun validateIperfTest(sessionIdWhenIperfStarts: String) {
        // Taken before resolution and port probing, so the elapsed time reported in iperfResult
        // includes both.
        val iperfTestStartTime: String = Common.getCurrentTime(Calendar.getInstance())

        if (TextUtils.isEmpty(sessionIdWhenIperfStarts)) {
            return
        }

        // Skip if the VPN session changed since the test was scheduled
        if (sessionIdWhenIperfStarts != ConnectionDetails.getConnectionDetails().sessionId) {
            return
        }
        if (TextUtils.isEmpty(ConnectionDetails.getConnectionDetails().iperfClientIp)) {
            Common.printTestLog("iPerf Client IP is empty")
            return
        }
        if (!ConnectionDetails.getConnectionDetails().isIperfClientStatus) {
            Common.printTestLog("iPerf Client status is not active")
            return
        }

        val context: Context = this.atomManager.context
        // The same path is the client's logfile and is the file iperfResult reads, so the previous
        // run's output is deleted first.
        val path = context.cacheDir.toString() + "/iperf_result.txt"
        try {
            val file = File(path)
            // delete file
            file.delete()
        } catch (e: Exception) {
        }
        try {
                withContext(Dispatchers.IO) {

                    // An unresolvable name throws UnknownHostException, which the catch below
                    // swallows, ending the test quietly.
                    val serverAddress = InetAddress.getByName(ConnectionDetails.getConnectionDetails().iperfClientIp)

                    Common.printTestLog("Host name iperf " + (serverAddress.hostName))
                    Common.printTestLog("Host Address iperf " + serverAddress.hostAddress);

                    iperfTest(
                        path,
                        serverAddress,
                        iperfTestStartTime,
                        sessionIdWhenIperfStarts
                    )
                }


        } catch (exception: UnknownHostException) {
        }
    }

    private suspend fun iperfTest(
        path: String,
        serverAddress: InetAddress,
        iperfTestStartTime: String,
        sessionIdWhenIperfStarts: String
    ) {

        // Collects the open ports reported by the scan callbacks; its size decides which callback
        // starts the client.
        val list: ArrayList<Int> = ArrayList()
        val host = Host()
        val iperfPortRange = ConnectionDetails.getConnectionDetails().iperfPortRange
        // Expects "start:end". A missing half or a non-numeric value throws in the lines below,
        // and the outer catch ends the test before any scan starts.
        var ss = iperfPortRange.split(":").toTypedArray()
        try {
            var start = Integer.valueOf(ss[0]).toInt()
            var end = Integer.valueOf(ss[1]).toInt()
            Common.printTestLog("Port Ranges Iperf: " + Integer.valueOf(ss[0]).toInt() + " : " + Integer.valueOf(ss[1]).toInt())
            val portList: MutableList<Int> = ArrayList()

            // The range is inclusive, so "5201:5203" gives 5201, 5202 and 5203; if start is
            // greater than end, the list stays empty and nothing is probed.
            if (start <= end) {
                do {
                    portList.add(start)
                    start++
                } while (start != end + 1)
            }

            // Ports are probed in random order rather than in ascending order.
            portList.shuffle()
            Common.printTestLog("Port Ranges Shuffle: $portList")
            host.scanPortsIperf(serverAddress.hostAddress, portList, object :

                HostAsyncResponse {
                override fun processFinish(output: Boolean) {
                    Common.printTestLog("processFinish " + output)
                }

                override fun onPortOpenSuccess(port: Int) {
                    Common.printTestLog("Port Number: $port")
                    list.add(port)

                    // Only the first open port starts the iperf client
                    if (list.size == 1) {
                        Common.printTestLog("Host Address Iperf: " + serverAddress.hostAddress)
                        Common.printTestLog("Port number Iperf: $port")
                        host.stopIperfExecution(true)
                        // The client runs on its own thread, so the scan callback can return
                        // without waiting for it.
                        val iperfThread: Thread = object : Thread() {
                            override fun run() {
                                try {
                                    val test = Iperf3().newTest()
                                    iperf3 = test
                                    // Client role, 30 parallel streams for 5 seconds, in reverse
                                    // mode so the server sends and the device measures received
                                    // data; JSON output goes to the logfile.
                                    test
                                            .logError()
                                            .defaults(AndroidDefaults(atomManager.context))
                                            .testRole('c')
                                            .hostname(serverAddress.hostAddress)
                                            .port(port)
                                            .durationInSeconds(5)
                                            .numberOfStreams(30)
                                            .reverse(true)
                                            .logfile(path)
                                            .outputJson(true)
                                            .runClient()
                                    // Parsing starts only if runClient returns without throwing;
                                    // any exception skips straight to the catch blocks.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        iperfResult(
                                            path,
                                            sessionIdWhenIperfStarts,
                                            iperfTestStartTime,
                                            serverAddress,
                                            port
                                        )
                                    }

                                } catch (exception: IperfException) {
                                    exception.printStackTrace()
                                } catch (exception: Exception) {
                                    exception.printStackTrace()
                                } finally {
                                    // Runs on success and on failure, releasing the native test;
                                    // the parsing coroutine reads only the file, not this handle.
                                    iperf3?.freeTest()
                                    iperf3 = null
                                }
                            }
                        }
                        iperfThread.start()
                    }
                }

                override fun onPortOpenFail(port: Int) {
                    Common.printTestLog("onPortOpenFail $port")
                }

                // Logs only while no port has opened yet.
                override fun onSinglePortFail() {
                    if (list.size < 1) {
                        Common.printTestLog("onSinglePortFail")
                    }
                }

                override fun onPortOpenFail(port: Int, ex: Exception) {
                    Common.printTestLog("onPortOpenFail $port")
                }
            })
        } catch (_: Exception) {
        }
    }


    /**
     * Reads the path root "end", then "sum_received", then "bits_per_second", and keeps that value
     * as a string. A missing key throws JSONException, which is printed, and nothing is recorded.
     */
    suspend fun iperfResult(path: String, sessionIdWhenIperfStarts: String,
    iperfTestStartTime: String, serverAddress: InetAddress, portNumber: Int) {

        try {
            withContext(Dispatchers.IO) {
                val bitsPerSecond = FileUtils.readFileToString(path)
                if (bitsPerSecond.isNotEmpty()) {
                    val json = JSONObject(bitsPerSecond)
                    val end = json.getJSONObject("end")
                    val sumReceived = end.getJSONObject("sum_received")
                    val bits_per_second = sumReceived.getString("bits_per_second")

                    Common.printTestLog("Iperf Speed bits/sec: ${bits_per_second}")
                    // The session is checked again because the client run and parsing finish
                    // later, possibly after a reconnection.
                    if (TextUtils.isEmpty(sessionIdWhenIperfStarts)) {
                        return@withContext
                    } else if (sessionIdWhenIperfStarts != ConnectionDetails.getConnectionDetails().sessionId) {
                        // Skip if the VPN session changed since the test started
                        return@withContext
                    }

                    val currentTime: String = Common.getCurrentTime(Calendar.getInstance())
                    // Measures from the start time taken in validateIperfTest to now, and stores
                    // it on the AtomManager singleton when one exists.
                    val timesDifferenceInDouble = Common.getTimesDifferenceInDouble(iperfTestStartTime, currentTime)
                    AtomManager.getInstance()?.timeTakenToGetConnectionSpeedResponse = timesDifferenceInDouble
                    Common.printTestLog("Iperf Total time taken to get Connection Speed Response: $timesDifferenceInDouble")

                    // Adding Iperf Result to ConnectionDetails
                    ConnectionDetails.getConnectionDetails().iperfConnectionSpeed = bits_per_second;
                    ConnectionDetails.getConnectionDetails().iperfConnectionServerAddress = serverAddress.hostAddress;
                    ConnectionDetails.getConnectionDetails().iperfConnectionPort = portNumber;

                    Common.printTestLog("AnalyticsVPNConnectedSpeed event")
                    // Sent after the three fields are set, so the ConnectionDetails passed to the
                    // event already carries this result.
                    MPAnalyticsManager.trackVpnConnectedSpeedEvent(ConnectionDetails.getConnectionDetails(), atomManager.timeTaken, atomManager.vpnProperties)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
