/*
 * Gives typed access to the views of the fragment_settings_fields layout: inflate creates the tree
 * and always routes through bind, which resolves 24 required children by id and refuses to build a
 * binding if any is absent. Besides the back and save buttons and the scroll container, the fields
 * cover two parallel groups, field1 and field2, each with a name input, keyboard button, Spinner
 * and label, plus three SwitchCompat toggles. Because the constructor is private and is reached
 * only after every lookup passes, all fields of an instance are non-null.
 */
package com.garrolor.lagerbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolor.lagerbase.R;

/**
 * Immutable holder: every field is final and set only in the constructor, so the binding reflects
 * one view tree for its whole life.
 */
public final class FragmentSettingsFieldsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backButton;

  @NonNull
  public final ImageView backButtonImage;

  @NonNull
  public final TextView backButtonText;

  @NonNull
  public final ConstraintLayout buttons;

  /**
   * field1 and field2 are declared as matching sets of five views of the same types, so code
   * written for one group's views can address the other's through the same-shaped fields.
   */
  @NonNull
  public final ConstraintLayout field1Constraint;

  @NonNull
  public final EditText field1NameInput;

  @NonNull
  public final ImageButton field1NameKeyboard;

  @NonNull
  public final Spinner field1Spinner;

  @NonNull
  public final TextView field1Text;

  @NonNull
  public final ConstraintLayout field2Constraint;

  @NonNull
  public final EditText field2NameInput;

  @NonNull
  public final ImageButton field2NameKeyboard;

  @NonNull
  public final Spinner field2Spinner;

  @NonNull
  public final TextView field2Text;

  @NonNull
  public final LinearLayout fieldsLayout;

  /**
   * The three switches are androidx SwitchCompat, not the platform Switch, so code reading or
   * setting them works with that type.
   */
  @NonNull
  public final SwitchCompat keyboardbuttonSwitch;

  @NonNull
  public final FrameLayout layoutForMessages;

  @NonNull
  public final ConstraintLayout saveButton;

  @NonNull
  public final ImageView saveButtonImage;

  @NonNull
  public final TextView saveButtonText;

  @NonNull
  public final SwitchCompat scanbuttonSwitch;

  @NonNull
  public final ConstraintLayout scrollViewDirectChild;

  @NonNull
  public final NestedScrollView scrollViewWorkArea;

  @NonNull
  public final SwitchCompat showfielddescriptionsSwitch;

  /**
   * Parameter order mirrors the lookup order in bind. The field1 and field2 parameters share
   * types, so mixing up their positions would compile yet bind the wrong widgets.
   */
  private FragmentSettingsFieldsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backButton, @NonNull ImageView backButtonImage,
      @NonNull TextView backButtonText, @NonNull ConstraintLayout buttons,
      @NonNull ConstraintLayout field1Constraint, @NonNull EditText field1NameInput,
      @NonNull ImageButton field1NameKeyboard, @NonNull Spinner field1Spinner,
      @NonNull TextView field1Text, @NonNull ConstraintLayout field2Constraint,
      @NonNull EditText field2NameInput, @NonNull ImageButton field2NameKeyboard,
      @NonNull Spinner field2Spinner, @NonNull TextView field2Text,
      @NonNull LinearLayout fieldsLayout, @NonNull SwitchCompat keyboardbuttonSwitch,
      @NonNull FrameLayout layoutForMessages, @NonNull ConstraintLayout saveButton,
      @NonNull ImageView saveButtonImage, @NonNull TextView saveButtonText,
      @NonNull SwitchCompat scanbuttonSwitch, @NonNull ConstraintLayout scrollViewDirectChild,
      @NonNull NestedScrollView scrollViewWorkArea,
      @NonNull SwitchCompat showfielddescriptionsSwitch) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonImage = backButtonImage;
    this.backButtonText = backButtonText;
    this.buttons = buttons;
    this.field1Constraint = field1Constraint;
    this.field1NameInput = field1NameInput;
    this.field1NameKeyboard = field1NameKeyboard;
    this.field1Spinner = field1Spinner;
    this.field1Text = field1Text;
    this.field2Constraint = field2Constraint;
    this.field2NameInput = field2NameInput;
    this.field2NameKeyboard = field2NameKeyboard;
    this.field2Spinner = field2Spinner;
    this.field2Text = field2Text;
    this.fieldsLayout = fieldsLayout;
    this.keyboardbuttonSwitch = keyboardbuttonSwitch;
    this.layoutForMessages = layoutForMessages;
    this.saveButton = saveButton;
    this.saveButtonImage = saveButtonImage;
    this.saveButtonText = saveButtonText;
    this.scanbuttonSwitch = scanbuttonSwitch;
    this.scrollViewDirectChild = scrollViewDirectChild;
    this.scrollViewWorkArea = scrollViewWorkArea;
    this.showfielddescriptionsSwitch = showfielddescriptionsSwitch;
  }

  /**
   * Returns the root held since construction, the same ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, leaving the caller to place the returned root in a
   * container.
   */
  @NonNull
  public static FragmentSettingsFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, the addView call below needs
   * a real container.
   */
  @NonNull
  public static FragmentSettingsFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate returns the layout root, which bind must
    // receive; passing parent still lets the inflater apply that parent's layout params.
    View root = inflater.inflate(R.layout.fragment_settings_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the 24 views one by one, and the first null ends the search, so later views are never
   * looked up once one is missing. The lookups follow the id names alphabetically, which decides
   * which id the error reports when several are absent.
   */
  @NonNull
  public static FragmentSettingsFieldsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each break skips the constructor call and lands on the error path, with id left at the
    // failing view.
    missingId: {
      id = R.id.back_button;
      ConstraintLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_button_image;
      ImageView backButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (backButtonImage == null) {
        break missingId;
      }

      id = R.id.back_button_text;
      TextView backButtonText = ViewBindings.findChildViewById(rootView, id);
      if (backButtonText == null) {
        break missingId;
      }

      id = R.id.buttons;
      ConstraintLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.field1_constraint;
      ConstraintLayout field1Constraint = ViewBindings.findChildViewById(rootView, id);
      if (field1Constraint == null) {
        break missingId;
      }

      id = R.id.field1_name_input;
      EditText field1NameInput = ViewBindings.findChildViewById(rootView, id);
      if (field1NameInput == null) {
        break missingId;
      }

      // Example: with field1_constraint and field1_name_input present but field1_name_keyboard
      // absent, the break here leaves id as R.id.field1_name_keyboard, and field1_spinner and
      // everything after it are never looked up.
      id = R.id.field1_name_keyboard;
      ImageButton field1NameKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (field1NameKeyboard == null) {
        break missingId;
      }

      id = R.id.field1_spinner;
      Spinner field1Spinner = ViewBindings.findChildViewById(rootView, id);
      if (field1Spinner == null) {
        break missingId;
      }

      id = R.id.field1_text;
      TextView field1Text = ViewBindings.findChildViewById(rootView, id);
      if (field1Text == null) {
        break missingId;
      }

      id = R.id.field2_constraint;
      ConstraintLayout field2Constraint = ViewBindings.findChildViewById(rootView, id);
      if (field2Constraint == null) {
        break missingId;
      }

      id = R.id.field2_name_input;
      EditText field2NameInput = ViewBindings.findChildViewById(rootView, id);
      if (field2NameInput == null) {
        break missingId;
      }

      id = R.id.field2_name_keyboard;
      ImageButton field2NameKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (field2NameKeyboard == null) {
        break missingId;
      }

      id = R.id.field2_spinner;
      Spinner field2Spinner = ViewBindings.findChildViewById(rootView, id);
      if (field2Spinner == null) {
        break missingId;
      }

      id = R.id.field2_text;
      TextView field2Text = ViewBindings.findChildViewById(rootView, id);
      if (field2Text == null) {
        break missingId;
      }

      id = R.id.fields_layout;
      LinearLayout fieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldsLayout == null) {
        break missingId;
      }

      // findChildViewById returns the found view as the declared type, so a layout using a
      // different widget class for this id fails with ClassCastException at this assignment rather
      // than with the missing-view error.
      id = R.id.keyboardbutton_switch;
      SwitchCompat keyboardbuttonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (keyboardbuttonSwitch == null) {
        break missingId;
      }

      id = R.id.layoutForMessages;
      FrameLayout layoutForMessages = ViewBindings.findChildViewById(rootView, id);
      if (layoutForMessages == null) {
        break missingId;
      }

      id = R.id.save_button;
      ConstraintLayout saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.save_button_image;
      ImageView saveButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonImage == null) {
        break missingId;
      }

      id = R.id.save_button_text;
      TextView saveButtonText = ViewBindings.findChildViewById(rootView, id);
      if (saveButtonText == null) {
        break missingId;
      }

      id = R.id.scanbutton_switch;
      SwitchCompat scanbuttonSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scanbuttonSwitch == null) {
        break missingId;
      }

      id = R.id.scrollView_directChild;
      ConstraintLayout scrollViewDirectChild = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewDirectChild == null) {
        break missingId;
      }

      id = R.id.scrollView_workArea;
      NestedScrollView scrollViewWorkArea = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewWorkArea == null) {
        break missingId;
      }

      id = R.id.showfielddescriptions_switch;
      SwitchCompat showfielddescriptionsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (showfielddescriptionsSwitch == null) {
        break missingId;
      }

      // Only reached with all 24 views found; rootView is cast to ConstraintLayout here, so the
      // layout root must be one.
      return new FragmentSettingsFieldsBinding((ConstraintLayout) rootView, backButton,
          backButtonImage, backButtonText, buttons, field1Constraint, field1NameInput,
          field1NameKeyboard, field1Spinner, field1Text, field2Constraint, field2NameInput,
          field2NameKeyboard, field2Spinner, field2Text, fieldsLayout, keyboardbuttonSwitch,
          layoutForMessages, saveButton, saveButtonImage, saveButtonText, scanbuttonSwitch,
          scrollViewDirectChild, scrollViewWorkArea, showfielddescriptionsSwitch);
    }
    // Fetches the readable resource name for the failing id so the exception names the view, for
    // example a name ending in field1_name_keyboard in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    // bind does not catch this NullPointerException, so it reaches whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
