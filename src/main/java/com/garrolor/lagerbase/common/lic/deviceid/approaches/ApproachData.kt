/*
 * Bundles a fresh RawDeviceId builder with an optional activity for one approach call.
 */
package com.garrolor.lagerbase.common.lic.deviceid.approaches

import android.app.Activity
import com.garrolor.lagerbase.common.lic.deviceid.RawDeviceId

class ApproachData {
    val builder: RawDeviceId.Builder = RawDeviceId.Builder()
    var activity: Activity? = null
}
