/*
 * Pairs a view with the name that validation messages use for it.
 */
package com.garrolor.lagerbase.data.input.fields.fieldbase

import android.view.View

open class FieldView(val view: View, val displayName: DisplayText) {
}
