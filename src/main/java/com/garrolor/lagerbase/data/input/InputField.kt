/*
 * Wires an EditText and its optional keyboard, scan and password buttons into one input with
 * overridable hooks. After construction the owner must call initialize. That call sets the hint,
 * installs the key, text and scan listeners, and ends by calling initialized. Both the input-done
 * key and a scan result lead to enter. Text edits go to the before/on/afterTextChanged hooks and
 * then to textChanged. validate signals problems by throwing ValidateException, which tryValidate
 * turns into a message and a false result.
 */
package com.garrolor.lagerbase.data.input

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.controls.PasswordToggler
import com.garrolor.lagerbase.common.data.scanresult.ScanResult
import com.garrolor.lagerbase.common.data.validation.ValidateException
import com.garrolor.lagerbase.common.extensions.ifSet
import com.garrolor.lagerbase.common.extensions.iif
import com.garrolor.lagerbase.common.ui.ActivityRegister
import com.garrolor.lagerbase.common.ui.ScanButtonAction
import com.garrolor.lagerbase.common.ui.WindowHandler
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.data.input.fields.fieldbase.DisplayText
import com.garrolor.lagerbase.data.input.fields.fieldbase.FieldEditText

open class InputField(
    val activityRegister: ActivityRegister,
    val toastHandler: ToastMessages.Handler,
    val editText: EditText,
    val hint: String,
    val displayName: DisplayText,
    val buttonKeyboard: ImageButton?,
    val buttonScan: ImageButton?,
    val buttonPassword: ImageButton?,
) {
    val field = FieldEditText(editText, displayName)
    val scanButtonAction: ScanButtonAction =
        ScanButtonAction(toastHandler, activityRegister)
    /**
     * The toggler is created only when a password button is given; otherwise it is null and every
     * later call on it is skipped.
     */
    val passwordToggler: PasswordToggler? = buttonPassword.ifSet({
        PasswordToggler(editText, it)
    }, { null })

    fun initialize() {
        field.editText.hint = hint
        // When the input-done key arrives, enter runs and true consumes the event. Any other key
        // returns false, so normal editing continues.
        field.editText.setOnKeyListener { v: View, keyCode: Int, event: KeyEvent? ->
            if (WindowHandler.isInputDone(v, keyCode, event)) {
                enter()
                return@setOnKeyListener true
            }
            false
        }

        buttonKeyboard?.setOnClickListener {
            App.currentKeyboard?.buttonAction(editText)
        }
        // Button visibility follows the configuration at the moment initialize runs; a later
        // change to the setting is not applied here.
        buttonKeyboard?.visibility =
            iif(App.config.common.useKeyboardbutton.value, View.VISIBLE, View.GONE)

        buttonScan?.setOnClickListener { scan() }
        buttonScan?.visibility =
            iif(App.config.common.useSoftscanbutton.value, View.VISIBLE, View.GONE)

        field.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                this@InputField.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The password toggler is updated before the subclass hook sees the change.
                passwordToggler?.onTextChange()
                this@InputField.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable) {
                this@InputField.afterTextChanged(s)
                // textChanged runs after the subclass's afterTextChanged hook, so it sees the text
                // as that hook left it.
                textChanged()
            }
        })

        scanButtonAction.set(object : ScanButtonAction.ResultCallback {
            override fun onResult(action: ScanButtonAction, result: ScanResult?) {
                scanResult(action, result)
            }
        })

        passwordToggler?.initialize()

        initialized()
    }

    open fun scan() {
        scanButtonAction.launch()
    }

    open fun validate() {}
    /**
     * Only ValidateException is caught; any other exception thrown by validate reaches the caller.
     */
    fun tryValidate(): Boolean {
        try {
            validate()
            return true
        } catch (e: ValidateException) {
            e.showMessage(toastHandler)
            return false
        }
    }

    open fun textChanged() {}

    open fun enter() {}


    open fun initialized() {}

    open fun select() {
        editText.selectAll()
        editText.requestFocus()
    }

    /**
     * A null result means nothing was scanned: the action is released and the field stays
     * untouched. Otherwise the scanned content replaces the field value and is selected. The
     * action is then signalled done, and only after that does enter handle the value as if it had
     * been typed and confirmed.
     */
    open fun scanResult(action: ScanButtonAction, result: ScanResult?) {
        if (result == null) {
            action.signalDone()
            return
        }
        field.value = result.content
        select()
        action.signalDone()
        enter()
    }

    /**
     * deny, denyDialog and errorDialog differ only in the extra flags passed to showMessage; each
     * ties the message to the field's view.
     */
    fun deny(message: String) {
        ValidateException(field.view, message).showMessage(toastHandler)
    }

    fun denyDialog(message: String) {
        ValidateException(field.view, message).showMessage(toastHandler, true)
    }

    fun errorDialog(message: String) {
        ValidateException(field.view, message).showMessage(toastHandler, true, true)
    }

    open fun afterTextChanged(s: Editable) {}
    open fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    open fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
