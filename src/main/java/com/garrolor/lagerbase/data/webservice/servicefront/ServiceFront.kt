/*
 * Holds one shared pair of Volley service objects and the versioned API root, and passes itself to
 * each endpoint group, which is built lazily on first access.
 */
package com.garrolor.lagerbase.data.webservice.servicefront

import android.content.Context
import com.garrolor.lagerbase.data.webservice.service.BackendVolley
import com.garrolor.lagerbase.data.webservice.service.ServiceVolley

open class ServiceFront(
  var context: Context
) {

  val service = ServiceVolley()
  val backendVolley = BackendVolley(context)

  val apiVersion = "1"
  /**
   * With apiVersion "1" this gives "/api/v1".
   */
  val root = "/api/v$apiVersion"

  val login by lazy { SFLogin(this) }
  val article by lazy { SFArticle(this) }
  val location by lazy { SFLocation(this) }
  val incoming by lazy { SFIncoming(this) }
  val inventory by lazy { SFInventory(this) }
  val order by lazy { SFOrder(this) }
  val relocate by lazy { SFRelocate(this) }
  val returning by lazy { SFReturning(this) }

}
