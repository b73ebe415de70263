/*
 * Shows styled snackbars in a padded, full-size ConstraintLayout layer that holds a centered
 * CoordinatorLayout as the snackbar host. create builds the layer, adds it to a shared parent
 * ViewGroup and sends it to the back. createSnack brings the layer to the front before each
 * snackbar, and the snackbar's dismiss callback sends it back again. The companion-level snacks
 * list is shared by every SnackHandler and decides when the layer may return to the back.
 */
package com.garrolor.lagerbase.common.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.data.LockItem
import com.garrolor.lagerbase.common.data.LockList
import com.garrolor.lagerbase.common.data.Px

/**
 * bringToFront and bringToBack expect constraint to be a direct child of layoutForMessages; create
 * passes the CoordinatorLayout it placed inside constraint as coordinator.
 */
class SnackHandler(
    val layoutForMessages: ViewGroup,
    val coordinator: CoordinatorLayout,
    val constraint: ConstraintLayout
) {

    /**
     * brings the snack-view to the front-side to be visible. Do nothing if already at front.
     */
    fun bringToFront() {
        // ViewGroup draws its children in index order by default, so the last index is drawn on
        // top. With three children and constraint at index 1, topIndex is 2 and the view is moved.
        val topIndex = layoutForMessages.childCount - 1
        val currentIndex = layoutForMessages.indexOfChild(constraint)
        if (currentIndex == topIndex) return
        with(layoutForMessages) {
            // Re-adding without an index appends constraint as the last child.
            removeView(constraint)
            addView(constraint)
        }
    }

    /**
     * brings the snack-view to the back-side to not be visible. Do nothing if already at back.
     */
    fun bringToBack() {
        val currentIndex = layoutForMessages.indexOfChild(constraint)
        if (currentIndex == 0) return
        with(layoutForMessages) {
            removeView(constraint)
            // Index 0 makes it the first child drawn, so later siblings cover it.
            addView(constraint, 0)
        }
    }

    fun createSnack(@DrawableRes backgroundDrawableId: Int, @ColorRes textColorId: Int, text: String): Snackbar {
        // The entry is added before the snackbar exists, and onDismissed removes one entry per
        // dismissal.
        snacks.add(LockItem("NewSnack"))
        bringToFront()
        // make uses coordinator directly as the parent because it is a CoordinatorLayout; the
        // caller must still call show().
        val snackbar = Snackbar.make(coordinator, text, Snackbar.LENGTH_SHORT)
        with(snackbar) {
            val context = this.context
            view.background = ContextCompat.getDrawable(context, backgroundDrawableId)
            view.findViewById<TextView>(R.id.snackbar_text).apply {
                setTextColor(ContextCompat.getColor(context, textColorId))
                maxLines = 6
                setTextSize(24f)
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }
            addCallback(object : Snackbar.Callback() {
                override fun onShown(sb: Snackbar?) {
                    super.onShown(sb)
                    sb?.view?.visibility = View.VISIBLE
                }

                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    transientBottomBar?.view?.visibility = View.INVISIBLE
                    snacks.removeLast()
                    // After this removal the layer goes back only if snacks.isLocked() returns
                    // false; otherwise it stays in front.
                    if (!snacks.isLocked()) bringToBack()
                }
            })
        }
        return snackbar
    }

    companion object {
        val snacks = LockList("Snacks")
        fun create(layouterForMessages: LayouterForMessages): SnackHandler {
            val contextThemeWrapper: Context = layouterForMessages.context
            val containerContraint =
                ConstraintLayout(contextThemeWrapper).apply {
                    // ConstraintSet addresses views by id, so both views get generated ids.
                    id = View.generateViewId()
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                    val px = Px.fromDp(context, 10.0f).toInt()
                    setPadding(
                        px,
                        px,
                        px,
                        px
                    )
                }
            layouterForMessages.layout.addView(containerContraint)


            val container =
                CoordinatorLayout(contextThemeWrapper).apply {
                    id = View.generateViewId()
                    layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                }

            containerContraint.addView(container)

            // clone runs after container was added, so the set includes it; connecting all four
            // sides to the parent centres the WRAP_CONTENT container inside the padded layer.
            ConstraintSet().apply {
                clone(containerContraint)
                connect(container.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(container.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(container.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                connect(container.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                applyTo(containerContraint)
            }
            val snackHandler = SnackHandler(layouterForMessages.layout, container, containerContraint)
            // The new layer starts behind its siblings until createSnack is called.
            snackHandler.bringToBack()
            return snackHandler
        }
    }
}
