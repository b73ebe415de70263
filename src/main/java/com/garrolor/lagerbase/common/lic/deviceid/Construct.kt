/*
 * Resolves a device id by trying each approach in a fixed order over one shared ApproachData, and
 * deletes it through all of them.
 */
package com.garrolor.lagerbase.common.lic.deviceid

import com.garrolor.lagerbase.common.lic.deviceid.approaches.AppServerApproach
import com.garrolor.lagerbase.common.lic.deviceid.approaches.ApproachData
import com.garrolor.lagerbase.common.lic.deviceid.approaches.ApproachInterface
import com.garrolor.lagerbase.common.lic.deviceid.approaches.RandomApproach

class Construct :
	ApproachInterface {
	private val approaches: List<ApproachInterface> = listOf(
		RandomApproach(),
		AppServerApproach()
	)

	/**
	 * Tries RandomApproach first, then AppServerApproach, and each one reports through
	 * approachData.builder.
	 */
	override fun getDeviceID(approachData: ApproachData){
		for (ai in approaches) {
			ai.getDeviceID(approachData)
			// Any state other than Busy stops the loop, so Failed or DemoOnly from the first
			// approach also skips the second.
			if (approachData.builder.done)
				break
		}
	}

	/**
	 * Unlike lookup, deletion never stops early and every approach is asked in turn.
	 */
	override fun deleteDeviceID(approachData: ApproachData) {
		for (ai in approaches)
			ai.deleteDeviceID(approachData)
	}
}
