/*
 * Gives typed access to the views of the fragment_home layout. Either inflate overload builds that
 * layout and hands its root to bind. bind looks up 17 required descendant views by ID in a fixed
 * order and throws at the first one not found, naming its resource. Only bind calls the private
 * constructor, so every instance has a non-null reference in each field.
 */
package com.nordeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordeza.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and exposed through getRoot, whose LinearLayout
   * return type narrows the View declared by ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boxBasic;

  @NonNull
  public final LinearLayout boxEasyWrong;

  @NonNull
  public final LinearLayout boxFavorite;

  @NonNull
  public final LinearLayout boxSearch;

  @NonNull
  public final LinearLayout boxSpecial;

  @NonNull
  public final LinearLayout boxVideo;

  @NonNull
  public final LinearLayout boxWrong;

  @NonNull
  public final ImageView btnBasic;

  @NonNull
  public final ImageView btnEasyWrong;

  /**
   * Unlike the other btn fields, which are ImageViews, this one is a FrameLayout, so only View and
   * ViewGroup methods apply to it.
   */
  @NonNull
  public final FrameLayout btnExam;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ImageView btnSpecial;

  @NonNull
  public final ImageView btnVideo;

  @NonNull
  public final ImageView btnWrong;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout boxBasic,
      @NonNull LinearLayout boxEasyWrong, @NonNull LinearLayout boxFavorite,
      @NonNull LinearLayout boxSearch, @NonNull LinearLayout boxSpecial,
      @NonNull LinearLayout boxVideo, @NonNull LinearLayout boxWrong, @NonNull ImageView btnBasic,
      @NonNull ImageView btnEasyWrong, @NonNull FrameLayout btnExam,
      @NonNull ImageView btnFavorite, @NonNull ImageView btnSearch, @NonNull ImageView btnSpecial,
      @NonNull ImageView btnVideo, @NonNull ImageView btnWrong, @NonNull Guideline glLeft,
      @NonNull Guideline glRight) {
    this.rootView = rootView;
    this.boxBasic = boxBasic;
    this.boxEasyWrong = boxEasyWrong;
    this.boxFavorite = boxFavorite;
    this.boxSearch = boxSearch;
    this.boxSpecial = boxSpecial;
    this.boxVideo = boxVideo;
    this.boxWrong = boxWrong;
    this.btnBasic = btnBasic;
    this.btnEasyWrong = btnEasyWrong;
    this.btnExam = btnExam;
    this.btnFavorite = btnFavorite;
    this.btnSearch = btnSearch;
    this.btnSpecial = btnSpecial;
    this.btnVideo = btnVideo;
    this.btnWrong = btnWrong;
    this.glLeft = glLeft;
    this.glRight = glRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params for, so the
    // layout params declared on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent is still
    // passed so the root gets layout params that match the parent's type, and attaching is left to
    // the addView call below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must not be null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception can name the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it. Reaching the
    // return means all 17 views were found.
    missingId: {
      id = R.id.boxBasic;
      // findChildViewById searches rootView's children and their descendants, not rootView itself,
      // and returns null when no view has the ID. Its result is cast to the declared type, so a
      // view with this ID but another class throws ClassCastException here.
      LinearLayout boxBasic = ViewBindings.findChildViewById(rootView, id);
      if (boxBasic == null) {
        break missingId;
      }

      // Example: if boxBasic is found but boxEasyWrong is not, id is R.id.boxEasyWrong when the
      // break runs, and every later lookup is skipped.
      id = R.id.boxEasyWrong;
      LinearLayout boxEasyWrong = ViewBindings.findChildViewById(rootView, id);
      if (boxEasyWrong == null) {
        break missingId;
      }

      id = R.id.boxFavorite;
      LinearLayout boxFavorite = ViewBindings.findChildViewById(rootView, id);
      if (boxFavorite == null) {
        break missingId;
      }

      id = R.id.boxSearch;
      LinearLayout boxSearch = ViewBindings.findChildViewById(rootView, id);
      if (boxSearch == null) {
        break missingId;
      }

      id = R.id.boxSpecial;
      LinearLayout boxSpecial = ViewBindings.findChildViewById(rootView, id);
      if (boxSpecial == null) {
        break missingId;
      }

      id = R.id.boxVideo;
      LinearLayout boxVideo = ViewBindings.findChildViewById(rootView, id);
      if (boxVideo == null) {
        break missingId;
      }

      id = R.id.boxWrong;
      LinearLayout boxWrong = ViewBindings.findChildViewById(rootView, id);
      if (boxWrong == null) {
        break missingId;
      }

      id = R.id.btnBasic;
      ImageView btnBasic = ViewBindings.findChildViewById(rootView, id);
      if (btnBasic == null) {
        break missingId;
      }

      id = R.id.btnEasyWrong;
      ImageView btnEasyWrong = ViewBindings.findChildViewById(rootView, id);
      if (btnEasyWrong == null) {
        break missingId;
      }

      id = R.id.btnExam;
      FrameLayout btnExam = ViewBindings.findChildViewById(rootView, id);
      if (btnExam == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSpecial;
      ImageView btnSpecial = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecial == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      ImageView btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.btnWrong;
      ImageView btnWrong = ViewBindings.findChildViewById(rootView, id);
      if (btnWrong == null) {
        break missingId;
      }

      id = R.id.glLeft;
      Guideline glLeft = ViewBindings.findChildViewById(rootView, id);
      if (glLeft == null) {
        break missingId;
      }

      id = R.id.glRight;
      Guideline glRight = ViewBindings.findChildViewById(rootView, id);
      if (glRight == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new FragmentHomeBinding((LinearLayout) rootView, boxBasic, boxEasyWrong, boxFavorite,
          boxSearch, boxSpecial, boxVideo, boxWrong, btnBasic, btnEasyWrong, btnExam, btnFavorite,
          btnSearch, btnSpecial, btnVideo, btnWrong, glLeft, glRight);
    }
    // id still holds the ID of the lookup that broke out. getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout change that drops or renames one of these IDs fails here, at bind time and naming
    // the view, instead of leaving a null field behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
