/*
 * Holds a fixed set of barcode type values, each built once from the string resource id of its
 * name and grouped under nested classes as D1, D2, Stacked and Miscellaneous, beside the top-level
 * Manual and Undefined. Some values get a parents list that points at other values, which links
 * related symbologies into a graph in which a type may have several parents. Values are created in
 * declaration order when each companion is initialised, so every parent is declared above the
 * value that lists it.
 */
package com.garrolor.lagerbase.common.data.scanresult

import com.garrolor.lagerbase.R

class BarcodeTyps {
    /**
     * Manual and Undefined have no parents; Undefined also serves as the shared parent of every
     * type that undefined() builds.
     */
    companion object {
        val Manual = BarcodeTyp(R.string.barcodetype_manual)
        val Undefined = BarcodeTyp(R.string.barcodetype_undefined)

        /**
         * Builds a new BarcodeTyp on each call, not the shared Undefined instance: it keeps
         * Undefined's name resource, adds the caller's description resource and lists Undefined as
         * its only parent. For example, undefined(someId) shows the same name as Undefined and
         * reaches it through its parents.
         */
        fun undefined(resourceIdOfDescription: Int): BarcodeTyp {
            return BarcodeTyp(resourceIdOfName = BarcodeTyps.Undefined.resourceIdOfName,
                resourceIdOfDescription = resourceIdOfDescription,
                parents = listOf(BarcodeTyps.Undefined))
        }
    }

    /**
     * Within D1, code128 is the root for code128_gs1, ean128, ean13, ean8 and upc, and the upc_*
     * values hang below those; codabar, code39, code93, idt25, itf25 and databarRss14 stand alone.
     */
    class D1 {
        companion object {
            val codabar = BarcodeTyp(R.string.barcodetype_D1_Codabar)
            val code128 = BarcodeTyp(R.string.barcodetype_D1_Code128)
            val code128_gs1 =
                BarcodeTyp(R.string.barcodetype_D1_Code128_GS1, parents = listOf(code128))
            val code39 = BarcodeTyp(R.string.barcodetype_D1_Code39)
            val code93 = BarcodeTyp(R.string.barcodetype_D1_Code93)
            val ean128 = BarcodeTyp(R.string.barcodetype_D1_EAN128, parents = listOf(code128))
            val ean13 = BarcodeTyp(R.string.barcodetype_D1_EAN13, parents = listOf(code128))
            val ean8 = BarcodeTyp(R.string.barcodetype_D1_EAN8, parents = listOf(code128))
            val idt25 = BarcodeTyp(R.string.barcodetype_D1_IDT25)
            val itf25 = BarcodeTyp(R.string.barcodetype_D1_ITF25)
            val upc = BarcodeTyp(R.string.barcodetype_D1_UPC, parents = listOf(code128))
            /**
             * A type may list two parents. For example, upc_a reaches code128 twice, once through
             * upc and once through ean13, so the graph is not a strict tree.
             */
            val upc_a = BarcodeTyp(R.string.barcodetype_D1_UPC_A, parents = listOf(upc, ean13))
            val upc_e = BarcodeTyp(R.string.barcodetype_D1_UPC_E, parents = listOf(upc, ean8))
            val upc_ean_extension =
                BarcodeTyp(R.string.barcodetype_D1_UPC_EAN_EXTENSION, parents = listOf(upc))
            val databarRss14 = BarcodeTyp(R.string.barcodetype_D1_DatabarRSS14)
            /**
             * The expanded variant is linked to databarRss14 in this group, whereas the stacked
             * variants in Stacked link only to each other.
             */
            val databarRss14_expanded = BarcodeTyp(R.string.barcodetype_D1_DatabarRSS14_expanded,
                parents = listOf(databarRss14))
        }
    }

    /**
     * None of the D2 values declare parents, so each one is a root.
     */
    class D2 {
        companion object {
            val dataMatrix = BarcodeTyp(R.string.barcodetype_D2_DataMatrix)
            val maxiCode = BarcodeTyp(R.string.barcodetype_D2_MaxiCode)
            val qrCode = BarcodeTyp(R.string.barcodetype_D2_QRCode)
            val aztec = BarcodeTyp(R.string.barcodetype_D2_Aztec)
        }
    }

