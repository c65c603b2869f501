/*
 * Binds the common_sdk_step_dialog_crash_redpacket layout to six children under a ConstraintLayout
 * root: the ImageViews close, getAccountNg, guideIv and openIv, the TextView count, and the inner
 * ConstraintLayout layout2. inflate inflates unattached, may add the root to the parent, and hands
 * it to bind. bind finds each child by id in a fixed order and throws a NullPointerException
 * naming the first one missing.
 */
package com.torrerix.page_step.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.page_step.R;

import unnamed.StringDecoder;

public final class CommonSdkStepDialogCrashRedpacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView getAccountNg;

  @NonNull
  public final ImageView guideIv;

  @NonNull
  public final ConstraintLayout layout2;

  @NonNull
  public final ImageView openIv;

  /**
   * Only bind calls this, after every lookup returned a view, so all six fields are non-null.
   */
  private CommonSdkStepDialogCrashRedpacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull TextView count, @NonNull ImageView getAccountNg,
      @NonNull ImageView guideIv, @NonNull ConstraintLayout layout2, @NonNull ImageView openIv) {
    this.rootView = rootView;
    this.close = close;
    this.count = count;
    this.getAccountNg = getAccountNg;
    this.guideIv = guideIv;
    this.layout2 = layout2;
    this.openIv = openIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSdkStepDialogCrashRedpacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSdkStepDialogCrashRedpacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return this layout's root, not the parent. The optional
    // attach happens next through addView.
    View root = inflater.inflate(R.layout.common_sdk_step_dialog_crash_redpacket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSdkStepDialogCrashRedpacketBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = rootView.findViewById(id);
      if (count == null) {
        break missingId;
      }

      id = R.id.get_account_ng;
      ImageView getAccountNg = rootView.findViewById(id);
      if (getAccountNg == null) {
        break missingId;
      }

      id = R.id.guide_iv;
      ImageView guideIv = rootView.findViewById(id);
      if (guideIv == null) {
        break missingId;
      }

      // The child with id R.id.layout is stored in the field layout2.
      id = R.id.layout;
      ConstraintLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.open_iv;
      ImageView openIv = rootView.findViewById(id);
      if (openIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CommonSdkStepDialogCrashRedpacketBinding((ConstraintLayout) rootView, close, count,
          getAccountNg, guideIv, layout2, openIv);
    }
    // id holds the last id tried, which is the missing one. If close and count are found but
    // get_account_ng is not, it is R.id.get_account_ng.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
