/*
 * Builds a device id from android.os.Build values. A digit string made from seven property lengths
 * and the hardware serial are hashed into the two halves of a UUID. getDeviceID calls getUniqueId
 * inside builder.execute and builder.tryCatch and stores the UUID text as a success.
 */
package com.garrolor.lagerbase.common.lic.deviceid.approaches

import android.os.Build
import com.garrolor.lagerbase.common.lic.deviceid.RawDeviceId
import java.util.UUID

class BuildApproach : ApproachInterface {
    override fun getDeviceID(approachData: ApproachData) {
        val builder = approachData.builder
        builder.current.method = "BuilderApproach"

        builder.execute("Determine device id via Build.") {
            builder.tryCatch {
                builder.setSuccess(RawDeviceId.From.publishedString(getUniqueId(builder)))
            }
        }
    }

    fun getUniqueId(builder: RawDeviceId.Builder): String {
        // % binds tighter than +, so each term appends one digit: a BOARD of length 12 and a BRAND
        // of length 7 give "3527" followed by five more digits.
        val m_szDevIDShort =
            "35" +
                Build.BOARD.length % 10 + Build.BRAND.length % 10 +
                Build.SUPPORTED_ABIS[0].length % 10 +
                Build.DEVICE.length % 10 +
                Build.MANUFACTURER.length % 10 +
                Build.MODEL.length % 10 +
                Build.PRODUCT.length % 10

        // The serial is read by reflection as a static field, hence get(null).
        val serial = Build::class.java.getField("SERIAL").get(null)?.toString()

        // A null or "unknown" serial throws, so no UUID is produced and no success is set.
        if (serial == null) {
            throw IllegalArgumentException("Value of Build field \"serial\" is null.")
        } else if (serial.compareTo("unknown", ignoreCase = true) == 0) {
            throw IllegalArgumentException("Value of Build field \"serial\" is \"$serial\".")
        }

        //Combine Short-ID with HW-Serial
        return UUID(m_szDevIDShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
    }

    override fun deleteDeviceID(approachData: ApproachData) {
    }
}
