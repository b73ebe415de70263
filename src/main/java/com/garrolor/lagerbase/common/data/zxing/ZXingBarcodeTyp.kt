/*
 * Translates a ZXing BarcodeFormat into the app's own BarcodeTyp constant, sorted into 1D, 2D and
 * stacked groups. The when is an expression with no else branch, so it compiles only while it has
 * a branch for every BarcodeFormat constant. Any format added to that enum needs a matching branch
 * here.
 */
package com.garrolor.lagerbase.common.data.zxing

import com.google.zxing.BarcodeFormat
import com.garrolor.lagerbase.common.data.scanresult.BarcodeTyp
import com.garrolor.lagerbase.common.data.scanresult.BarcodeTyps

class ZXingBarcodeTyp {
    companion object {
        fun toBarcodeTyp(format: BarcodeFormat): BarcodeTyp =
            when (format) {
                // 1D
                BarcodeFormat.CODABAR -> BarcodeTyps.D1.codabar
                BarcodeFormat.CODE_39 -> BarcodeTyps.D1.code39
                BarcodeFormat.CODE_93 -> BarcodeTyps.D1.code93
                BarcodeFormat.CODE_128 -> BarcodeTyps.D1.code128
                BarcodeFormat.EAN_8 -> BarcodeTyps.D1.ean8
                BarcodeFormat.EAN_13 -> BarcodeTyps.D1.ean13
                BarcodeFormat.ITF -> BarcodeTyps.D1.itf25
                BarcodeFormat.RSS_14 -> BarcodeTyps.D1.databarRss14
                BarcodeFormat.RSS_EXPANDED -> BarcodeTyps.D1.databarRss14_expanded

                BarcodeFormat.UPC_A -> BarcodeTyps.D1.upc_a
                BarcodeFormat.UPC_E -> BarcodeTyps.D1.upc_e
                // The extension add-on maps to a type of its own in the 1D group.
                BarcodeFormat.UPC_EAN_EXTENSION -> BarcodeTyps.D1.upc_ean_extension

                // 2D
                BarcodeFormat.AZTEC -> BarcodeTyps.D2.aztec
                BarcodeFormat.DATA_MATRIX -> BarcodeTyps.D2.dataMatrix
                BarcodeFormat.MAXICODE -> BarcodeTyps.D2.maxiCode
                BarcodeFormat.QR_CODE -> BarcodeTyps.D2.qrCode

                //Stacked
                BarcodeFormat.PDF_417 -> BarcodeTyps.Stacked.pdf417

            }
    }
}
