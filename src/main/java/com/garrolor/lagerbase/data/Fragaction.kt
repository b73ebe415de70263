/*
 * Hands a fragment action to parallelize with the argument 150L, so how and when the action runs
 * depends on parallelize.
 */
package com.garrolor.lagerbase.data

import androidx.fragment.app.Fragment

import com.garrolor.lagerbase.common.extensions.parallelize

class Fragaction {
    companion object {
        fun postCreate(fragment: Fragment, action: () -> Unit) {
            parallelize(150L) {
                action()
            }
        }
    }
}
