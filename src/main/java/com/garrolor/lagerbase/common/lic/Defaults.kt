/*
 * Holds process-wide device ID and CryptModifier values in companion fields. Each getter fills its
 * backing field on the first read, from DeviceID.deviceID or Cm_Intern.factory(), and returns the
 * cached value afterwards. A setter replaces the value, and later reads return the replacement.
 */
package com.garrolor.lagerbase.common.lic

import com.garrolor.lagerbase.common.lic.defaults_.Cm_Intern
import com.garrolor.lagerbase.common.lic.defaults_.DeviceID
import com.garrolor.lagerbase.common.lic.generator_.CryptModifier

class Defaults() {
    companion object {
        var deviceID: String
            get() {
                if (_deviceID == null) {
                    _deviceID = DeviceID.deviceID
                }
                return _deviceID!!
            }
            set(value) {
                _deviceID = value
            }
        private var _deviceID: String? = null;
        var cm: CryptModifier
            get() {
                if (_cm == null) {
                    _cm = Cm_Intern.factory()
                }
                return _cm!!
            }
            set(value) {
                _cm = value
            }
        private var _cm: CryptModifier? = null;
    }

}
