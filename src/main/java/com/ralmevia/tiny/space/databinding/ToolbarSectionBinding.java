/*
 * Holds typed references to a toolbar layout's root ConstraintLayout and its logo and title
 * children. bind looks up the two required children in a fixed order and stops at the first one it
 * can't find. It then throws a NullPointerException that names that view's resource, so a layout
 * missing either child fails at bind time and not on later use.
 */
package com.ralmevia.tiny.space.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tontik.tiny.cube.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ToolbarSectionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView toolbarLogo;

  public final AppCompatTextView toolbarTitle;

  private ToolbarSectionBinding(ConstraintLayout rootView, AppCompatImageView toolbarLogo,
      AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarLogo = toolbarLogo;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ToolbarSectionBinding bind(View view) {
    int id;
    // The labelled block sends both lookup failures to one error path, with id still holding the
    // id that was just searched for.
    missingId: {
      id = R.id.toolbar_logo;
      AppCompatImageView toolbarLogo = ViewBindings.findChildViewById(view, id);
      if (toolbarLogo != null) {
        id = R.id.toolbar_title;
        AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(view, id);
        if (toolbarTitle != null) {
          // The view passed in must itself be the ConstraintLayout root; any other type throws
          // ClassCastException here.
          ConstraintLayout root = (ConstraintLayout) view;

          return new ToolbarSectionBinding(root, toolbarLogo, toolbarTitle);
        }
      }
      break missingId;
    }
    // For example, if toolbar_logo is found but toolbar_title is not, id is R.id.toolbar_title and
    // the message names that resource.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
