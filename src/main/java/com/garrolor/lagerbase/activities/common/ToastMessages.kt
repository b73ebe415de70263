package com.garrolor.lagerbase.activities.common

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.extensions.getMessage
import com.garrolor.lagerbase.common.soundPlayer.SoundPlayer
import com.garrolor.lagerbase.common.ui.LayouterForMessages
import com.garrolor.lagerbase.common.ui.SnackHandler

/**
 * Die ToastMessages bieten sowohl Toasts als auch Dialoges.
 * Dazu bieten sie auch die Zustaendigkeit, referenzen auf den "Einsprung-Punkt" zu verwalten, also dem jeweiligen Layout, in dem die Toasts dargestellt werden
 */
class ToastMessages {
    /**
     * Visual style for the non-modal messages; _info passes it on unchanged to the SoundPlayer
     * callback. deny uses Warning here, not Deny.
     */
    enum class InfoStyle() {
        Info,
        Warning,
        Todo,
        Error,
        Saved,
        Deny
    }

    /**
     * Visual style for dialogs, with the same six values as InfoStyle; denyDialog uses Warning
     * rather than Deny.
     */
    enum class DialogStyle {
        Info,
        Warning,
        Todo,
        Error,
        Saved,
        Deny
    }

    /**
     * Describes one dialog button. A fontSizeSP of 0f (DEFAULT_FONTSIZE) means the button keeps
     * its own text size, because _dialogSetButton only overrides the size when the value differs
     * from 0f.
     */
    class ButtonParameter(var id: DialogButton, var text: String, var fontSizeSP: Float = 0f, var weight: Float = 1f) {
        companion object {
            /**
             * Each factory looks up its label through Globals.getString on every call, so labels
             * follow the current string resources.
             */
            fun createOk(): ButtonParameter {
                return ButtonParameter(DialogButton.Ok, Globals.getString(R.string.dialog_ok))
            }

            fun createYes(): ButtonParameter {
                return ButtonParameter(
                    DialogButton.Yes,
                    Globals.getString(R.string.dialog_yes)
                )
            }

            fun createNo(): ButtonParameter {
                return ButtonParameter(DialogButton.No, Globals.getString(R.string.dialog_no))
            }

            /**
             * Cancel is the only factory that changes the default weight, setting it to 1.4f
             * instead of 1f.
             */
            fun createCancel(): ButtonParameter {
                return ButtonParameter(
                    DialogButton.Cancel,
                    Globals.getString(R.string.dialog_cancel),
                    weight = 1.4f
                )
            }
        }
    }

    /**
     * Identifies a button both when building the button list and as the value handed back to
     * funResult when the button is clicked.
     */
    enum class DialogButton {
        Cancel,
        Ok,
        Yes,
        No
    }


    /**
     * Bundles the target of every message: the activity, the layout that is shown before each
     * message, and a SnackHandler. The constructor accepts null for the SnackHandler, but
     * createByFragment always supplies one.
     */
    class Handler(
        val activity: Activity,
        val layoutForMessages: LayouterForMessages,
        val snackHandler: SnackHandler?
    ) {
        companion object {
            /**
             * The SnackHandler is built from the same LayouterForMessages, so both work on one
             * layout. requireActivity throws if the fragment is not attached to an activity.
             */
            fun createByFragment(fragment: Fragment, layoutForMessages: ViewGroup): Handler {
                val messages = LayouterForMessages.createByFragment(fragment, layoutForMessages);
                return Handler(
                    fragment.requireActivity(),
                    messages,
                    SnackHandler.create(messages)
                )
            }
        }
    }

