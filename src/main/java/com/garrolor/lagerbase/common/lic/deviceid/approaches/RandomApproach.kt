/*
 * Reads a device id stored as text in a file in the app's files directory and reports it as a
 * success; deleteDeviceID removes that file. Both paths find the file through getFile, which needs
 * the activity.
 */
package com.garrolor.lagerbase.common.lic.deviceid.approaches

import com.garrolor.lagerbase.common.lic.deviceid.RawDeviceId
import java.io.File
import java.util.UUID

/**
 *
 * Simple Approach with random id.
 */
class RandomApproach : ApproachInterface {
    override fun getDeviceID(approachData: ApproachData) {
        val builder = approachData.builder
        builder.current.method = "RandomApproach"

        // Simple Approach with random id. ;-)
        builder.execute("Determine device id random approach.") {
            builder.tryCatch {
                val rand = getRandom(approachData)

                // A missing file gives null, and then no outcome is set.
                if (rand != null) {
                    builder.setSuccess(RawDeviceId.From.publishedString(rand, false))
                }
            }
        }
    }

    override fun deleteDeviceID(approachData: ApproachData) {
        val file = getFile(approachData)
        // The Boolean result of delete is ignored, so a missing file is not an error.
        file.delete()
    }

    fun getRandom(approachData: ApproachData): String? {
        val file = getFile(approachData)
        return if (file.exists()) file.readText() else null
    }

    private fun createRandom(): String {
        return UUID.randomUUID().toString()
    }

    private fun getFile(approachData: ApproachData): File {
        // A null activity throws here; deleteDeviceID calls this with no builder.tryCatch around
        // it.
        val activity = approachData.activity!!

        return File(activity.filesDir, "deviceId.randomApproach.dat")
    }
}
