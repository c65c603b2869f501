/*
 * Binds the common_sdk_step_dialog_auto_redpack layout to eight typed children under a
 * ConstraintLayout root: the ImageViews close, guideIv, redPackIcon and weixinIcon, the TextViews
 * countTv, doubleMoney and doubleTv, and the RoundTextView payouts. inflate always inflates
 * unattached, may add the root to the given parent, and then calls bind. bind looks up the
 * children by id in a fixed order and builds the binding only when all eight exist. Otherwise it
 * throws a NullPointerException naming the first missing id.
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

import com.torrerix.component.view.RoundTextView;
import com.torrerix.page_step.R;

import unnamed.StringDecoder;

public final class CommonSdkStepDialogAutoRedpackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView doubleMoney;

  @NonNull
  public final TextView doubleTv;

  @NonNull
  public final ImageView guideIv;

  @NonNull
  public final RoundTextView payouts;

  @NonNull
  public final ImageView redPackIcon;

  @NonNull
  public final ImageView weixinIcon;

  /**
   * Private and called only from bind after every lookup succeeded, so no field of a built binding
   * is null.
   */
  private CommonSdkStepDialogAutoRedpackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull TextView countTv, @NonNull TextView doubleMoney,
      @NonNull TextView doubleTv, @NonNull ImageView guideIv, @NonNull RoundTextView payouts,
      @NonNull ImageView redPackIcon, @NonNull ImageView weixinIcon) {
    this.rootView = rootView;
    this.close = close;
    this.countTv = countTv;
    this.doubleMoney = doubleMoney;
    this.doubleTv = doubleTv;
    this.guideIv = guideIv;
    this.payouts = payouts;
    this.redPackIcon = redPackIcon;
    this.weixinIcon = weixinIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSdkStepDialogAutoRedpackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSdkStepDialogAutoRedpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the inflated root rather than the parent, which
    // is the view bind needs. Attaching, if asked, follows through addView.
    View root = inflater.inflate(R.layout.common_sdk_step_dialog_auto_redpack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSdkStepDialogAutoRedpackBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    // Lookups run in this order: close, count_tv, double_money, double_tv, guide_iv, payouts,
    // red_pack_icon, weixin_icon. The first null leaves the block with id set to that view's id.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = rootView.findViewById(id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.double_money;
      TextView doubleMoney = rootView.findViewById(id);
      if (doubleMoney == null) {
        break missingId;
      }

      id = R.id.double_tv;
      TextView doubleTv = rootView.findViewById(id);
      if (doubleTv == null) {
        break missingId;
      }

      id = R.id.guide_iv;
      ImageView guideIv = rootView.findViewById(id);
      if (guideIv == null) {
        break missingId;
      }

      id = R.id.payouts;
      RoundTextView payouts = rootView.findViewById(id);
      if (payouts == null) {
        break missingId;
      }

      id = R.id.red_pack_icon;
      ImageView redPackIcon = rootView.findViewById(id);
      if (redPackIcon == null) {
        break missingId;
      }

      id = R.id.weixin_icon;
      ImageView weixinIcon = rootView.findViewById(id);
      if (weixinIcon == null) {
        break missingId;
      }

      // Needs the root to be a ConstraintLayout; another type fails this cast with
      // ClassCastException.
      return new CommonSdkStepDialogAutoRedpackBinding((ConstraintLayout) rootView, close, countTv,
          doubleMoney, doubleTv, guideIv, payouts, redPackIcon, weixinIcon);
    }
    // For example, if only guide_iv is absent, the four lookups before it succeed and the later
    // ones never run. The message then names guide_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
