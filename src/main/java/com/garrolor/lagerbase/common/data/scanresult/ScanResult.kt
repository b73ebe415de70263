package com.garrolor.lagerbase.common.data.scanresult

/**
 * Provides the basic properties when a barcode was scanned.
 */
class ScanResult(val typ: BarcodeTyp, val content: String)