    companion object {
        val LOG_TAG: String = "ToastMessages"
        const val SAVED_RETURN_DELAY = 300L
        /**
         * Sentinel meaning "no font size override", compared against in _dialogSetButton.
         */
        const val DEFAULT_FONTSIZE = 0f
        private val _toasts: MutableList<Toast> = mutableListOf()

        fun todo(handler: Handler, funReturn: () -> Unit = ToastMessagesCompanionTodoClosure) {
            _info(
                handler,
                InfoStyle.Todo,
                SoundPlayer.Sounds.Warning,
                Globals.getString(R.string.common_todo),
                funReturn
            )
        }

        /**
         * The only info helper where the caller chooses the sound; the others fix it.
         */
        fun info(
            handler: Handler,
            sound: SoundPlayer.Sounds,
            text: String,
            funReturn: () -> Unit = ToastMessagesCompanionInfoClosure
        ) {
            _info(handler, InfoStyle.Info, sound, text, funReturn)
        }

        fun infoGood(handler: Handler, text: String, funReturn: () -> Unit = ToastMessagesCompanionInfoGoodClosure) {
            _info(handler, InfoStyle.Info, SoundPlayer.Sounds.Good, text, funReturn)
        }

        fun infoSilent(handler: Handler, text: String, funReturn: () -> Unit = ToastMessagesCompanionInfoSilentClosure) {
            _info(handler, InfoStyle.Info, SoundPlayer.Sounds.None, text, funReturn)
        }

        fun todoDialog(
            handler: Handler,
            textOrNull: String?,
            funResult: (result: DialogButton) -> Unit = ToastMessagesCompanionTodoDialogClosure
        ) {
            val text = textOrNull ?: "<null>"
            Log.d("TODO", text)
            dialog(
                handler,
                SoundPlayer.Sounds.Warning,
                DialogStyle.Todo,
                text,
                listOf(DialogButton.Ok),
                funResult
            )
        }

        fun infoDialogGood(handler: Handler, text: String, funResult: (result: DialogButton) -> Unit = ToastMessagesCompanionInfoDialogGoodClosure) {
            dialog(handler, SoundPlayer.Sounds.Good, DialogStyle.Info, text, listOf(DialogButton.Ok), funResult)
        }

        fun error(handler: Handler, text: String, funReturn: () -> Unit = ToastMessagesCompanionErrorClosure) {
            _info(handler, InfoStyle.Error, SoundPlayer.Sounds.Bad, text, funReturn)
        }

        fun warning(handler: Handler, text: String, funReturn: () -> Unit = ToastMessagesCompanionWarningClosure) {
            _info(handler, InfoStyle.Warning, SoundPlayer.Sounds.Warning, text, funReturn)
        }

        fun deny(handler: Handler, text: String, funReturn: () -> Unit = ToastMessagesCompanionDenyClosure) {
            _info(handler, InfoStyle.Warning, SoundPlayer.Sounds.Bad, text, funReturn)
        }

        /**
         * The caller's funReturn is not passed to _info directly; it is wrapped in
         * ToastMessagesCompanionSavedClosure2 first.
         */
        fun saved(handler: Handler, funReturn: () -> Unit = ToastMessagesCompanionSavedClosure) {
            _info(
                handler,
                InfoStyle.Saved,
                SoundPlayer.Sounds.Good,
                Globals.getString(R.string.common_saved),
                ToastMessagesCompanionSavedClosure2(funReturn)
            )
        }

        fun saved(handler: Handler, text: String, funReturn: () -> Unit = ToastMessagesCompanionSavedClosure3) {
            _info(handler, InfoStyle.Saved, SoundPlayer.Sounds.Good, text, ToastMessagesCompanionSavedClosure4(funReturn))
        }

        /**
         * Besides dialog itself, this is the only dialog helper where the caller chooses the
         * buttons.
         */
        fun warningDialog(
            handler: Handler,
            text: String,
            buttons: List<DialogButton> = listOf(DialogButton.Ok),
            funResult: (buttons: DialogButton) -> Unit = ToastMessagesCompanionWarningDialogClosure
        ) {
            dialog(handler, SoundPlayer.Sounds.Warning, DialogStyle.Warning, text, buttons, funResult)
        }

        fun errorDialog(handler: Handler, text: String, funResult: (result: DialogButton) -> Unit = ToastMessagesCompanionErrorDialogClosure) {
            dialog(handler, SoundPlayer.Sounds.Bad, DialogStyle.Error, text, listOf(DialogButton.Ok), funResult)
        }

        /**
         * The dialog text comes from the getMessage extension on the exception.
         */
        fun errorDialog(handler: Handler, e: Exception, funResult: (result: DialogButton) -> Unit = ToastMessagesCompanionErrorDialogClosure2) {
            val text = e.getMessage()
            dialog(handler, SoundPlayer.Sounds.Bad, DialogStyle.Error, text, listOf(DialogButton.Ok), funResult)
        }

        fun denyDialog(handler: Handler, text: String, funResult: (result: DialogButton) -> Unit = ToastMessagesCompanionDenyDialogClosure) {
            dialog(handler, SoundPlayer.Sounds.Bad, DialogStyle.Warning, text, listOf(DialogButton.Ok), funResult)
        }

        /**
         * Keeps the order of buttons, so listOf(Yes, No) yields [Yes label, No label]. Duplicates
         * yield duplicate entries, and an empty list yields no ButtonParameter at all. Text
         * alignment stays null and font size stays DEFAULT_FONTSIZE.
         */
        fun dialog(
            handler: Handler,
            sound: SoundPlayer.Sounds,
            style: DialogStyle,
            text: String,
            buttons: List<DialogButton> = listOf(DialogButton.Ok),
            funResult: (result: DialogButton) -> Unit = ToastMessagesCompanionDialogClosure
        ) {
            val buttonsParam = mutableListOf<ButtonParameter>()

            for(entry in buttons)
            {
                // The when covers every DialogButton value, so each entry adds exactly one
                // ButtonParameter.
                when(entry)
                {
                    DialogButton.Ok -> {
                        buttonsParam.add(ButtonParameter.createOk())
                    }
                    DialogButton.Yes -> {
                        buttonsParam.add(ButtonParameter.createYes())
                    }
                    DialogButton.No -> {
                        buttonsParam.add(ButtonParameter.createNo())
                    }
                    DialogButton.Cancel -> {
                        buttonsParam.add(ButtonParameter.createCancel())
                    }
                }
            }

            customDialog(handler, sound, style, text, null, DEFAULT_FONTSIZE, buttonsParam, funResult)
        }

        /**
         * Shared end point of every dialog helper. It logs first, then shows the layout, then
         * starts the sound.
         */
        fun customDialog(handler: Handler,
                         sound: SoundPlayer.Sounds,
                         style: DialogStyle,
                         text: String,
                         textAlignment: Int? = null,
                         fontSizeSP: Float = DEFAULT_FONTSIZE,
                         buttons: List<ButtonParameter> = listOf(ButtonParameter.createOk()),
                         funResult: (result: DialogButton) -> Unit)

        {
            val sb = StringBuilder()
            sb.append("====Dialog======================");
            sb.appendLine();
            sb.append(text);
            sb.appendLine();
            sb.append("--------------------------------");
            sb.appendLine();
            // Button labels are joined on one log line, for example "[Ok][Cancel]".
            buttons.forEach { button -> sb.append("[" + button.text + "]") }
            sb.append("");
            sb.appendLine();
            sb.append("================================");
            sb.appendLine();
            Log.d(LOG_TAG, sb.toString())

            // The message layout is shown here, before SoundPlayer.play is called.
            handler.layoutForMessages.show()

            // The first callback captures every dialog argument, including funResult. The second
            // callback is one fixed object that takes no arguments.
            SoundPlayer.play(sound,
                SoundPlayer.Sync.Lazy,
                ToastMessagesCompanionCustomDialogClosure2(
                    handler, text, style, textAlignment, fontSizeSP, buttons, funResult
                ), ToastMessagesCompanionCustomDialogClosure3)
        }

        /**
         * Same sound, style and single Ok button as errorDialog(handler, e). Only the default
         * callback differs.
         */
        fun serviceErrorDialog(handler: Handler, e: Exception, funResult: (result: DialogButton) -> Unit = ToastMessagesCompanionServiceErrorDialogClosure) {
            val text = e.getMessage()
            dialog(handler, SoundPlayer.Sounds.Bad, DialogStyle.Error, text, mutableListOf(DialogButton.Ok), funResult)
        }

        fun serviceErrorDialog(handler: Handler, text: String, funResult: (result: DialogButton) -> Unit = ToastMessagesCompanionServiceErrorDialogClosure2) {
            dialog(handler, SoundPlayer.Sounds.Bad, DialogStyle.Error, text, mutableListOf(DialogButton.Ok), funResult)
        }


        /**
         * Shared end point of every info helper. Like customDialog, it logs, shows the layout and
         * then starts the sound.
         */
        private fun _info(
            handler: Handler,
            style: InfoStyle,
            sound: SoundPlayer.Sounds,
            text: String,
            funReturn: () -> Unit
        ) {
            val sb = StringBuilder()
            sb.append("====Info========================");
            sb.appendLine();
            sb.append(text);
            sb.appendLine();
            sb.append("================================");
            sb.appendLine();

            Log.d(LOG_TAG, sb.toString())

            handler.layoutForMessages.show()

            // The flag is true for texts under 100 characters: 99 characters gives true, 100 gives
            // false. Both callbacks receive it.
            val shortText = text.length < 100
            SoundPlayer.play(sound,
                SoundPlayer.Sync.Lazy,
                ToastMessagesCompanion_infoClosure2(shortText, style, text, handler, funReturn),
                ToastMessagesCompanion_infoClosure3(shortText, funReturn))

        }


        /**
         * Called for one concrete dialog button. It finds the first ButtonParameter whose id
         * matches, so with duplicate ids the first one wins. If none matches, the button is hidden
         * with GONE.
         */
        internal fun _dialogSetButton(
            alertDialog: AlertDialog,
            button: android.widget.Button,
            dialogButton: DialogButton,
            buttons: List<ButtonParameter>,
            funResult: (result: DialogButton) -> Unit
        ) {
            val btn = buttons.find { it.id == dialogButton }
            if (btn != null) {
                button.text = btn.text
                // TextView.setTextSize(float) reads the value as scaled pixels (sp), which matches
                // the field name.
                if (btn.fontSizeSP != DEFAULT_FONTSIZE)
                    button.textSize = btn.fontSizeSP

                // funResult runs after the dismiss check, so the caller's callback runs even when
                // the dialog was already closed.
                button.setOnClickListener {
                    // Dismisses only a dialog that is still showing, so a second click does not
                    // dismiss it again.
                    if (alertDialog.isShowing)
                        alertDialog.dismiss()
                    funResult(dialogButton)
                }
            } else button.visibility = View.GONE
        }
    }
}
