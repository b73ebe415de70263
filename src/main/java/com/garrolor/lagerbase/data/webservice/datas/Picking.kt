/*
 * Wraps one picking record from the web service's JSON and reads every field from the wrapped
 * JSONObject on each access, so nothing is parsed or cached up front. Integer fields fall back to
 * 0 and string fields to an empty string when the lookup helper returns null, so callers never see
 * null. The nested ByList and ByPickingNr views share the same JSONObject and group the fields for
 * two different lookups: customer and address data, and the header with its raw position array.
 * The companion get returns null for a null object instead of building a wrapper.
 */
package com.garrolor.lagerbase.data.webservice.datas

import com.garrolor.lagerbase.common.extensions.getIntOrNull
import com.garrolor.lagerbase.common.extensions.getJSONArrayOrNull
import com.garrolor.lagerbase.common.extensions.getStringOrNull

import org.json.JSONArray
import org.json.JSONObject

class Picking(val json:JSONObject) {

    val id:Int
        get() {
            return json.getIntOrNull("Id")?:0
        }

    val companyId:Int
        get() {
            return json.getIntOrNull("CompanyId")?:0
        }

    val kommissionierungNr:Int
        get() {
            return json.getIntOrNull("KommissionierungNr")?:0
        }

    val customerId:Int
        get() {
            return json.getIntOrNull("CustomerId")?:0
        }

    /**
     * Both views are built once in the constructor but hold the same JSONObject reference, so
     * later changes to json show through them.
     */
    val byList:ByList = ByList(json)

    val byPickingNr:ByPickingNr = ByPickingNr(json)

    companion object{
        fun get(json:JSONObject?): Picking? {
            if(json==null)
            {
                return null
            }
            return Picking(json)
        }
    }

    class ByList(val json:JSONObject){
        val kdNr:String
            get() {
                return json.getStringOrNull("KdNr")?:""
            }

        val customerName:String
            get() {
                return json.getStringOrNull("CustomerName")?:""
            }

        val street:String
            get() {
                return json.getStringOrNull("Street")?:""
            }
        val city:String
            get() {
                return json.getStringOrNull("City")?:""
            }

        val zip:String
            get() {
                return json.getStringOrNull("Zip")?:""
            }

        val referenz:String
            get() {
                return json.getStringOrNull("Referenz")?:""
            }
    }

    class ByPickingNr(val json:JSONObject){
        val referenz:String
            get() {
                return json.getStringOrNull("Referenz")?:""
            }

        val company:String
            get() {
                return json.getStringOrNull("Company")?:""
            }

        val customer:String
            get() {
                return json.getStringOrNull("Customer")?:""
            }

        val kommissionierungPos:JSONArray
            get() {
                return json.getJSONArrayOrNull("KommissionierungPos")?: JSONArray()
            }
    }
}
