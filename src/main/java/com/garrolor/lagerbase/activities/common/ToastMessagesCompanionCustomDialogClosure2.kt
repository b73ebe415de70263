/*
 * Builds and shows a modal message dialog from the dialog_error layout. It places the text, picks
 * the container background and text color by style, applies optional alignment and size overrides,
 * and hands each of four fixed buttons to ToastMessages._dialogSetButton along with the allowed
 * buttons list and funResult. The dialog is created before the buttons are wired because each
 * wiring call receives it, and the cancel listener reports Cancel to funResult. Showing the dialog
 * goes through the handler's activity on the UI thread.
 */
package com.garrolor.lagerbase.activities.common

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.data.App

/**
 * Each invoke() call inflates a new view and creates a new dialog, so running one instance twice
 * shows two separate dialogs.
 */
class ToastMessagesCompanionCustomDialogClosure2(
    private val handler: ToastMessages.Handler,
    private val text: String,
    private val style: ToastMessages.DialogStyle,
    private val textAlignment: Int?,
    private val fontSizeSP: Float,
    private val buttons: List<ToastMessages.ButtonParameter>,
    private val funResult: (ToastMessages.DialogButton) -> Unit
) : (() -> Unit) {
    override fun invoke() {
        val context: Context = handler.layoutForMessages.context
        val dialogBuilder = AlertDialog.Builder(context)
        // The message layout is passed as parent only for layout params and the view is not
        // attached (false), since the view becomes the dialog's content instead.
        val layoutView = LayoutInflater.from(handler.layoutForMessages.context).inflate(
            R.layout.dialog_error,
            handler.layoutForMessages.layout, false
        )
        val container = layoutView.findViewById<LinearLayout>(R.id.custom_toast_container)
        val textView = layoutView.findViewById<TextView>(R.id.text)
        textView.text = text

        // Deny and any style without its own branch (the else case, such as Error) share the error
        // drawable and color. Drawables and colors are resolved through
        // App.languages.current.context, not the dialog's context.
        when (style) {
            ToastMessages.DialogStyle.Info -> {
                container.background =
                    AppCompatResources.getDrawable(
                        App.languages.current.context,
                        R.drawable.layered_dialog_info
                    )
                textView.setTextColor(
                    App.languages.current.context.resources.getColor(
                        R.color.colorMessage_Info_Text_Fore,
                        null
                    )
                )
            }
            ToastMessages.DialogStyle.Warning -> {
                container.background =
                    AppCompatResources.getDrawable(
                        App.languages.current.context,
                        R.drawable.layered_dialog_warning
                    )
                textView.setTextColor(
                    App.languages.current.context.resources.getColor(
                        R.color.colorMessage_Warning_Text_Fore,
                        null
                    )
                )
            }
            ToastMessages.DialogStyle.Todo -> {
                container.background =
                    AppCompatResources.getDrawable(
                        App.languages.current.context,
                        R.drawable.layered_dialog_todo
                    )
                textView.setTextColor(
                    App.languages.current.context.resources.getColor(
                        R.color.colorMessage_Todo_Text_Fore,
                        null
                    )
                )
            }
            ToastMessages.DialogStyle.Saved -> {
                container.background =
                    AppCompatResources.getDrawable(
                        App.languages.current.context,
                        R.drawable.layered_dialog_saved
                    )
                textView.setTextColor(
                    App.languages.current.context.resources.getColor(
                        R.color.colorMessage_Saved_Text_Fore,
                        null
                    )
                )
            }
            ToastMessages.DialogStyle.Deny -> {
                container.background = AppCompatResources.getDrawable(
                    App.languages.current.context,
                    R.drawable.layered_dialog_error
                )
                textView.setTextColor(
                    App.languages.current.context.resources.getColor(
                        R.color.colorMessage_Error_Text_Fore,
                        null
                    )
                )
            }
            else -> {
                container.background =
                    AppCompatResources.getDrawable(
                        App.languages.current.context,
                        R.drawable.layered_dialog_error
                    )
                textView.setTextColor(
                    App.languages.current.context.resources.getColor(
                        R.color.colorMessage_Error_Text_Fore,
                        null
                    )
                )
            }
        }

        // A null alignment keeps the layout's own alignment. A size of 0f keeps the layout's text
        // size, and any other value is applied in sp by the TextView setter.
        if (textAlignment != null) textView.textAlignment = textAlignment
        if (fontSizeSP != 0f) textView.textSize = fontSizeSP

        dialogBuilder.setView(layoutView)
        val dialog = dialogBuilder.create()
        // Touching outside does not close the dialog, but the back key can still cancel it, which
        // goes through the cancel listener set below.
        dialog.setCanceledOnTouchOutside(false)

        val buttonOk = layoutView.findViewById<Button>(R.id.buttonOk)
        val buttonYes = layoutView.findViewById<Button>(R.id.buttonYes)
        val buttonNo = layoutView.findViewById<Button>(R.id.buttonNo)
        val buttonCancel = layoutView.findViewById<Button>(R.id.buttonCancel)
        // All four buttons go through the same helper, each with its own DialogButton value. Every
        // call gets the same buttons list and funResult.
        ToastMessages._dialogSetButton(
            dialog,
            buttonOk,
            ToastMessages.DialogButton.Ok,
            buttons,
            funResult
        )
        ToastMessages._dialogSetButton(
            dialog,
            buttonYes,
            ToastMessages.DialogButton.Yes,
            buttons,
            funResult
        )
        ToastMessages._dialogSetButton(
            dialog,
            buttonNo,
            ToastMessages.DialogButton.No,
            buttons,
            funResult
        )
        ToastMessages._dialogSetButton(
            dialog,
            buttonCancel,
            ToastMessages.DialogButton.Cancel,
            buttons,
            funResult
        )

        // A transparent window background leaves only the container's layered drawable visible
        // around the content.
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        dialog.onBackPressed()
        // Any cancel, for example by the back key, reports DialogButton.Cancel to funResult.
        dialog.setOnCancelListener{ di: DialogInterface ->
            di.cancel()
            funResult(ToastMessages.DialogButton.Cancel)
        }
        // runOnUiThread runs show at once when already on the UI thread and otherwise posts it
        // there.
        handler.activity.runOnUiThread(dialog::show)
    }
}
