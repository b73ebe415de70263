package com.garrolor.lagerbase.common.ui

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.garrolor.lagerbase.common.data.LockItem
import com.garrolor.lagerbase.common.data.LockList
import com.garrolor.lagerbase.common.data.repository.Repository
import com.garrolor.lagerbase.common.data.repository.RepositoryObservable
import com.garrolor.lagerbase.common.data.repository.RepositoryObserver
import com.garrolor.lagerbase.common.extensions.parallelize
import com.garrolor.lagerbase.data.Execute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Handler class for the soft keyboard control.
 *
 * It needs a reference to an activity to handle the keyboard.<br>
 * [init] registers the listeners, <br>
 * **and** [free] removes all observers again.
 *
 * **Usage with buttons:**
 * ```
 * val button = findViewById<View>(R.id.button)
 * button.setOnClickListener{keyboardHandler.buttonAction(editText)}```
 *
 * **Alternatively, usage with editor actions:**
 * ```
 * keyboardHandler.addHideOnEditorAction(editText)```
 *
 * @constructor Creates a KeyboardHandler for the given activity
 */
class KeyboardHandler(private val _activity: Activity) {
    companion object {
        val LOG_TAG: String = KeyboardHandler::class.java.simpleName

        /**
         * Lives in the companion, so pending waits from every KeyboardHandler instance delay each
         * other.
         */
        internal val llWait = LockList("KeyboardHandler.llWait")

        private const val KEYBOARD_HIDE_TIME = 50L
        private const val KEYBOARD_HIDE_TIME_DOUBLE = 2 * KEYBOARD_HIDE_TIME
    }

    private var _activityRootView: View? = null
    private var _isOpen = false

val llUpdateIsOpen = LockList("keyboard updateIsOpen")

private val mChangeRepository = Repository<Boolean>()
val changeObservable = RepositoryObservable(mChangeRepository)

private val mPreviewRepository = Repository<Boolean>()
val previewObservable = RepositoryObservable(mPreviewRepository)

private val mAnyRepository = Repository<Boolean>()
val anyObservable = RepositoryObservable(mAnyRepository)

internal val mSmoothChangeRepository = Repository<Boolean>()
val smoothChangeObservable = RepositoryObservable(mSmoothChangeRepository)

fun init() {
    val activityContainer = _activity.findViewById<View>(android.R.id.content)

    // keep the rootView, it is needed in the GlobalLayoutListener
    _activityRootView = activityContainer.rootView
    val rootView = activityContainer.rootView

    setKeyboardListener(rootView)

    mPreviewRepository.registerObserver(object : RepositoryObserver<Boolean> {
        override fun onNotify(data: Boolean) {
            mAnyRepository.notifyObservers(data)

            // Only an expected opening is sent on at once. A closing reaches smooth observers
            // later, through mChangeRepository.
            if (data) {
                mSmoothChangeRepository.notifyObservers(data)
            }
        }
    })

    mChangeRepository.registerObserver(object : RepositoryObserver<Boolean> {
        override fun onNotify(data: Boolean) {
            mAnyRepository.notifyObservers(data)
            // Only runs when smooth-change observers exist. Opening is reported at once, closing
            // 50 ms later.
            if (mSmoothChangeRepository.isNotEmpty()) {
                if (data) {
                    mSmoothChangeRepository.notifyObservers(data)
                } else {
                    parallelize(KEYBOARD_HIDE_TIME) {
                        mSmoothChangeRepository.notifyObservers(data)
                    }
                }
            }
        }
    })
}

fun free() {
    mChangeRepository.removeAllObservers()
    mPreviewRepository.removeAllObservers()
    mAnyRepository.removeAllObservers()
    mSmoothChangeRepository.removeAllObservers()
}

/**
 * This returns whether the keyboard is open. **This may not be reliable.**
 * So for [buttonAction] toggle() could be better.<br>
 * The given value may trail the actual state by milliseconds.
 *
 * @return true if the keyboard is open
 */
val isOpen: Boolean
    get() {
        updateIsOpen()
        return _isOpen
    }

val isClosed: Boolean
    get() = !isOpen

/**
 * Hides the soft keyboard.
 */
fun hide() {
    mPreviewRepository.notifyObservers(false)

    // hide now and once more after a short delay
    val mgr = _activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val focusedView = getCurrentSoftInputView(_activity)
    mgr.hideSoftInputFromWindow(focusedView.windowToken, 0)
    // Keeps llWait locked for 100 ms, twice the delay of the second hide below, so show() and
    // waitForCompletion() wait until that delayed hide has run and cannot reopen the keyboard just
    // before it fires.
    addWait(KEYBOARD_HIDE_TIME_DOUBLE)
    focusedView.postDelayed({ mgr.hideSoftInputFromWindow(focusedView.windowToken, 0) }, KEYBOARD_HIDE_TIME)
}

fun addWait(timeMillis: Long) {
    val liWait = LockItem("liWait")
    llWait.add(liWait)

    Execute.launch(
        {
            delay(timeMillis)
            llWait.remove(liWait)
        },
        LOG_TAG
    )
}

fun waitExtra(followingAction: () -> Unit) {
    addWait(KEYBOARD_HIDE_TIME_DOUBLE)
    waitForCompletion(followingAction)
}

fun waitForCompletion() {
    if (llWait.isLocked()) {
        // Blocks the calling thread, which may be the main thread, polling every 10 ms until every
        // pending wait has expired.
        runBlocking(Dispatchers.Default) {
            while (llWait.isLocked()) {
                delay(10)
            }
        }
    }
}

/**
 * If nothing is pending, followingAction runs at once on the caller's thread. Otherwise it runs on
 * the main dispatcher once llWait is unlocked.
 */
fun waitForCompletion(followingAction: () -> Unit) {
    if (llWait.isLocked()) {
        Execute.launch(
            {
                while (llWait.isLocked()) {
                    delay(10)
                }
                withContext(Dispatchers.Main) {
                    followingAction()
                }
            },
            LOG_TAG
        )
    } else {
        followingAction()
    }
}

/**
 * Shows the soft keyboard for the target editText.
 * @param focusView View which gets the focus
 */
fun show(focusView: View) {
    waitForCompletion()
    _show(focusView)
}

private fun _show(focusView: View) {
    if (focusView.requestFocus()) {
        mPreviewRepository.notifyObservers(true)
        val imm = _activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If the input method refuses the request, the window's soft input mode is set to visible
        // instead. Nothing happens at all when the view cannot take focus.
        if (!imm.showSoftInput(focusView, InputMethodManager.SHOW_FORCED)) {
            _activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }
}

/**
 * @param focusView use the specific View when it isn't internally focused
 */
fun toggle(focusView: View? = null) {
    if (focusView == null) {
        // this happens when buttonAction is called but no focused element was found
        mPreviewRepository.notifyObservers(!isOpen)
        Log.d(LOG_TAG, "toggle() undefined")
        hide()
    } else if (isOpen) {
        Log.d(LOG_TAG, "toggle() isOpen")
        focusView.requestFocus()
        hide()
    } else {
        Log.d(LOG_TAG, "toggle() isClosed")
        show(focusView)
    }
}

/** This behaves the same as toggle()
 *   - but sometimes the internal focus state is wrong
 *   - but sometimes toggle() doesn't work
 *   Possibly the faults of [isOpen] are matching and so they seem to average each other out.
 */
fun buttonAction(focusView: View? = null) {
    if (focusView == null) {
        toggle(focusView)
    } else if (focusView.isFocused) {
        toggle(focusView)
    } else {
        show(focusView)
    }
}

/**
 * Adds hiding the soft keyboard functionality if the ime action is performed.
 * @param textView The textView which should control the keyboard.
 */
fun addHideOnEditorAction(textView: TextView) {
    textView.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            hide()
        }

        // Every editor action is consumed, even though only IME_ACTION_NEXT hides the keyboard.
        return@setOnEditorActionListener true
    }
}

