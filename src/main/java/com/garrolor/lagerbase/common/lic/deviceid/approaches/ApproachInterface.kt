/*
 * Approach contract; results go into the passed ApproachData, not into return values.
 */
package com.garrolor.lagerbase.common.lic.deviceid.approaches

interface ApproachInterface {
    fun getDeviceID(approachData: ApproachData)

    fun deleteDeviceID(approachData: ApproachData)
}
