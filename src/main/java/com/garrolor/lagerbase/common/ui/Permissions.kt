/*
 * Decides whether Android runtime permissions are held and, when one is missing, shows a warning
 * dialog whose callback asks the system for it. Fun maps app functions to lists of OS permissions,
 * and OS maps each of those to a manifest permission string and a display name. Both end in the
 * two top-level companion functions: isGranted, a silent test, and check, a test that also
 * prompts. A check stops at the first missing permission, so one call raises at most one dialog,
 * and the caller must check again after a grant to reach the next missing permission.
 */
package com.garrolor.lagerbase.common.ui

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages.Companion.dialog
import com.garrolor.lagerbase.activities.common.ToastMessages.DialogStyle
import com.garrolor.lagerbase.activities.common.ToastMessages.Handler
import com.garrolor.lagerbase.common.data.StringTools
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.soundPlayer.SoundPlayer

/**
 * Creates user notifications if a certain permission is missing.
 */
class Permissions {
    companion object {
        /**
         * Only queries the current state; it shows nothing and requests nothing.
         */
        fun isGranted(toastHandler: Handler, permissionID: String) =
            ContextCompat.checkSelfPermission(
                toastHandler.activity, permissionID
            ) == PackageManager.PERMISSION_GRANTED

        fun check(
            toastHandler: Handler,
            permissionID: String,
            permissionDescription: String
        ): Boolean {
            val activity = toastHandler.activity
            if (ContextCompat.checkSelfPermission(activity, permissionID)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // The system request is made inside the dialog's callback, so it runs only when
                // the dialog invokes that lambda. The request code is the ordinal of
                // Request.ID.Permission, which the grant result carries back to the activity.
                dialog(
                    toastHandler, SoundPlayer.Sounds.Warning,
                    DialogStyle.Info,
                    permissionDescription
                ) {
                    ActivityCompat.requestPermissions(
                        toastHandler.activity, arrayOf(permissionID),
                        Request.ID.Permission.ordinal
                    )
                }
                // False comes back at once, before the user has answered, so a false result means
                // "not yet" rather than "denied".
                return false
            } else {
                return true
            }
        }
    }

    /**
     * Operating system permissions.
     */
    class OS {
        enum class ID {
            ReadExternal,
            WriteExternal,
            Internet,
            Camera
        }

        companion object {
            fun name(id: ID): String {
                // The when is exhaustive, so a new ID will not compile until it has a name here
                // and a string in getPermissionID.
                return when (id) {
                    ID.ReadExternal -> Globals.getString(R.string.permission_os_name_ReadExternal)
                    ID.WriteExternal -> Globals.getString(R.string.permission_os_name_WriteExternal)
                    ID.Internet -> Globals.getString(R.string.permission_os_name_Internet)
                    ID.Camera -> Globals.getString(R.string.permission_os_name_Camera)
                }
            }

            fun getPermissionID(id: ID): String {
                return when (id) {
                    ID.ReadExternal -> android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ID.WriteExternal -> android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ID.Internet -> android.Manifest.permission.INTERNET
                    ID.Camera -> android.Manifest.permission.CAMERA
                }
            }

            fun isGranted(toastHandler: Handler, id: ID): Boolean {
                val permissionID = getPermissionID(id)
                return Permissions.isGranted(toastHandler, permissionID)
            }

            fun check(toastHandler: Handler, funName: String, id: ID): Boolean {
                val permissionID = getPermissionID(id)
                // The dialog text combines the caller-supplied function name with the localized
                // name of the permission.
                val description = Globals.getString(
                    R.string.permissionDescritpion_fun_needs_os, funName, name(id)
                )

                return Permissions.check(toastHandler, permissionID, description)
            }

            fun check(toastHandler: Handler, funName: String, ids: List<ID>): Boolean {
                // distinct stops a repeated ID from raising the same dialog twice. The loop
                // returns at the first missing permission, leaving later IDs untested and
                // unprompted.
                for (id in ids.distinct()) {
                    if (!check(toastHandler, funName, id))
                        return false
                }

                return true
            }

            fun isGranted(toastHandler: Handler, ids: List<ID>): Boolean {
                // An empty list yields true.
                for (id in ids.distinct()) {
                    if (!isGranted(toastHandler, id))
                        return false
                }

                return true
            }
        }
    }

    /**
     * App functions.
     */
    class Fun {
        enum class ID {
            Required, Cortex, Zxing, TakePicture, EMail
        }

        companion object {
            /**
             * Required is not in this list, because name and getUsedOs expand Required through it.
             * Adding it would make them call themselves without end. The list order also sets the
             * order in which Fun.check prompts.
             */
            private val all = listOf(ID.Zxing, ID.Cortex, ID.TakePicture, ID.EMail)

            fun name(id: ID): String {
                return when (id) {
                    // The name of Required embeds the joined names of the four listed functions.
                    ID.Required -> {
                        val list = mutableListOf<String>()
                        for (p in getAll()) {
                            list.add(name(p))
                        }
                        val text = StringTools.join(list, ", ")
                        Globals.getString(R.string.permission_fun_name_Required, text)
                    }

                    ID.Cortex -> Globals.getString(R.string.permission_fun_name_Cortex)
                    ID.Zxing -> Globals.getString(R.string.permission_fun_name_Zxing)
                    ID.TakePicture -> Globals.getString(R.string.permission_fun_name_TakePicture)
                    ID.EMail -> Globals.getString(R.string.permission_fun_name_Email)
                }
            }

            fun getAll() = all

            fun getUsedOs(id: ID): List<OS.ID> {
                return when (id) {
                    // Expanding the functions in list order gives Camera, WriteExternal, Camera,
                    // Internet, Camera, ReadExternal, WriteExternal, Internet. distinct keeps
                    // first occurrences, which leaves Camera, WriteExternal, Internet,
                    // ReadExternal.
                    ID.Required -> {
                        val list = mutableListOf<OS.ID>()
                        getAll().forEach {
                            list.addAll(getUsedOs(it))
                        }
                        list.distinct().toList()
                    }

                    ID.Cortex -> listOf(OS.ID.WriteExternal, OS.ID.Camera, OS.ID.Internet)
                    ID.Zxing -> listOf(OS.ID.Camera)
                    ID.TakePicture -> listOf(
                        OS.ID.Camera, OS.ID.ReadExternal,
                        OS.ID.WriteExternal
                    )

                    ID.EMail -> listOf(OS.ID.Internet)
                }
            }

            fun check(toastHandler: Handler, id: ID): Boolean {
                // Required is checked function by function rather than on its merged list, so each
                // dialog names the specific function. With the camera missing, the first dialog
                // names Zxing, and nothing after it is checked.
                if (id == ID.Required) {
                    for (check in getAll()) {
                        if (!OS.check(toastHandler, name(check), getUsedOs(check)))
                            return false
                    }
                    return true
                } else {
                    return OS.check(toastHandler, name(id), getUsedOs(id))
                }
            }

            fun isGranted(toastHandler: Handler, id: ID): Boolean {
                // For Required this tests the merged, deduplicated list from getUsedOs without
                // prompting.
                return OS.isGranted(toastHandler, getUsedOs(id))
            }

            fun getUsedOsNamesAsList(id: ID): List<String> {
                val list = mutableListOf<String>()
                getUsedOs(id).forEach {
                    list.add(OS.name(it))
                }
                return list.toList()
            }

            fun getUsedOsNamesAsString(id: ID): String {
                val list = getUsedOsNamesAsList(id)
                // A single permission, as for Zxing, yields just its name with no separator.
                return StringTools.join(list, ", ")
            }
        }
    }
}
