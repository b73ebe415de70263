/*
 * Tries four MediaDrm schemes in turn, asking each for its device-unique-id property, and stores
 * the first usable value as a confidential success. DrmIDs gives the try order. getUniqueId owns
 * each MediaDrm instance and releases it on every exit.
 */
package com.garrolor.lagerbase.common.lic.deviceid.approaches

import android.media.MediaDrm
import android.os.Build
import com.garrolor.lagerbase.common.lic.deviceid.RawDeviceId
import java.util.UUID

class DrmApproach : ApproachInterface {
    class DrmIDs {
        companion object {
            val all: List<UUID>
                get() {
                    return listOf(
                        this.WIDEVINE_UUID,
                        this.COMMON_PSSH_UUID,
                        this.CLEARKEY_UUID,
                        this.PLAYREADY_UUID
                    )
                }

            val COMMON_PSSH_UUID: UUID = UUID(1186680826959645954L, -5988876978535335093L)
            val CLEARKEY_UUID: UUID = UUID(-2129748144642739255L, 8654423357094679310L)
            val WIDEVINE_UUID: UUID = UUID(-1301668207276963122L, -6645017420763422227L)
            val PLAYREADY_UUID: UUID = UUID(-7348484286925749626L, -6083546864340672619L)
        }
    }


    override fun getDeviceID(approachData: ApproachData) {
        val builder = approachData.builder

        builder.current.method = "DrmApproach"

        for (drmID in DrmIDs.all) {
            // The loop returns as soon as execute reports true; otherwise the next scheme is
            // tried.
            if (builder.execute("Determine MAC address via MediaDrm.") {
                    builder.tryCatch {
                        val s = getUniqueId(drmID)
                        if (s != null) {
                            builder.setSuccess(RawDeviceId.From.confidentialString(s))
                        }
                    }
                }) {
                return
            }
        }
    }

    fun getUniqueId(drmID: UUID?): String? {
        var drm: MediaDrm? = null
        try {
            // A null drmID fails the !! check, and the MediaDrm constructor throws for an
            // unsupported scheme; either way the finally block still runs.
            drm = MediaDrm(drmID!!)
            val to = drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)!!
            // Formats the bytes as a bracketed, comma-separated list of signed decimal values.
            val ret = to.contentToString()

            return if (ret.isEmpty()) null else ret
        } finally {
            // close() is available from API 28 on; release() is used on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                drm?.close()
            } else {
                drm?.release()
            }
        }
    }

    override fun deleteDeviceID(approachData: ApproachData) {
    }
}
