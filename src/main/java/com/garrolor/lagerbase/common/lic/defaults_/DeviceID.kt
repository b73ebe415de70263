/*
 * Exposes the device id by reading it live from LicenseInfo on every access.
 */
package com.garrolor.lagerbase.common.lic.defaults_

import com.garrolor.lagerbase.common.lic.LicenseInfo

class DeviceID {
	companion object {
		val deviceID: String
			get() = LicenseInfo.deviceID
	}
}
