/*
 * Binds one extras key to a Serializable type so that screens can read, write, remove and forward
 * that value on an Intent. Each operation goes through the same key.
 */
package com.garrolor.lagerbase.common.controls

import android.content.Intent
import android.os.Bundle

import com.garrolor.lagerbase.common.extensions.castToAnythingNullable

import java.io.Serializable

class Intender<TData : Serializable>(val key: String)
{
    fun getIt(intent: Intent?): TData?
    {
        @Suppress("DEPRECATION")
        return castToAnythingNullable(intent?.extras?.getSerializable(key))
    }

    /**
     * This is false both when the key is absent and when its value is null.
     */
    fun contains(intent: Intent?): Boolean = getIt(intent) != null


    fun setIt(intent: Intent, data: TData)
    {
        // The value is added to the intent's current extras and merged back, so other keys stay in
        // place.
        val bundle: Bundle = intent.extras ?: Bundle()
        bundle.putSerializable(key, data)
        intent.putExtras(bundle)
    }

    fun remove(intent: Intent)
    {
        intent.removeExtra(key)
    }


    fun copy(source: Intent, destination: Intent)
    {
        // If the source has no value, the destination is left unchanged, including any value it
        // already holds under this key.
        getIt(source)?.let { setIt(destination, it) }
    }
}
