/*
 * Shows a short message: build inflates the toast layout and applies the background, text colour
 * and text. It then attaches a fade animation sized to the duration and passes the view out
 * through Callback.displaying. The view is not attached to any parent here. A coroutine started
 * via Execute waits the duration, then on the main thread drops one entry from the shared
 * instances list and calls dismissed.
 */
package com.garrolor.lagerbase.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.data.LockItem
import com.garrolor.lagerbase.common.data.LockList
import com.garrolor.lagerbase.data.Execute
import kotlinx.coroutines.delay

class ToastinfoView : LinearLayout {

  interface Callback {
    fun displaying(view: ToastinfoView)
    fun dismissed(view: ToastinfoView)
  }

  companion object {

    /**
     * Shared by all toasts: every build adds an item and every dismissal removes the last one.
     */
    val instances  = LockList("ToastViews")

    fun build(
      context: Context,
      @DrawableRes rDrawableBackground: Int,
      @ColorRes rColorText: Int,
      text: String,
      duration: Long,
      callback: Callback
    ) {
      val view = ToastinfoView(context)
      view.id = View.generateViewId()
      view.innerwindow.background = ContextCompat.getDrawable(context, rDrawableBackground)
      view.textView.setTextColor(context.resources.getColor(rColorText, null))
      view.textView.text = text
      view.setupFades(duration)
      instances.add(LockItem("NewInstance"))
      callback.displaying(view)
      // The wait runs off the main thread; the removal and dismissed call are posted back with
      // onMain.
      Execute.launch({
        delay(duration)
        Execute.onMain {
          instances.removeLast()
          callback.dismissed(view)
        }
      }, "ToastView")
    }
  }

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
          : super(context, attrs, defStyle) {
    initView()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initView()
  }

  constructor(context: Context) : super(context) {
    initView()
  }

  /**
   * Every constructor calls this, so the lazy lookups below always find the inflated children
   * inside this layout.
   */
  private fun initView() {
    inflate(context, R.layout.toastinfo, this)
  }

  private val outerwindow: ConstraintLayout by lazy { findViewById(R.id.toastinfo_outerwindow) }

  private val innerwindow: ConstraintLayout by lazy { findViewById(R.id.toastinfo_innerwindow) }

  private val textView: TextView by lazy { findViewById(R.id.toastinfo_text) }

  private fun setupFades(duration: Long) {
    val fadein = AlphaAnimation(0.0f, 1.0f)
    fadein.interpolator = DecelerateInterpolator()
    fadein.duration = 100
    val fadeout = AlphaAnimation(1.0f, 0.0f)
    fadeout.interpolator = AccelerateInterpolator()
    fadeout.duration = 200
    // The fade-out ends at duration: for 3000 ms it starts at 2800. Below 200 ms the offset is 0,
    // so it starts at once, overlapping the 100 ms fade-in.
    fadeout.startOffset = Math.max(0, duration - fadeout.duration)
    // false lets each child animation keep its own interpolator.
    val animations = AnimationSet(false)
    animations.addAnimation(fadein)
    animations.addAnimation(fadeout)
    animation = animations
  }

}
