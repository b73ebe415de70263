/*
 * Evaluates a key string once at construction. It stores the key's option byte and whether the key
 * matches this device's LicenseInfo data under Defaults.cm, and later changes are not picked up.
 */
package com.garrolor.lagerbase.common.lic

class KeyInfo {
    public constructor(key: String) {
        this.key = key
        this._option = Generator.getOption(key, Defaults.cm)
        this._keyIsValid = Generator.isValid(
            LicenseInfo.companyNrKey,
            LicenseInfo.projectNr, LicenseInfo.deviceID,
            key,
            Defaults.cm
        )
    }

    val key: String

    private var _option: Byte
    val option get() = _option
    val optionIsValid get() = _option != Generator.INVALID_OPTION

    private var _keyIsValid: Boolean
    val keyIsValid get() = _keyIsValid


}
