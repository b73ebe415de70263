/*
 * Stand-in for the companion device-id service that Lagerbase asks for its device id (the app
 * server's content provider, authority com.garrolor.appserver.provider; the app's side is
 * common/lic/dis). It is not the real service; it runs inside the Robolectric host only.
 *
 * A query of content://com.garrolor.appserver.provider/id carries a challenge "a#b#c" as its
 * selection. The answer is one row with the columns "id" (the device id this service holds) and
 * "answer" (the challenge's answer as DisKey defines it: a*a + 2*a*b + b*b + (3*c + 29)), or no row
 * when the service holds no record (deviceId = null). Register it with Robolectric:
 *
 *   Robolectric.setupContentProvider(DeviceIdProvider::class.java, DeviceIdProvider.AUTHORITY).deviceId = "..."
 */
package stubs

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

class DeviceIdProvider : ContentProvider() {
    /** The device id this service holds; null: it has no record. */
    var deviceId: String? = null

    override fun onCreate() = true

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor? {
        if (uri.authority != AUTHORITY || uri.pathSegments.firstOrNull() != "id") return null
        val cursor = MatrixCursor(arrayOf("id", "answer"))
        val id = deviceId ?: return cursor
        val (a, b, c) = selection!!.split("#").map { it.toInt() }
        cursor.addRow(arrayOf(id, (a * a + 2 * a * b + b * b + (3 * c + 29)).toString()))
        return cursor
    }

    override fun getType(uri: Uri) = "vnd.android.cursor.dir/vnd.$AUTHORITY"
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        const val AUTHORITY = "com.garrolor.appserver.provider"
    }
}
