/*
 * Supplies the strings for the info screen as LiveData. Five come from Globals.getLiveData by
 * string resource id. The other three start empty and are given values once in init from
 * LicenseInfo and App. Nothing shown here changes any of the values afterwards.
 */
package com.garrolor.lagerbase.ui.info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.lic.LicenseInfo
import com.garrolor.lagerbase.data.App

class InfoViewModel : ViewModel() {

    val info_company: MutableLiveData<String> = Globals.getLiveData(R.string.info_company)
    val info_street: MutableLiveData<String> = Globals.getLiveData(R.string.info_street)
    val info_zipandcity: MutableLiveData<String> = Globals.getLiveData(R.string.info_zipandcity)
    val info_contact1: MutableLiveData<String> = Globals.getLiveData(R.string.info_contact1)
    val info_contact2: MutableLiveData<String> = Globals.getLiveData(R.string.info_contact2)
    val info_deviceid: MutableLiveData<String> = MutableLiveData()
    val info_productname: MutableLiveData<String> = MutableLiveData()
    val info_productversion: MutableLiveData<String> = MutableLiveData()


    /**
     * Setting value directly requires the main thread. That holds here because the fragment
     * creates this model in onCreateView.
     */
    init {
        // The device id and the app version are passed to Globals.getString with a resource id,
        // while the product name is LicenseInfo.projectNr used as it is.
        info_deviceid.value = Globals.getString(R.string.info_deviceid, LicenseInfo.deviceID)
        info_productname.value = LicenseInfo.projectNr
        info_productversion.value = Globals.getString(R.string.info_productversion, App.info_version)
    }
}
