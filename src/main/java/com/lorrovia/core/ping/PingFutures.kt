package com.lorrovia.core.ping

import com.lorrovia.core.models.DataCenter
import java.util.concurrent.Future

/**
 * Waits for each ping future and collects its result into the given list.
 */
internal fun awaitPingFutures(
    futures: ArrayList<Future<*>>,
    dataCenterList: MutableList<DataCenter>,
): List<DataCenter> {
    // Waits in submission order; a failed or cancelled future throws from get() and stops
    // collection.
    for (future in futures) {
        dataCenterList.add(future.get() as DataCenter)
    }
    return dataCenterList
}
