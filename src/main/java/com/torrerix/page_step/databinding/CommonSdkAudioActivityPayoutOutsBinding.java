/*
 * Binds the views of the common_sdk_audio_activity_payout_outs layout to typed final fields, so
 * callers reach each child without doing their own lookups. A caller either inflates the layout
 * through one of the inflate overloads, which both end in bind, or passes an already inflated root
 * straight to bind. bind looks up all 29 children by id in a fixed order and stops at the first
 * one it cannot find, throwing an exception that names that id. Three of those children, money150,
 * money360 and randomMoney, are wrapped in nested CommonSdkStepIncludeSelectMoenyBinding objects
 * rather than kept as plain views.
 */
package com.torrerix.page_step.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrerix.component.view.HorizontalProgressView;
import com.torrerix.component.view.RoundConstraintLayout;
import com.torrerix.component.view.RoundTextView;
import com.torrerix.page_step.R;
import com.torrerix.page_step.view.RedPacketFlyView;
import com.torrerix.page_step.view.WechatMoneyView;

import unnamed.StringDecoder;

/**
 * The constructor is private, so an instance can only come from bind. Every field is final, so one
 * binding is tied to one set of views for as long as it lives.
 */
public final class CommonSdkAudioActivityPayoutOutsBinding implements ViewBinding {

    /**
     * This is the same view that was given to bind, cast to ConstraintLayout. getRoot returns it
     * so a caller can use it as content or add it to a container.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final RedPacketFlyView flyView;

    @NonNull
    public final ImageView guideIv;

    /**
     * This field holds the view found under R.id.layout; no id named layout_2 is looked up.
     */
    @NonNull
    public final RoundConstraintLayout layout_2;

    /**
     * This field holds a nested binding built from the included view with id money150, not that
     * View itself. money360 and randomMoney are built the same way.
     */
    @NonNull
    public final CommonSdkStepIncludeSelectMoenyBinding money150;

    @NonNull
    public final CommonSdkStepIncludeSelectMoenyBinding money360;

    @NonNull
    public final TextView otherReward;

    @NonNull
    public final RoundTextView payoutsButton;

    @NonNull
    public final RoundConstraintLayout payoutsLayout;

    @NonNull
    public final LinearLayout payoutsMoneyLayout;

    @NonNull
    public final TextView payoutsRuler;

    @NonNull
    public final TextView payoutsTitle;

    @NonNull
    public final ImageView playIv;

    @NonNull
    public final HorizontalProgressView progress;

    @NonNull
    public final TextView progressTv;

    @NonNull
    public final CommonSdkStepIncludeSelectMoenyBinding randomMoney;

    @NonNull
    public final TextView record;

    @NonNull
    public final ImageView redPackIv;

    @NonNull
    public final ImageView redPacket;

    @NonNull
    public final RoundConstraintLayout selectMoneyLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final RoundTextView toFinish;

    @NonNull
    public final TextView topTitle;

    @NonNull
    public final TextView totalMoney;

    @NonNull
    public final TextView unLock;

    @NonNull
    public final ImageView unLockBg;

    @NonNull
    public final ConstraintLayout videoLayout;

    @NonNull
    public final WechatMoneyView wechatMoneyView;

    @NonNull
    public final RoundConstraintLayout workLayout;

