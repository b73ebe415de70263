/*
 * Declares the single hook a style uses to format a label.
 */
package com.garrolor.lagerbase.adapters.spinneradapters

import android.widget.TextView

interface SpinnerStyleInterface {
	fun setLabel(label: TextView);
}
