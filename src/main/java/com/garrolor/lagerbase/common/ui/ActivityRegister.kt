/*
 * Lets an Action register a StartActivityForResult launcher on a wrapped activity or fragment and
 * hand each result to a settable callback as a success flag (result code RESULT_OK) plus the
 * returned Intent. Registration runs in the Action's init block, so Actions must be built before
 * the host is started.
 */
package com.garrolor.lagerbase.common.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * With this no-arg constructor neither host is set, so an Action registers nothing and its launch
 * never fires.
 */
class ActivityRegister() {

    constructor(activity: ComponentActivity):this(){
        mActivity = activity
    }
    constructor(fragment: Fragment):this(){
        mFragment = fragment
    }

    private var mActivity: ComponentActivity? = null
    val activity: ComponentActivity?
        get() {
            return mActivity
        }

    private var mFragment: Fragment? = null
    val fragment: Fragment?
        get() {
            return mFragment
        }

    class Action(val register: ActivityRegister) {
        private var mLauncher: ActivityResultLauncher<Intent>? = null

        init {
            register.activity?.let {
                mLauncher = it.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) { result ->
                    mCallback?.onResult(result.resultCode == Activity.RESULT_OK, result.data)

                }
            }

            register.fragment?.let {
                mLauncher = it.registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
                ) { result ->
                    mCallback?.onResult(result.resultCode == Activity.RESULT_OK, result.data)

                }
            }
        }

        fun interface Callback {
            fun onResult(success:Boolean, data: Intent?)
        }

        /**
         * Read only when a result arrives, so it can be set or replaced after registration.
         */
        private var mCallback: Callback? = null

        fun set(callback: Callback?) {
            mCallback = callback
        }

        val isSet: Boolean
            get() = (mLauncher != null) && (mCallback != null)

        fun launch(intent: Intent) {
            // Without both a launcher and a callback the launch is silently dropped.
            if (mLauncher != null && mCallback != null)
                mLauncher!!.launch(intent)
        }
    }

}
