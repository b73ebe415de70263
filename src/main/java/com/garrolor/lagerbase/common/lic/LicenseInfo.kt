/*
 * Holds the fixed license inputs, project number and company number key, and a device ID that is
 * computed lazily on first access and then reused.
 */
package com.garrolor.lagerbase.common.lic

import android.app.Activity
import com.garrolor.lagerbase.common.data.bytes.BytesCv
import com.garrolor.lagerbase.common.lic.deviceid.Construct
import com.garrolor.lagerbase.common.lic.deviceid.RawDeviceId
import com.garrolor.lagerbase.common.lic.deviceid.approaches.ApproachData
import com.garrolor.lagerbase.data.App
import java.util.Locale

class LicenseInfo {

    companion object {
        val allowDemo = false
        public val projectNr = "Lagerbase V.2"
        /**
         * Collects device data using the current window's activity. Then exactly one
         * evaluateResult callback decides the ID: demo-only gives "Demo", failure throws with the
         * builder's short error, and success gives the published string or, when resizing is
         * needed, the published bytes folded or padded to six bytes as upper-case hex.
         */
        public val deviceID: String by lazy {
            val data = ApproachData()
            data.activity = App.currentWindowHandler?.owner as Activity?
            Construct().getDeviceID(data)
            // This placeholder stays only if no callback assigns a result.
            var result = "------"
            data.builder.evaluateResult(object: RawDeviceId.Builder.EvaluateResultInterface {
                override fun demoOnly(builder: RawDeviceId.Builder) {
                    result = "Demo"
                }


                override fun failed(builder: RawDeviceId.Builder) {
                    // The exception escapes the lazy initializer to whoever first reads deviceID.
                    throw java.lang.IllegalArgumentException(builder.shortErrorDescription)
                }

                override fun success(deviceId: RawDeviceId) {
                    result = if (deviceId.resizeNeeded) {
                        // For example, 8 published bytes fold to 6 bytes, which become 12 hex
                        // characters.
                        BytesCv.toHexString(Generator.createFixedID(deviceId.published, Generator.KEY_LEN_BYTEARRAY))
                            .uppercase(
                                Locale.ROOT
                            )
                    } else
                        deviceId.publishedString
                }
            })


            result
        }

        public val companyNrKey = ""
        public val companyNrPub = ""
    }
}
