/*
 * Gives typed references to the views of the fragment_settings_connection layout. inflate builds
 * the view tree with a LayoutInflater and hands its root to bind. bind looks up each required
 * child by id and throws as soon as one is absent. Only bind calls the private constructor, so any
 * instance holds a non-null reference for all 32 child-view fields plus the root. Callers read the
 * public fields to reach the url, port, username, password and identification inputs, their
 * keyboard buttons, and the back and save buttons.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garrolor.lagerbase.R;

/**
 * Holds one final reference per view and has no mutable state, so a binding stays tied to the
 * single view tree it was built from; a new tree needs a fresh inflate or bind.
 */
public final class FragmentSettingsConnectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and set once by the constructor; because bind throws before
   * construction when a lookup fails, none of them can be null on a live instance.
   */
  @NonNull
  public final ConstraintLayout backButton;

  @NonNull
  public final ImageView backButtonImage;

  @NonNull
  public final TextView backButtonText;

  @NonNull
  public final ConstraintLayout buttons;

  @NonNull
  public final LinearLayout fieldsLayout;

  @NonNull
  public final ConstraintLayout identificationConstraint;

  @NonNull
  public final EditText identificationInput;

  @NonNull
  public final ImageButton identificationKeyboard;

  @NonNull
  public final TextView identificationText;

  @NonNull
  public final FrameLayout layoutForMessages;

  @NonNull
  public final ConstraintLayout passwordConstraint;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageButton passwordInputToggle;

  @NonNull
  public final ImageButton passwordKeyboard;

  @NonNull
  public final TextView passwordText;

  @NonNull
  public final ConstraintLayout portConstraint;

  @NonNull
  public final EditText portInput;

  @NonNull
  public final ImageButton portKeyboard;

  @NonNull
  public final TextView portText;

  @NonNull
  public final ConstraintLayout saveButton;

  @NonNull
  public final ImageView saveButtonImage;

  @NonNull
  public final TextView saveButtonText;

  @NonNull
  public final ConstraintLayout scrollViewDirectChild;

  @NonNull
  public final NestedScrollView scrollViewWorkArea;

  @NonNull
  public final ConstraintLayout urlConstraint;

  @NonNull
  public final EditText urlInput;

  @NonNull
  public final ImageButton urlKeyboard;

  @NonNull
  public final TextView urlText;

  @NonNull
  public final ConstraintLayout usernameConstraint;

  @NonNull
  public final EditText usernameInput;

  @NonNull
  public final ImageButton usernameKeyboard;

  @NonNull
  public final TextView usernameText;

  /**
   * Private so that the only way to an instance runs through the checks in bind. The parameters
   * are positional in the same order as the lookups, and swapping two of the same type (for
   * example two ImageButtons) would still compile while wiring the wrong views.
   */
  private FragmentSettingsConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backButton, @NonNull ImageView backButtonImage,
      @NonNull TextView backButtonText, @NonNull ConstraintLayout buttons,
      @NonNull LinearLayout fieldsLayout, @NonNull ConstraintLayout identificationConstraint,
      @NonNull EditText identificationInput, @NonNull ImageButton identificationKeyboard,
      @NonNull TextView identificationText, @NonNull FrameLayout layoutForMessages,
      @NonNull ConstraintLayout passwordConstraint, @NonNull EditText passwordInput,
      @NonNull ImageButton passwordInputToggle, @NonNull ImageButton passwordKeyboard,
      @NonNull TextView passwordText, @NonNull ConstraintLayout portConstraint,
      @NonNull EditText portInput, @NonNull ImageButton portKeyboard, @NonNull TextView portText,
      @NonNull ConstraintLayout saveButton, @NonNull ImageView saveButtonImage,
      @NonNull TextView saveButtonText, @NonNull ConstraintLayout scrollViewDirectChild,
      @NonNull NestedScrollView scrollViewWorkArea, @NonNull ConstraintLayout urlConstraint,
      @NonNull EditText urlInput, @NonNull ImageButton urlKeyboard, @NonNull TextView urlText,
      @NonNull ConstraintLayout usernameConstraint, @NonNull EditText usernameInput,
      @NonNull ImageButton usernameKeyboard, @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backButtonImage = backButtonImage;
    this.backButtonText = backButtonText;
    this.buttons = buttons;
    this.fieldsLayout = fieldsLayout;
    this.identificationConstraint = identificationConstraint;
    this.identificationInput = identificationInput;
    this.identificationKeyboard = identificationKeyboard;
    this.identificationText = identificationText;
    this.layoutForMessages = layoutForMessages;
    this.passwordConstraint = passwordConstraint;
    this.passwordInput = passwordInput;
    this.passwordInputToggle = passwordInputToggle;
    this.passwordKeyboard = passwordKeyboard;
    this.passwordText = passwordText;
    this.portConstraint = portConstraint;
    this.portInput = portInput;
    this.portKeyboard = portKeyboard;
    this.portText = portText;
    this.saveButton = saveButton;
    this.saveButtonImage = saveButtonImage;
    this.saveButtonText = saveButtonText;
    this.scrollViewDirectChild = scrollViewDirectChild;
    this.scrollViewWorkArea = scrollViewWorkArea;
    this.urlConstraint = urlConstraint;
    this.urlInput = urlInput;
    this.urlKeyboard = urlKeyboard;
    this.urlText = urlText;
    this.usernameConstraint = usernameConstraint;
    this.usernameInput = usernameInput;
    this.usernameKeyboard = usernameKeyboard;
    this.usernameText = usernameText;
  }

  /**
   * Satisfies ViewBinding by returning the very view that was passed to bind or produced by
   * inflate, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when no container is known: passes a null parent and false, so the root
   * gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static FragmentSettingsConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since the attach step
   * calls parent.addView on it directly.
   */
  @NonNull
  public static FragmentSettingsConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent is still
    // passed so the inflater can build layout params suited to it. With false, inflate returns the
    // layout's own root rather than the parent, which is the view bind must search and cast.
    View root = inflater.inflate(R.layout.fragment_settings_connection, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's root whichever way
    // attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up 32 required children under rootView and passes them, together with rootView cast to
   * ConstraintLayout, to the constructor. Lookups run in the fixed order below, which follows the
   * id names alphabetically. When several views are missing, the error therefore names the first
   * one in that order. rootView must itself be a ConstraintLayout, or the final cast throws
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public static FragmentSettingsConnectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block replaces 32 nested ifs: each failed lookup jumps past the return to the
    // error path, and id still holds the value that was just tried.
    missingId: {
      // id is assigned before each lookup so that it always names the view being checked when a
      // break happens.
      id = R.id.back_button;
      // findChildViewById searches the descendants of rootView for the id and returns null rather
      // than throwing when nothing matches, which is what each null check relies on.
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

      id = R.id.fields_layout;
      LinearLayout fieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldsLayout == null) {
        break missingId;
      }

      id = R.id.identification_constraint;
      ConstraintLayout identificationConstraint = ViewBindings.findChildViewById(rootView, id);
      if (identificationConstraint == null) {
        break missingId;
      }

      id = R.id.identification_input;
      EditText identificationInput = ViewBindings.findChildViewById(rootView, id);
      if (identificationInput == null) {
        break missingId;
      }

      id = R.id.identification_keyboard;
      ImageButton identificationKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (identificationKeyboard == null) {
        break missingId;
      }

      id = R.id.identification_text;
      TextView identificationText = ViewBindings.findChildViewById(rootView, id);
      if (identificationText == null) {
        break missingId;
      }

      id = R.id.layoutForMessages;
      FrameLayout layoutForMessages = ViewBindings.findChildViewById(rootView, id);
      if (layoutForMessages == null) {
        break missingId;
      }

      id = R.id.password_constraint;
      ConstraintLayout passwordConstraint = ViewBindings.findChildViewById(rootView, id);
      if (passwordConstraint == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.password_input_toggle;
      ImageButton passwordInputToggle = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputToggle == null) {
        break missingId;
      }

      id = R.id.password_keyboard;
      ImageButton passwordKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (passwordKeyboard == null) {
        break missingId;
      }

      id = R.id.password_text;
      TextView passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.port_constraint;
      ConstraintLayout portConstraint = ViewBindings.findChildViewById(rootView, id);
      if (portConstraint == null) {
        break missingId;
      }

      // Example: if the layout has every view up to port_constraint but lacks port_input, this
      // check breaks out with id equal to R.id.port_input. bind then throws a NullPointerException
      // whose message ends with the resource name of port_input, and no later view is looked up.
      id = R.id.port_input;
      EditText portInput = ViewBindings.findChildViewById(rootView, id);
      if (portInput == null) {
        break missingId;
      }

      id = R.id.port_keyboard;
      ImageButton portKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (portKeyboard == null) {
        break missingId;
      }

      id = R.id.port_text;
      TextView portText = ViewBindings.findChildViewById(rootView, id);
      if (portText == null) {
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

      id = R.id.url_constraint;
      ConstraintLayout urlConstraint = ViewBindings.findChildViewById(rootView, id);
      if (urlConstraint == null) {
        break missingId;
      }

      id = R.id.url_input;
      EditText urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }

      id = R.id.url_keyboard;
      ImageButton urlKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (urlKeyboard == null) {
        break missingId;
      }

      id = R.id.url_text;
      TextView urlText = ViewBindings.findChildViewById(rootView, id);
      if (urlText == null) {
        break missingId;
      }

      id = R.id.username_constraint;
      ConstraintLayout usernameConstraint = ViewBindings.findChildViewById(rootView, id);
      if (usernameConstraint == null) {
        break missingId;
      }

      id = R.id.username_input;
      EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.username_keyboard;
      ImageButton usernameKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (usernameKeyboard == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null, so every constructor argument meets
      // its @NonNull annotation.
      return new FragmentSettingsConnectionBinding((ConstraintLayout) rootView, backButton,
          backButtonImage, backButtonText, buttons, fieldsLayout, identificationConstraint,
          identificationInput, identificationKeyboard, identificationText, layoutForMessages,
          passwordConstraint, passwordInput, passwordInputToggle, passwordKeyboard, passwordText,
          portConstraint, portInput, portKeyboard, portText, saveButton, saveButtonImage,
          saveButtonText, scrollViewDirectChild, scrollViewWorkArea, urlConstraint, urlInput,
          urlKeyboard, urlText, usernameConstraint, usernameInput, usernameKeyboard, usernameText);
    }
    // Turns the numeric id into its full resource name so the message is readable; getResourceName
    // throws Resources.NotFoundException instead if the id has no name in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name; for example, if the very first lookup fails,
    // it carries the full name of back_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
