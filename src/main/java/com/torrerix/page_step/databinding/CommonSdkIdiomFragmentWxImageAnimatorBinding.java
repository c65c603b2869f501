/*
 * Binds the wx image animator fragment layout, whose only required child is a WxImageAnimatorView
 * with id view. inflate loads the layout unattached, optionally adds it to the given parent, and
 * passes the root to bind. bind looks the child up and, if it is absent, throws a
 * NullPointerException naming the missing resource.
 */
package com.torrerix.page_step.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.page_step.R;
import com.torrerix.page_step.view.WxImageAnimatorView;

import unnamed.StringDecoder;

public final class CommonSdkIdiomFragmentWxImageAnimatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WxImageAnimatorView view;

  private CommonSdkIdiomFragmentWxImageAnimatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull WxImageAnimatorView view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSdkIdiomFragmentWxImageAnimatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSdkIdiomFragmentWxImageAnimatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind casts. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.common_sdk_idiom_fragment_wx_image_animator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSdkIdiomFragmentWxImageAnimatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view;
      WxImageAnimatorView view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // This line is reached only when view was found, and the root must be a ConstraintLayout or
      // the cast throws.
      return new CommonSdkIdiomFragmentWxImageAnimatorBinding((ConstraintLayout) rootView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