/**
 * Updates the open state on every global layout of the given root view.
 * @param activityRootView The rootView of the activity. It will add a GlobalLayoutListener to it.
 */
fun setKeyboardListener(activityRootView: View) {
    activityRootView.viewTreeObserver.addOnGlobalLayoutListener {
        updateIsOpen()
    }
}

// region private functions

private fun getCurrentSoftInputView(activity: Activity): View {
    // Falls back to a new view when nothing has focus, so callers always receive a non-null view.
    return activity.currentFocus ?: View(activity)
}

/**
 * Notifying observers can lead back here, through isOpen or a new layout pass. The llUpdateIsOpen
 * lock drops such nested calls instead of recursing.
 */
private fun updateIsOpen() {
    if (llUpdateIsOpen.isLocked()) {
        return
    }
    val rootView = _activityRootView ?: return
    val rect = Rect()
    rootView.getWindowVisibleDisplayFrame(rect)
    val visibleHeight = rect.bottom
    val screenHeight = rootView.rootView.height
    // With a screen height of 2000 and a visible frame bottom of 1400, keypadHeight is 600. That
    // is above 300 (15%), so the keyboard counts as open.
    val keypadHeight = screenHeight - visibleHeight
    // the keyboard counts as open when it covers more than 15% of the screen
    _isOpen = keypadHeight > screenHeight * 0.15
    Log.d(LOG_TAG, "updateIsOpen():")
    Log.d(LOG_TAG, "    screenHeight = $screenHeight")
    Log.d(LOG_TAG, "    visibleHeight = $visibleHeight")
    Log.d(LOG_TAG, "    keypadHeight = $keypadHeight")
    Log.d(LOG_TAG, "    _isOpen = $_isOpen")
    llUpdateIsOpen.scope("trigger") {
        mChangeRepository.notifyObservers(_isOpen)
    }
}

// endregion private functions
}
