/*
 * An ArrayAdapter for a Spinner of AdapterItem values that styles both the closed control and the
 * drop-down rows by two things: whether an item wraps null (BlankItem) or a value (ExistingItem),
 * and whether the spinner is disabled, focused or normal. The constructor makes the spinner
 * focusable and registers a focus listener that records focus, re-renders and restyles the
 * control. getView keeps the last control TextView so that updateStyleOfContainer can restyle it
 * later, taking the style from the item funSelected returns. Subclasses supply row text by
 * overriding setTextView and setTextViewNoSelection.
 */
package com.garrolor.lagerbase.adapters.spinneradapters

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.adapters.AdapterItem
import com.garrolor.lagerbase.adapters.FunSelectedInterface
import com.garrolor.lagerbase.common.extensions.Globals

open class BaseSpinnerAdapter<T> : ArrayAdapter<AdapterItem<T>>, FunSelectedInterface<AdapterItem<T>> {
    /**
     * getCount, getItem and both view methods read this list directly.
     */
    protected val items: List<AdapterItem<T>>
    /**
     * When unset, the control is styled BlankItem and no drop-down row is marked selected.
     */
    override var funSelected: (() -> AdapterItem<T>)? = null

    val spinnerStyle: SpinnerStyleInterface
    val spinner: Spinner
    /**
     * Last TextView built by getView; while it is null, only the spinner's own background is
     * restyled.
     */
    private var containerTextView: TextView? = null
    /**
     * Mirrors the spinner's focus and decides between Focused and Normal in
     * updateStyleOfContainer.
     */
    private var hasFocus = false
    private var style = ItemStyles.BlankItem

    /**
     * updateStyleOfContainer() never chooses Pressed; that state is reached only by passing it to
     * the overload.
     */
    enum class ViewStates {
        Disabled, Pressed, Focused, Normal
    }

    /**
     * Chosen by getStyle: BlankItem for an item wrapping null, ExistingItem otherwise.
     */
    enum class ItemStyles {
        BlankItem, ExistingItem
    }

    constructor(
        context: Context,
        spinner: Spinner,
        spinnerStyle: SpinnerStyleInterface,
        values: List<AdapterItem<T>>
    ) : super(context, R.layout.spinner_item, values) {
        this.spinnerStyle = spinnerStyle
        this.items = values
        this.spinner = spinner
        // Focusable in touch mode, so a tap can give the spinner focus, which the listener below
        // turns into the Focused style.
        spinner.isFocusable = true
        spinner.isFocusableInTouchMode = true
        this.hasFocus = spinner.hasFocus()

        // notifyDataSetChanged makes the spinner redraw its control through getView; the explicit
        // restyle then applies the new focus state even if no control view exists yet.
        spinner.setOnFocusChangeListener { v: View?, hasFocus_: Boolean ->
            this.hasFocus = hasFocus_
            Log.d("Spinner", "hasFocus = $hasFocus_")
            notifyDataSetChanged()
            updateStyleOfContainer()
        }
        // Runs before any getView, so only the spinner background is set here.
        updateStyleOfContainer()
        this.style = ItemStyles.BlankItem
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): AdapterItem<T> {
        return items[position]
    }

    /**
     * Ids are positions, so an item's id changes when it moves in the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Builds the closed control: sets its text from the item at position, stores the TextView and
     * restyles it along with the spinner.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        view = inflateView(R.layout.spinner_control, view)
        val item = items[position]
        val v = view.findViewById<TextView>(R.id.tv_spinner_control)
        if (item.isNull()) {
            this.setTextViewNoSelection(v)
        } else {
            this.setTextView(v, item)
        }
        v.gravity = Gravity.CENTER_VERTICAL
        spinnerStyle.setLabel(v)

        // Kept so that later focus changes can restyle this view without rebuilding it.
        containerTextView = v
        style = getStyle(item)
        // The style here follows funSelected, not the item at position, so control and drop-down
        // stay consistent with the same selection source.
        updateStyleOfContainer()


        return view
    }

    fun getStyle(item: AdapterItem<T>): ItemStyles {
        return if (item.isNull()) ItemStyles.BlankItem else ItemStyles.ExistingItem
    }

    /**
     * Disabled takes precedence: a disabled spinner that holds focus is still styled Disabled.
     */
    fun updateStyleOfContainer() {
        val state: ViewStates
        state = if (!spinner.isEnabled) {
            ViewStates.Disabled
        } else if (hasFocus) {
            ViewStates.Focused
        } else {
            ViewStates.Normal
        }

        updateStyleOfContainer(state)
    }

    /**
     * With funSelected unset the style stays BlankItem. The spinner background and the stored
     * TextView both get the same drawable for style and state, and the TextView's text colour is
     * set to match the style.
     */
    fun updateStyleOfContainer(state: ViewStates) {
        var style = ItemStyles.BlankItem
        val item = funSelected?.let { it() }
        if (item != null) {
            style = getStyle(item)
        }

        setStyleOfContainer(spinner.context, spinner, style, state)
        val tvlocal = containerTextView
        if (tvlocal != null) {
            setStyleOfContainer(tvlocal.context, tvlocal, style, state)
            setStyleOfContainerText(tvlocal.context, tvlocal, style)
        }
    }

    /**
     * Only triggers a redraw; getView then recomputes both text and style.
     */
    fun updateTextOfContainer() {
        notifyDataSetChanged()
    }

