/*
 * Gets a device id from DisRetrieve using the activity, and records the outcome on the shared
 * builder from ApproachData. A returned id is recorded as a success. Each known error code becomes
 * either a failure or a demo-only result, with a reason taken from the retrieve result or from
 * string resources. getDeviceID first tags the builder with its method name, then does all of its
 * work inside builder.execute and builder.tryCatch.
 */
package com.garrolor.lagerbase.common.lic.deviceid.approaches

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.lic.deviceid.RawDeviceId
import com.garrolor.lagerbase.common.lic.dis.DisRetrieve
import com.garrolor.lagerbase.common.lic.dis.DisRetrieve.ErrorCode

class AppServerApproach : ApproachInterface {
    override fun getDeviceID(approachData: ApproachData) {
        val builder = approachData.builder
        val activity = approachData.activity

        builder.current.method = "AppServerApproach"

        builder.execute("Determine device id AppServer approach.") {
            builder.tryCatch {

                // activity is a local val, so after this null check it is smart-cast to non-null
                // for DisRetrieve and the getString calls below.
                if (activity == null) {
                    builder.setFailed("Activity not set.")
                } else {
                    val retrieve = DisRetrieve.execute(activity)
                    if (retrieve.success) {
                        builder.setSuccess(
                            RawDeviceId.From.publishedString(
                                retrieve.deviceId,
                                false
                            )
                        )
                    } else {
                        when (retrieve.errorCode) {
                            ErrorCode.UNHANDLED_EXCEPTION -> {
                                // The reason text comes from the retrieve result itself, not from
                                // string resources.
                                builder.setFailed(retrieve.unhandledMessage)
                            }

                            ErrorCode.WRONG_ANSWER -> {
                                val reason =
                                    activity.getString(R.string.deviceinternal_dis_state_wrongAnswer)
                                builder.setFailed(reason)
                            }

                            ErrorCode.NO_RECORDS -> {
                                val reason =
                                    activity.getString(R.string.deviceinternal_dis_state_noRecords)
                                builder.setFailed(reason)
                            }

                            ErrorCode.SERVICE_NOT_AVAILABLE -> {
                                val reason =
                                    activity.getString(R.string.deviceinternal_dis_state_serviceNotAvailable)
                                // An unavailable service is reported as demo-only rather than
                                // failed, unlike the other error codes.
                                builder.setDemoOnly(reason)
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override fun deleteDeviceID(approachData: ApproachData) {
    }
}
