/*
 * Bundles a layout change (view, new bounds, old bounds) and derives sizes and change flags from
 * it. The new sizes come from the bound arguments. The change flags compare the view's current
 * properties against the old bounds.
 */
package com.garrolor.lagerbase.common.controls

import android.view.View

data class LayoutChangedData(val v: View, val left: Int, val top: Int, val right: Int, val bottom: Int, val leftWas: Int, val topWas: Int, val rightWas: Int, val bottomWas: Int)
{
    val width get() = right - left
    val height get() = bottom - top

    /**
     * These flags use v's current left, top, width and height, not the left/top/right/bottom
     * arguments.
     */
    val leftHasChanged get() = v.left != leftWas
    val topHasChanged get() = v.top != topWas

    /**
     * For example, rightWas 110 and leftWas 10 give 100.
     */
    val widthWas get() = rightWas - leftWas
    val widthHasChanged get() = v.width != widthWas

    val heightWas get() = bottomWas - topWas
    val heightHasChanged get() = v.height != heightWas

    val positionHasChanged get() = leftHasChanged or topHasChanged
    val sizeHasChanged get() = widthHasChanged or heightHasChanged

    val rectHasChanged get() = positionHasChanged or sizeHasChanged
}
