/*
 * Gives a CardView the header look by setting a layered drawable as its background, so section
 * headers in lists match.
 */
package com.garrolor.lagerbase.adapters.viewadapters

import android.content.res.Resources
import androidx.cardview.widget.CardView
import com.garrolor.lagerbase.R

class Headers {
    companion object {
        fun setHeaderStyle(cv: CardView, resources: Resources) {
            // style cardview
            cv.setBackgroundResource(R.drawable.layered_cardview_header_back)
        }
    }
}