    /**
     * The constructor only stores references. Every argument has already passed a null check in
     * bind before it is called.
     */
    private CommonSdkAudioActivityPayoutOutsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView back, @NonNull RedPacketFlyView flyView,
            @NonNull ImageView guideIv, @NonNull RoundConstraintLayout layout_2,
            @NonNull CommonSdkStepIncludeSelectMoenyBinding money150,
            @NonNull CommonSdkStepIncludeSelectMoenyBinding money360,
            @NonNull TextView otherReward, @NonNull RoundTextView payoutsButton,
            @NonNull RoundConstraintLayout payoutsLayout, @NonNull LinearLayout payoutsMoneyLayout,
            @NonNull TextView payoutsRuler, @NonNull TextView payoutsTitle,
            @NonNull ImageView playIv, @NonNull HorizontalProgressView progress,
            @NonNull TextView progressTv, @NonNull CommonSdkStepIncludeSelectMoenyBinding randomMoney,
            @NonNull TextView record, @NonNull ImageView redPackIv, @NonNull ImageView redPacket,
            @NonNull RoundConstraintLayout selectMoneyLayout, @NonNull TextView title,
            @NonNull RoundTextView toFinish, @NonNull TextView topTitle,
            @NonNull TextView totalMoney, @NonNull TextView unLock, @NonNull ImageView unLockBg,
            @NonNull ConstraintLayout videoLayout, @NonNull WechatMoneyView wechatMoneyView,
            @NonNull RoundConstraintLayout workLayout) {
        this.rootView = rootView;
        this.back = back;
        this.flyView = flyView;
        this.guideIv = guideIv;
        this.layout_2 = layout_2;
        this.money150 = money150;
        this.money360 = money360;
        this.otherReward = otherReward;
        this.payoutsButton = payoutsButton;
        this.payoutsLayout = payoutsLayout;
        this.payoutsMoneyLayout = payoutsMoneyLayout;
        this.payoutsRuler = payoutsRuler;
        this.payoutsTitle = payoutsTitle;
        this.playIv = playIv;
        this.progress = progress;
        this.progressTv = progressTv;
        this.randomMoney = randomMoney;
        this.record = record;
        this.redPackIv = redPackIv;
        this.redPacket = redPacket;
        this.selectMoneyLayout = selectMoneyLayout;
        this.title = title;
        this.toFinish = toFinish;
        this.topTitle = topTitle;
        this.totalMoney = totalMoney;
        this.unLock = unLock;
        this.unLockBg = unLockBg;
        this.videoLayout = videoLayout;
        this.wechatMoneyView = wechatMoneyView;
        this.workLayout = workLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with a null parent means the root's layout_ attributes from the XML get no parent
     * to apply to. The result is also not attached, so the caller must place it somewhere.
     */
    @NonNull
    public static CommonSdkAudioActivityPayoutOutsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent needs a non-null parent, because addView is called on it
     * directly.
     */
    @NonNull
    public static CommonSdkAudioActivityPayoutOutsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot set to false lets the inflater build layout params
        // that suit the parent. Attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.common_sdk_audio_activity_payout_outs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing, the root has already been added to
        // the parent by the time the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static CommonSdkAudioActivityPayoutOutsBinding bind(@NonNull View rootView) {
        // When a view is missing, id still holds the id that was not found.
        int id;
        // Each failed check breaks out of this labeled block. That skips the return at its end and
        // falls through to the throw below, so control leaves the block only by returning a
        // binding or by reaching the throw.
        missingId: {
            id = R.id.back;
            // findViewById searches rootView and all of its descendants, so a child does not have
            // to sit directly under the root to be found.
            ImageView back = rootView.findViewById(id);
            if (back == null) {
                // The checks run in source order, so only the first missing id is reported. For
                // example, if both back and title are absent, the exception names back.
                break missingId;
            }

            id = R.id.flyView;
            RedPacketFlyView flyView = rootView.findViewById(id);
            if (flyView == null) {
                break missingId;
            }

            id = R.id.guide_iv;
            ImageView guideIv = rootView.findViewById(id);
            if (guideIv == null) {
                break missingId;
            }

            id = R.id.layout;
            // The local is called layout2 and the field is called layout_2, but both refer to the
            // view with id layout.
            RoundConstraintLayout layout2 = rootView.findViewById(id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.money150;
            // Only a plain View is fetched here. It is wrapped in its typed nested binding on the
            // next step, after the null check has passed.
            View money150 = rootView.findViewById(id);
            if (money150 == null) {
                break missingId;
            }
            // The nested bind takes the included view as its own root, so the ids inside the
            // include are resolved relative to that view and not to rootView.
            CommonSdkStepIncludeSelectMoenyBinding binding_money150 = CommonSdkStepIncludeSelectMoenyBinding.bind(money150);

            id = R.id.money360;
            View money360 = rootView.findViewById(id);
            if (money360 == null) {
                break missingId;
            }
            CommonSdkStepIncludeSelectMoenyBinding binding_money360 = CommonSdkStepIncludeSelectMoenyBinding.bind(money360);

            id = R.id.other_reward;
            TextView otherReward = rootView.findViewById(id);
            if (otherReward == null) {
                break missingId;
            }

            id = R.id.payouts_button;
            RoundTextView payoutsButton = rootView.findViewById(id);
            if (payoutsButton == null) {
                break missingId;
            }

            id = R.id.payouts_layout;
            RoundConstraintLayout payoutsLayout = rootView.findViewById(id);
            if (payoutsLayout == null) {
                break missingId;
            }

            id = R.id.payouts_money_layout;
            LinearLayout payoutsMoneyLayout = rootView.findViewById(id);
            if (payoutsMoneyLayout == null) {
                break missingId;
            }

            id = R.id.payouts_ruler;
            TextView payoutsRuler = rootView.findViewById(id);
            if (payoutsRuler == null) {
                break missingId;
            }

            id = R.id.payouts_title;
            TextView payoutsTitle = rootView.findViewById(id);
            if (payoutsTitle == null) {
                break missingId;
            }

            id = R.id.play_iv;
            ImageView playIv = rootView.findViewById(id);
            if (playIv == null) {
                break missingId;
            }

            id = R.id.progress;
            HorizontalProgressView progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progress_tv;
            TextView progressTv = rootView.findViewById(id);
            if (progressTv == null) {
                break missingId;
            }

            id = R.id.random_money;
            View randomMoney = rootView.findViewById(id);
            if (randomMoney == null) {
                break missingId;
            }
            // randomMoney is wrapped in the same way as money150 and money360. All three fields
            // therefore share the type CommonSdkStepIncludeSelectMoenyBinding.
            CommonSdkStepIncludeSelectMoenyBinding binding_randomMoney = CommonSdkStepIncludeSelectMoenyBinding.bind(randomMoney);

            id = R.id.record;
            TextView record = rootView.findViewById(id);
            if (record == null) {
                break missingId;
            }

            id = R.id.red_pack_iv;
            ImageView redPackIv = rootView.findViewById(id);
            if (redPackIv == null) {
                break missingId;
            }

            id = R.id.red_packet;
            ImageView redPacket = rootView.findViewById(id);
            if (redPacket == null) {
                break missingId;
            }

            id = R.id.select_money_layout;
            RoundConstraintLayout selectMoneyLayout = rootView.findViewById(id);
            if (selectMoneyLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.to_finish;
            RoundTextView toFinish = rootView.findViewById(id);
            if (toFinish == null) {
                break missingId;
            }

            id = R.id.top_title;
            TextView topTitle = rootView.findViewById(id);
            if (topTitle == null) {
                break missingId;
            }

            id = R.id.total_money;
            TextView totalMoney = rootView.findViewById(id);
            if (totalMoney == null) {
                break missingId;
            }

            id = R.id.unLock;
            TextView unLock = rootView.findViewById(id);
            if (unLock == null) {
                break missingId;
            }

            id = R.id.unLock_bg;
            ImageView unLockBg = rootView.findViewById(id);
            if (unLockBg == null) {
                break missingId;
            }

            id = R.id.video_layout;
            ConstraintLayout videoLayout = rootView.findViewById(id);
            if (videoLayout == null) {
                break missingId;
            }

            id = R.id.wechat_money_view;
            WechatMoneyView wechatMoneyView = rootView.findViewById(id);
            if (wechatMoneyView == null) {
                break missingId;
            }

            id = R.id.work_layout;
            RoundConstraintLayout workLayout = rootView.findViewById(id);
            if (workLayout == null) {
                break missingId;
            }

            // The cast comes only after every lookup has succeeded. A missing child is therefore
            // reported by name before a root of the wrong type could fail with a
            // ClassCastException.
            return new CommonSdkAudioActivityPayoutOutsBinding((ConstraintLayout) rootView, back,
                    flyView, guideIv, layout2, binding_money150, binding_money360, otherReward,
                    payoutsButton, payoutsLayout, payoutsMoneyLayout, payoutsRuler, payoutsTitle,
                    playIv, progress, progressTv, binding_randomMoney, record, redPackIv, redPacket,
                    selectMoneyLayout, title, toFinish, topTitle, totalMoney, unLock, unLockBg,
                    videoLayout, wechatMoneyView, workLayout);
        }
        // getResourceName returns the full name in package:type/entry form. A missing back view,
        // for example, is reported with a name ending in id/back.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is appended to the result of StringDecoder.decode, so that name always
        // forms the end of the exception message.
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
