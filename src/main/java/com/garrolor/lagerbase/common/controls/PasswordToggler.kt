/*
 * Drives masking of a password field and its toggle button through three states. DENIED masks the
 * text and shows no icon. HIDDEN masks the text and offers the show icon. SHOWN reveals the text
 * and offers the hide icon. initialize must run first: it picks the state from the field's text
 * and wires the button to toggle. The caller is expected to forward text edits to onTextChange.
 */
package com.garrolor.lagerbase.common.controls

import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageButton

import androidx.core.content.res.ResourcesCompat

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.be
import com.garrolor.lagerbase.common.extensions.isNull
import com.garrolor.lagerbase.common.extensions.keepSelection

class PasswordToggler(val input: EditText, val button: ImageButton)
{

    enum class State
    {
        DENIED,
        HIDDEN,
        SHOWN
    }

    /**
     * This starts as DENIED, which is why initialize forces the first state; otherwise a DENIED
     * pick would be skipped and its visuals never applied.
     */
    private var mState: State = State.DENIED

    private fun setState(value: State, force: Boolean = false)
    {
        // Repeating the current state does nothing unless force is set, so drawables are not
        // reloaded on every call.
        if (!force and (mState == value))
        {
            return
        }

        mState = value
        when (value)
        {
            State.SHOWN ->
            {
                input.keepSelection {
                    blackmark(false)
                    button.setImageDrawable(ResourcesCompat.getDrawable(input.resources, R.drawable.svg_password_hide, null))
                }
            }

            State.HIDDEN ->
            {
                input.keepSelection {
                    blackmark(true)
                    button.setImageDrawable(ResourcesCompat.getDrawable(input.resources, R.drawable.svg_password_show, null))
                }
            }

            State.DENIED ->
            {
                input.keepSelection {
                    blackmark(true)
                    // The icon is cleared. Clicks still reach toggle, which ignores DENIED.
                    button.setImageResource(android.R.color.transparent)
                }
            }

            else -> {}

        }
    }

    /**
     * This only assigns when needed. Masking installs a PasswordTransformationMethod if none is
     * set, and unmasking removes the current one.
     */
    private fun blackmark(setIt: Boolean)
    {
        if (setIt)
        {
            if (input.transformationMethod.isNull)
            {
                input.transformationMethod = PasswordTransformationMethod()
            }
        }
        else
        {
            if (input.transformationMethod.be)
            {
                input.transformationMethod = null
            }
        }

    }


    /**
     * Once a prefilled field is emptied, it becomes toggleable. Nothing returns it to DENIED
     * except setDenied or setAuto.
     */
    fun onTextChange()
    {
        when (mState)
        {
            State.DENIED ->
            {
                if (input.text.isEmpty())
                {
                    setState(State.HIDDEN)
                }
            }

            else -> {}
        }
    }

    /**
     * This flips only between HIDDEN and SHOWN, so taps in DENIED have no effect.
     */
    fun toggle()
    {
        when (mState)
        {
            State.HIDDEN ->
            {
                setState(State.SHOWN)
            }

            State.SHOWN ->
            {
                setState(State.HIDDEN)
            }

            else -> {}
        }
    }

    fun initialize()
    {
        setAuto(true)

        button.setOnClickListener { toggle() }
    }

    fun setHidden() = setState(State.HIDDEN)
    fun setDenied() = setState(State.DENIED)
    fun setAuto() = setAuto(false)

    /**
     * Empty text gives HIDDEN. Existing text gives DENIED, so text that was already present cannot
     * be revealed. The public setAuto passes force false.
     */
    private fun setAuto(force: Boolean)
    {
        if (input.text.isEmpty())
        {
            setState(State.HIDDEN, force)
        }
        else
        {
            setState(State.DENIED, force)
        }
    }
}
