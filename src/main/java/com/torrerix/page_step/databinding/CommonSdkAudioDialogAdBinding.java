/*
 * Binds the common_sdk_audio_dialog_ad layout to five typed fields around a ConstraintLayout root.
 * The inflate overloads inflate the layout, optionally add it to a parent, and then hand the root
 * to bind. bind resolves each id in turn and throws on the first one that is absent.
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

import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.page_step.R;

import unnamed.StringDecoder;

/**
 * All fields are final and are set once by the private constructor, so a caller who wants views
 * from a new inflation must bind again.
 */
public final class CommonSdkAudioDialogAdBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundConstraintLayout adLayout;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final ImageView playIv;

    @NonNull
    public final RoundTextView reward;

    @NonNull
    public final TextView tips;

    private CommonSdkAudioDialogAdBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundConstraintLayout adLayout, @NonNull TextView cancel,
            @NonNull ImageView playIv, @NonNull RoundTextView reward, @NonNull TextView tips) {
        this.rootView = rootView;
        this.adLayout = adLayout;
        this.cancel = cancel;
        this.playIv = playIv;
        this.reward = reward;
        this.tips = tips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonSdkAudioDialogAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonSdkAudioDialogAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for its layout params. Attaching happens separately below, and
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.common_sdk_audio_dialog_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind checks ad_layout, cancel, play_iv, reward and tips in that order. If cancel and tips
     * are both missing, only cancel is named.
     */
    @NonNull
    public static CommonSdkAudioDialogAdBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the id that was not found.
        int id;
        missingId: {
            id = R.id.ad_layout;
            RoundConstraintLayout adLayout = rootView.findViewById(id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.play_iv;
            ImageView playIv = rootView.findViewById(id);
            if (playIv == null) {
                break missingId;
            }

            id = R.id.reward;
            RoundTextView reward = rootView.findViewById(id);
            if (reward == null) {
                break missingId;
            }

            id = R.id.tips;
            TextView tips = rootView.findViewById(id);
            if (tips == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all five lookups have passed.
            return new CommonSdkAudioDialogAdBinding((ConstraintLayout) rootView, adLayout, cancel,
                    playIv, reward, tips);
        }
        // This line is reached only through a break, so id still holds the lookup that failed.
        // getResourceName turns it into a full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
