/*
 * Shows a short text in one of two ways. When showAsInfo is true it appears as a transient toast
 * view inside the handler's message layout; when false it appears as a modal dialog with a single
 * Ok button. The toast path maps the info style to a background drawable and a color resource id,
 * then hands both to ToastinfoView.build with a length-based duration and a callback that attaches
 * and detaches the view. The dialog path forwards to ToastMessages.dialog with no sound and calls
 * funReturn for whatever button result comes back. The toast path never calls funReturn here.
 */
package com.garrolor.lagerbase.activities.common

import android.widget.RelativeLayout
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.common.soundPlayer.SoundPlayer
import com.garrolor.lagerbase.ui.common.ToastinfoView

class ToastMessagesCompanion_infoClosure2 constructor(
    private val showAsInfo: Boolean,
    private val style: ToastMessages.InfoStyle,
    private val text: String,
    private val handler: ToastMessages.Handler,
    private val funReturn: () -> Unit
) : (() -> Unit) {
    override fun invoke() {
        if (showAsInfo) {
            val backgroundResource: Int
            val textColor: Int
            when (style) {
                ToastMessages.InfoStyle.Info -> {
                    backgroundResource = R.drawable.layered_toast_info
                    textColor = R.color.colorMessage_Info_Text_Fore
                }
                ToastMessages.InfoStyle.Warning -> {
                    backgroundResource = R.drawable.layered_toast_warning
                    textColor = R.color.colorMessage_Warning_Text_Fore
                }
                ToastMessages.InfoStyle.Todo -> {
                    backgroundResource = R.drawable.layered_toast_todo
                    textColor = R.color.colorMessage_Todo_Text_Fore
                }
                ToastMessages.InfoStyle.Saved -> {
                    backgroundResource = R.drawable.layered_toast_saved
                    textColor = R.color.colorMessage_Saved_Text_Fore
                }
                else -> {
                    backgroundResource = R.drawable.layered_toast_error
                    textColor = R.color.colorMessage_Error_Text_Fore
                }
            }

            // Texts shorter than 30 characters get 800 and longer ones 1500, so a 29-character
            // text gets 800 and a 30-character text gets 1500.
            val duration = if (text.length < 30) 800L else 1500L;
            ToastinfoView.build(
                handler.layoutForMessages.context,
                backgroundResource,
                textColor,
                text,
                duration,
                object : ToastinfoView.Callback {
                    // Makes the message layout visible first, then adds the view at full parent
                    // size and centered in it.
                    override fun displaying(view: ToastinfoView) {
                        handler.layoutForMessages.show()
                        val params = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        ).apply { addRule(RelativeLayout.CENTER_IN_PARENT) }
                        handler.layoutForMessages.layout.addView(view, params)
                    }

                    // Removes the view from the same layout it was added to; the layout itself is
                    // not hidden here.
                    override fun dismissed(view: ToastinfoView) {
                        handler.layoutForMessages.layout.removeView(view)
                    }
                }
            )
        } else {
            when (style) {
                // The lambda ignores its DialogButton argument, so funReturn runs the same way
                // whatever the result is.
                ToastMessages.InfoStyle.Info -> ToastMessages.dialog(
                    handler,
                    SoundPlayer.Sounds.None,
                    ToastMessages.DialogStyle.Info,
                    text,
                    listOf(ToastMessages.DialogButton.Ok),
                    { funReturn() }
                )
                ToastMessages.InfoStyle.Warning -> ToastMessages.dialog(
                    handler,
                    SoundPlayer.Sounds.None,
                    ToastMessages.DialogStyle.Warning,
                    text,
                    listOf(ToastMessages.DialogButton.Ok),
                    { funReturn() }
                )
                ToastMessages.InfoStyle.Saved -> ToastMessages.dialog(
                    handler,
                    SoundPlayer.Sounds.None,
                    ToastMessages.DialogStyle.Saved,
                    text,
                    listOf(ToastMessages.DialogButton.Ok),
                    { funReturn() }
                )
                ToastMessages.InfoStyle.Deny -> ToastMessages.dialog(
                    handler,
                    SoundPlayer.Sounds.None,
                    ToastMessages.DialogStyle.Deny,
                    text,
                    listOf(ToastMessages.DialogButton.Ok),
                    { funReturn() }
                )
                else -> ToastMessages.dialog(
                    handler,
                    SoundPlayer.Sounds.None,
                    ToastMessages.DialogStyle.Error,
                    text,
                    listOf(ToastMessages.DialogButton.Ok),
                    { funReturn() }
                )
            }
        }
    }
}
