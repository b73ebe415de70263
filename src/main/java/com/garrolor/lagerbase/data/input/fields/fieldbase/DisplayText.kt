/*
 * Supplies a field's display name lazily: each display() call reads the LiveData's current value
 * at that moment and formats it with toLabelName.
 */
package com.garrolor.lagerbase.data.input.fields.fieldbase

import androidx.lifecycle.MutableLiveData
import com.garrolor.lagerbase.common.extensions.toLabelName

interface DisplayText {
    fun display(): String

    companion object {
        fun asLabelName(data: MutableLiveData<String>): DisplayText {
            return object : DisplayText {
                override fun display(): String {
                    return (data.value ?: "").toLabelName()
                }
            }
        }
    }
}
