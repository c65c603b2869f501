/*
 * Binds the common_sdk_audio_dialog_reward layout: two RoundTextView children, three ImageView
 * children and one TextView, all under a ConstraintLayout root. Inflation goes through inflate,
 * which calls bind. bind checks each id in a fixed order, and the first one that is missing ends
 * the binding with an exception naming its resource. getRoot returns the root that was passed to
 * bind.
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

public final class CommonSdkAudioDialogRewardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * breaks and continues are both RoundTextView, so callers get that type's methods without a
     * cast.
     */
    @NonNull
    public final RoundTextView breaks;

    @NonNull
    public final RoundTextView continues;

    @NonNull
    public final ImageView finishIv;

    @NonNull
    public final ImageView lightBg;

    @NonNull
    public final TextView rewardTv;

    @NonNull
    public final ImageView tvLightBg;

    private CommonSdkAudioDialogRewardBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundTextView breaks, @NonNull RoundTextView continues,
            @NonNull ImageView finishIv, @NonNull ImageView lightBg, @NonNull TextView rewardTv,
            @NonNull ImageView tvLightBg) {
        this.rootView = rootView;
        this.breaks = breaks;
        this.continues = continues;
        this.finishIv = finishIv;
        this.lightBg = lightBg;
        this.rewardTv = rewardTv;
        this.tvLightBg = tvLightBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonSdkAudioDialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonSdkAudioDialogRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // An attach request with a null parent fails at addView, because the parent is used
        // without a null check.
        View root = inflater.inflate(R.layout.common_sdk_audio_dialog_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is breaks, continues, finish_iv, light_bg, reward_tv, then tv_light_bg. For
     * example, a layout that lacks only light_bg passes the first three checks and then throws
     * naming light_bg.
     */
    @NonNull
    public static CommonSdkAudioDialogRewardBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the id that was not found.
        int id;
        missingId: {
            id = R.id.breaks;
            RoundTextView breaks = rootView.findViewById(id);
            if (breaks == null) {
                break missingId;
            }

            id = R.id.continues;
            RoundTextView continues = rootView.findViewById(id);
            if (continues == null) {
                break missingId;
            }

            id = R.id.finish_iv;
            ImageView finishIv = rootView.findViewById(id);
            if (finishIv == null) {
                break missingId;
            }

            id = R.id.light_bg;
            ImageView lightBg = rootView.findViewById(id);
            if (lightBg == null) {
                break missingId;
            }

            id = R.id.reward_tv;
            TextView rewardTv = rootView.findViewById(id);
            if (rewardTv == null) {
                break missingId;
            }

            id = R.id.tv_light_bg;
            ImageView tvLightBg = rootView.findViewById(id);
            if (tvLightBg == null) {
                break missingId;
            }

            // Reaching this line means all six children were found. The constructor receives them
            // in the same order as its fields.
            return new CommonSdkAudioDialogRewardBinding((ConstraintLayout) rootView, breaks,
                    continues, finishIv, lightBg, rewardTv, tvLightBg);
        }
        // getResourceName expands the failed id into its package:type/entry form, which is then
        // appended to the decoded prefix in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