    /**
     * Builds one drop-down row: background and colour from the item's style and selection, padding
     * from its position, then its text.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var itemView = convertView
        itemView = inflateView(R.layout.spinner_item, itemView)
        val tv = itemView.findViewById<TextView>(R.id.tv_spinner_item)
        val llWrapper = itemView.findViewById<LinearLayout>(R.id.llWrapper)
        val item = items[position]

        // AdapterItem does not override equals, so this compares references: a row is marked
        // selected only if it is the same wrapper instance funSelected returns.
        val isSelected: Boolean = if (funSelected == null) {
            false
        } else {
            item == funSelected!!.invoke()
        }

        setStyleOfListItem(context, tv, getStyle(item), isSelected)

        setItemPadding(llWrapper, tv, position, items.size)

        if (item.isNull()) {
            setTextViewNoSelection(tv)
        } else {
            setTextView(tv, item)
        }
        spinnerStyle.setLabel(tv)

        return itemView
    }

    /**
     * Every row gets left and right padding, only row 0 gets top padding and only the last row
     * gets bottom padding. With count 3: row 0 gets top, row 1 none, row 2 bottom. With count 1,
     * position 0 matches the first bottom branch, so the single row gets top padding but no
     * bottom.
     */
    private fun setItemPadding(llWrapper: LinearLayout, tvItem: TextView, position: Int, count: Int) {
        val padding = context.resources.getDimension(R.dimen.spinner_item_padding).toInt()
        val top = when (position) {
            0 -> {
                padding
            }

            else -> 0
        }
        val bottom = when (position) {
            0 -> 0

            count - 1 -> {
                padding
            }

            else -> 0
        }
        llWrapper.setPadding(padding, top, padding, bottom)
    }

    /**
     * Reuses convertView as is; otherwise inflates layoutId without a parent view.
     */
    private fun inflateView(layoutId: Int, convertView: View?): View {
        val view: View
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(layoutId, null)
        } else {
            view = convertView
        }
        return view
    }

    /**
     * Leaves the text unchanged; subclasses override this to show an item's value.
     */
    open fun setTextView(tv: TextView, item: AdapterItem<T>) {
    }

    open fun setTextViewNoSelection(tv: TextView) {
        tv.text = Globals.getString(R.string.common_item_noselection)
    }

    companion object {
        /**
         * Picks one of eight layered drawables from the pair of style and state and sets it as the
         * view's background.
         */
        fun setStyleOfContainer(context: Context, view: View, style: ItemStyles, state: ViewStates) {
            android.util.Log.d("Spinner", "setStyleOfContainer = $style, $state")
            when (style) {
                ItemStyles.BlankItem -> {
                    when (state) {
                        ViewStates.Disabled -> view.background =
                            ContextCompat.getDrawable(context, R.drawable.layered_spinner_container_back_blank_disabled)

                        ViewStates.Pressed -> view.background =
                            ContextCompat.getDrawable(context, R.drawable.layered_spinner_container_back_blank_pressed)

                        ViewStates.Focused -> view.background =
                            ContextCompat.getDrawable(context, R.drawable.layered_spinner_container_back_blank_focused)

                        ViewStates.Normal -> view.background =
                            ContextCompat.getDrawable(context, R.drawable.layered_spinner_container_back_blank_normal)

                        else -> {}
                    }
                }

                ItemStyles.ExistingItem -> {
                    when (state) {
                        ViewStates.Disabled -> view.background =
                            ContextCompat.getDrawable(context, R.drawable.layered_spinner_container_back_existing_disabled)

                        ViewStates.Pressed -> view.background =
                            ContextCompat.getDrawable(context, R.drawable.layered_spinner_container_back_existing_pressed)

                        ViewStates.Focused -> view.background =
                            ContextCompat.getDrawable(context, R.drawable.layered_spinner_container_back_existing_focused)

                        ViewStates.Normal -> view.background =
                            ContextCompat.getDrawable(context, R.drawable.layered_spinner_container_back_existing_normal)

                        else -> {}
                    }
                }
            }
        }

        /**
         * Only the text colour depends on the style; the state affects just the background.
         */
        fun setStyleOfContainerText(context: Context, tv: TextView, style: ItemStyles) {
            when (style) {
                ItemStyles.BlankItem -> {
                    tv.setTextColor(context.resources.getColorStateList(R.color.color_spinner_text_blank, null))
                }

                ItemStyles.ExistingItem -> {
                    tv.setTextColor(context.resources.getColorStateList(R.color.color_spinner_text_existing, null))
                }
            }
        }

        /**
         * The background depends on both style and selection, the text colour only on style,
         * matching the colours used for the control text.
         */
        fun setStyleOfListItem(context: Context, tv: TextView, style: ItemStyles, isSelected: Boolean) {
            when (style) {
                ItemStyles.BlankItem -> {
                    if (isSelected) {
                        tv.background = ContextCompat.getDrawable(context, R.drawable.layered_spinner_item_selected_back_blank)
                    } else {
                        tv.background = ContextCompat.getDrawable(context, R.drawable.layered_spinner_item_default_back_blank)
                    }
                    tv.setTextColor(context.resources.getColorStateList(R.color.color_spinner_text_blank, null))
                }

                ItemStyles.ExistingItem -> {
                    if (isSelected) {
                        tv.background = ContextCompat.getDrawable(context, R.drawable.layered_spinner_item_selected_back_existing)
                    } else {
                        tv.background = ContextCompat.getDrawable(context, R.drawable.layered_spinner_item_default_back_existing)
                    }
                    tv.setTextColor(context.resources.getColorStateList(R.color.color_spinner_text_existing, null))
                }
            }
        }
    }
}