    class Stacked {
        companion object {
            val pdf417 = BarcodeTyp(R.string.barcodetype_Stacked_Pdf417)
            /**
             * microPdf417 lists pdf417 as its parent, and both are built from the same name
             * resource.
             */
            val microPdf417 =
                BarcodeTyp(R.string.barcodetype_Stacked_Pdf417, parents = listOf(pdf417))
            val databarRss14_stacked = BarcodeTyp(R.string.barcodetype_Stacked_DatabarRSS14_stacked)
            /**
             * The stacked expanded variant lists databarRss14_stacked in this group as its parent
             * and is not linked to databarRss14 in D1.
             */
            val databarRss14_stacked_expanded =
                BarcodeTyp(R.string.barcodetype_Stacked_DatabarRSS14_stacked_expanded,
                    parents = listOf(databarRss14_stacked))
        }
    }

    /**
     * Every Miscellaneous value is a root built from its name resource alone, with no parents and
     * no description resource given.
     */
    class Miscellaneous {
        companion object {
            val gc = BarcodeTyp(R.string.barcodetype_Miscellaneous_GC)
            val db14 = BarcodeTyp(R.string.barcodetype_Miscellaneous_DB14)
            val hanXin = BarcodeTyp(R.string.barcodetype_Miscellaneous_HanXin)
            val qrMicro = BarcodeTyp(R.string.barcodetype_Miscellaneous_QRMicro)
            val qrModel1 = BarcodeTyp(R.string.barcodetype_Miscellaneous_QRModel1)
            val code11 = BarcodeTyp(R.string.barcodetype_Miscellaneous_Code11)
            val code32 = BarcodeTyp(R.string.barcodetype_Miscellaneous_Code32)
            val plessy = BarcodeTyp(R.string.barcodetype_Miscellaneous_Plessy)
            val msiPlessy = BarcodeTyp(R.string.barcodetype_Miscellaneous_MSIPlessy)
            val telepen = BarcodeTyp(R.string.barcodetype_Miscellaneous_Telepen)
            val trioptic = BarcodeTyp(R.string.barcodetype_Miscellaneous_Trioptic)
            val pharmacode = BarcodeTyp(R.string.barcodetype_Miscellaneous_Pharmacode)
            val matrix2of5 = BarcodeTyp(R.string.barcodetype_Miscellaneous_Matrix2of5)
            val straight2of5 = BarcodeTyp(R.string.barcodetype_Miscellaneous_Straight2of5)
            val code49 = BarcodeTyp(R.string.barcodetype_Miscellaneous_Code49)
            val codr16k = BarcodeTyp(R.string.barcodetype_Miscellaneous_Codr16k)
            val codablockF = BarcodeTyp(R.string.barcodetype_Miscellaneous_CodablockF)
            val uspsPostnet = BarcodeTyp(R.string.barcodetype_Miscellaneous_USPSPostnet)
            val uspsPlanet = BarcodeTyp(R.string.barcodetype_Miscellaneous_USPSPlanet)
            val uspsIntelligentMail =
                BarcodeTyp(R.string.barcodetype_Miscellaneous_USPSIntelligentMail)
            val australiaPost = BarcodeTyp(R.string.barcodetype_Miscellaneous_AustraliaPost)
            val dutchPost = BarcodeTyp(R.string.barcodetype_Miscellaneous_DutchPost)
            val japanMail = BarcodeTyp(R.string.barcodetype_Miscellaneous_JapanMail)
            val royalMail = BarcodeTyp(R.string.barcodetype_Miscellaneous_RoyalMail)
            val upu = BarcodeTyp(R.string.barcodetype_Miscellaneous_UPU)
            val koreaPost = BarcodeTyp(R.string.barcodetype_Miscellaneous_KoreaPost)
            val hongKong2of5 = BarcodeTyp(R.string.barcodetype_Miscellaneous_HongKong2of5)
            val nec2of5 = BarcodeTyp(R.string.barcodetype_Miscellaneous_NEC2of5)
            val iata2of5 = BarcodeTyp(R.string.barcodetype_Miscellaneous_IATA2of5)
            val canadaPost = BarcodeTyp(R.string.barcodetype_Miscellaneous_CanadaPost)
            val pro1 = BarcodeTyp(R.string.barcodetype_Miscellaneous_Pro1)
            val bc412 = BarcodeTyp(R.string.barcodetype_Miscellaneous_BC412)
            val gridMatrix = BarcodeTyp(R.string.barcodetype_Miscellaneous_GridMatrix)
            val tlc39 = BarcodeTyp(R.string.barcodetype_Miscellaneous_TLC39)
            val dc = BarcodeTyp(R.string.barcodetype_Miscellaneous_DC)
        }
    }
}
