/*
 * Keeps the state that the screens of each workflow share, grouped in one nested holder per
 * workflow. Screens write selections such as a picking, article or location into the
 * MutableLiveData fields and observe them elsewhere, so a value set on one screen can be read on
 * another. Only Order has a reset method; the other holders keep their values until they are
 * overwritten.
 */
package com.garrolor.lagerbase.data

import androidx.lifecycle.MutableLiveData

import com.garrolor.lagerbase.data.webservice.datas.Customer
import com.garrolor.lagerbase.data.webservice.datas.Deliverynote
import com.garrolor.lagerbase.data.webservice.datas.Deliverynoteposition
import com.garrolor.lagerbase.data.webservice.datas.Location
import com.garrolor.lagerbase.data.webservice.datas.Picking
import com.garrolor.lagerbase.data.webservice.datas.Pickingposition
import com.garrolor.lagerbase.data.webservice.servicefront.SFArticle
import com.garrolor.lagerbase.data.webservice.servicefront.SFLocation
import com.garrolor.lagerbase.ui.common.password.PasswordFragment
import com.garrolor.lagerbase.ui.online.inventory.ArticleFragment
import com.garrolor.lagerbase.ui.online.order.SelectPickingFragment

import java.math.BigDecimal

/**
 * Each workflow holder is created once with this object, so every screen that reaches the same
 * NavigatorData instance sees the same LiveData instances.
 */
class NavigatorData {
    val returning = Returning()
    val order = Order()
    val incoming = Incoming()
    val relocate = Relocate()
    val instock = Instock()
    val inventory = Inventory()
    val password = Password()

    class Returning {
        val commission = Commission()
        val delivery = Delivery()

        // Return tied to a picking: holds the picking, a picking position and a return quantity,
        // next to the Data objects of two commission screens.
        class Commission {
            val picking = MutableLiveData<Picking?>()
            val pickingposition = MutableLiveData<Pickingposition?>()
            val returnQuantity = MutableLiveData<BigDecimal?>()
            val commission1FragmentData = com.garrolor.lagerbase.ui.online.returning.commission.Commission1Fragment.Data()
            val commission2FragmentData = com.garrolor.lagerbase.ui.online.returning.commission.Commission2Fragment.Data()
        }

        // Same shape as Commission, but based on a delivery note and its position, with the Data
        // object of a single screen.
        class Delivery {
            val deliverynote = MutableLiveData<Deliverynote?>()
            val deliverynoteposition = MutableLiveData<Deliverynoteposition?>()
            val returnQuantity = MutableLiveData<BigDecimal?>()
            val delivery1FragmentData = com.garrolor.lagerbase.ui.online.returning.delivery.Delivery1Fragment.Data()
        }
    }

    class Order {
        val picking = MutableLiveData<Picking?>()
        val customer = MutableLiveData<Customer?>()
        val reference = MutableLiveData<String?>()

        val articleBez = MutableLiveData<SFArticle.GetByArtBez.Result?>()
        val pickingSelection = MutableLiveData<SelectPickingFragment.Data?>()
        val article = MutableLiveData<SFArticle.GetArticle.Result?>()

        /**
         * Sets all six Order values to null one after another. Each assignment notifies active
         * observers right away, so an observer can briefly see a partly cleared state. LiveData
         * also requires these assignments to run on the main thread.
         */
        fun clear() {
            picking.value = null
            customer.value = null
            reference.value = null
            articleBez.value = null
            pickingSelection.value = null
            article.value = null
        }
    }

    class Incoming {
        val article = MutableLiveData<SFArticle.GetArticle.Result?>()
        val articleBez = MutableLiveData<SFArticle.GetByArtBez.Result?>()
        /**
         * Unlike the other fields, these three text values start as an empty string rather than
         * with no value, so observers receive "" as soon as they become active.
         */
        val articlenumberValue = MutableLiveData<String?>("")
        val articledescriptionValue = MutableLiveData<String?>("")
        val referenceValue = MutableLiveData<String?>("")
    }
    class Relocate {
        val articleBez = MutableLiveData<SFArticle.GetByArtBez.Result?>()
        val article = MutableLiveData<SFArticle.GetArticle.Result?>()
        val from = MutableLiveData<Location?>()
        val quantity = MutableLiveData<BigDecimal?>()

        val articleFragmentData = com.garrolor.lagerbase.ui.online.relocate.ArticleFragment.Data()
    }

    class Instock {
        val articleBez = MutableLiveData<SFArticle.GetByArtBez.Result?>()
        val article = MutableLiveData<SFArticle.GetArticle.Result?>()
        val location = MutableLiveData<SFLocation.LocationArticles.Result?>()
    }

    class Inventory {
        val article = MutableLiveData<SFArticle.GetArticle.Result?>()
        val articleBez = MutableLiveData<SFArticle.GetByArtBez.Result?>()

        val articleFragmentData = ArticleFragment.Data()
    }

    class Password {
        val currentData = MutableLiveData<PasswordFragment.Data?>()
    }

}
