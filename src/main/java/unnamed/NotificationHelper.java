/*
 * Wraps the platform notification builder so every chained setter keeps returning the subclass,
 * which lets platform calls and the subclass's own setters mix freely in one chain. Each override
 * calls the matching platform setter first and then returns this. The three small-icon setters
 * also copy their arguments into fields so they can be read back later. Tag, label, color value
 * and flags live only in this object and are never handed to the platform builder, so reading them
 * requires holding the builder itself.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.content.Context;
import android.content.LocusId;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

/**
 * Holds no state or methods of its own and serves only as the enclosing type for the nested
 * builder.
 */
public class NotificationHelper {

    // Notification.Builder whose setters return this type; it also keeps the small icon and a few extra values

    public static class CustomNotificationBuilder extends Notification.Builder {
        /**
         * These plain ints start at 0 until set, so a getter returning 0 cannot tell an unset
         * value from an explicit zero.
         */
        private int smallIconLevel, smallIconRes, colorValue, flags;
        /**
         * Both stay null until their setters run, and neither value is forwarded to the platform
         * builder.
         */
        private String tag, label;
        /**
         * Set only by the Icon overload of setSmallIcon; the resource overloads do not clear it,
         * and that overload does not clear smallIconRes, so both can hold values at once.
         */
        private Icon smallIcon;

        /**
         * The channel-based constructor exists only from Android 8.0 (API 26), hence the
         * annotation; the channel ID can still be replaced later with setChannelId.
         */
        @RequiresApi(api = Build.VERSION_CODES.O)
        public CustomNotificationBuilder(Context context, String channelId) {
            super(context, channelId);
        }

        /**
         * Every override below follows this pattern: delegate to the platform, then return this
         * with the narrower type. For example, new CustomNotificationBuilder(ctx,
         * id).setContentTitle(t).setTag(x) compiles only because setContentTitle returns this
         * subclass rather than Notification.Builder.
         */
        @Override
        public CustomNotificationBuilder setPublicVersion(Notification n) {
            super.setPublicVersion(n);
            return this;
        }

        @Override
        public CustomNotificationBuilder setRemoteInputHistory(CharSequence[] text) {
            super.setRemoteInputHistory(text);
            return this;
        }

        @Override
        public CustomNotificationBuilder setSettingsText(CharSequence text) {
            super.setSettingsText(text);
            return this;
        }

        @Override
        public CustomNotificationBuilder setShortcutId(String shortcutId) {
            super.setShortcutId(shortcutId);
            return this;
        }

        @Override
        public CustomNotificationBuilder setShowWhen(boolean show) {
            super.setShowWhen(show);
            return this;
        }

        @Override
        public CustomNotificationBuilder setSmallIcon(@DrawableRes int icon) {
            super.setSmallIcon(icon);
            // Only the resource is recorded and the level field is left as it was, so after
            // setSmallIcon(a, 3) and then setSmallIcon(b), getSmallIconLevel still returns 3.
            this.smallIconRes = icon;
            return this;
        }

        @Override
        public CustomNotificationBuilder setSmallIcon(@DrawableRes int icon, int level) {
            super.setSmallIcon(icon, level);
            // The resource and level are recorded together so the pair can be read back through
            // the two getters.
            this.smallIconRes = icon;
            this.smallIconLevel = level;
            return this;
        }

        @Override
        public CustomNotificationBuilder setSmallIcon(Icon icon) {
            super.setSmallIcon(icon);
            // Only the Icon is kept here; smallIconRes and smallIconLevel keep whatever earlier
            // resource calls stored.
            this.smallIcon = icon;
            return this;
        }

        @Override
        public CustomNotificationBuilder setSortKey(String sortKey) {
            super.setSortKey(sortKey);
            return this;
        }

        /**
         * Per-notification sound, vibration, lights, defaults and priority are deprecated on the
         * platform, because from Android 8.0 the channel's settings govern them; these overrides
         * still chain for older targets.
         */
        @Override
        @Deprecated
        public CustomNotificationBuilder setSound(Uri sound) {
            super.setSound(sound);
            return this;
        }

        @Override
        @Deprecated
        public CustomNotificationBuilder setSound(Uri sound, int streamType) {
            super.setSound(sound, streamType);
            return this;
        }

        @Override
        @Deprecated
        public CustomNotificationBuilder setSound(Uri sound, AudioAttributes audioAttributes) {
            super.setSound(sound, audioAttributes);
            return this;
        }

        @Override
        public CustomNotificationBuilder setStyle(Notification.Style style) {
            super.setStyle(style);
            return this;
        }

        @Override
        public CustomNotificationBuilder setSubText(CharSequence text) {
            super.setSubText(text);
            return this;
        }

        @Override
        public CustomNotificationBuilder setTicker(CharSequence tickerText) {
            super.setTicker(tickerText);
            return this;
        }

        @Override
        @Deprecated
        public CustomNotificationBuilder setTicker(CharSequence tickerText, RemoteViews views) {
            super.setTicker(tickerText, views);
            return this;
        }

        @Override
        public CustomNotificationBuilder setTimeoutAfter(long durationMs) {
            super.setTimeoutAfter(durationMs);
            return this;
        }

        @Override
        public CustomNotificationBuilder setUsesChronometer(boolean b) {
            super.setUsesChronometer(b);
            return this;
        }

        @Override
        @Deprecated
        public CustomNotificationBuilder setVibrate(long[] pattern) {
            super.setVibrate(pattern);
            return this;
        }

        @Override
        public CustomNotificationBuilder setVisibility(int visibility) {
            super.setVisibility(visibility);
            return this;
        }

        @Override
        public CustomNotificationBuilder setWhen(long when) {
            super.setWhen(when);
            return this;
        }

        @Override
        public CustomNotificationBuilder setColorized(boolean b) {
            super.setColorized(b);
            return this;
        }

        @Override
        @Deprecated
        public CustomNotificationBuilder setContent(RemoteViews remoteViews) {
            super.setContent(remoteViews);
            return this;
        }

        /**
         * addExtras merges keys into the existing extras, while setExtras further down replaces
         * the whole bundle, so calling setExtras after addExtras discards the merged keys.
         */
        @Override
        public CustomNotificationBuilder addExtras(Bundle extras) {
            super.addExtras(extras);
            return this;
        }

        @Override
        @Deprecated
        public CustomNotificationBuilder setContentInfo(CharSequence text) {
            super.setContentInfo(text);
            return this;
        }

        @Override
        public CustomNotificationBuilder setContentIntent(PendingIntent intent) {
            super.setContentIntent(intent);
            return this;
        }

        @Override
        public CustomNotificationBuilder setContentText(CharSequence text) {
            super.setContentText(text);
            return this;
        }

        /**
         * The platform passes this builder to the extender, which may call back into any of these
         * overrides; the result is this same object.
         */
        @Override
        public CustomNotificationBuilder extend(Notification.Extender extender) {
            super.extend(extender);
            return this;
        }

        @Override
        public CustomNotificationBuilder setContentTitle(CharSequence title) {
            super.setContentTitle(title);
            return this;
        }

        @Override
        public CustomNotificationBuilder setCustomBigContentView(RemoteViews contentView) {
            super.setCustomBigContentView(contentView);
            return this;
        }

        @Override
        public CustomNotificationBuilder setCategory(String category) {
            super.setCategory(category);
            return this;
        }

        @Override
        public CustomNotificationBuilder setCustomContentView(RemoteViews contentView) {
            super.setCustomContentView(contentView);
            return this;
        }

        @Override
        public CustomNotificationBuilder setCustomHeadsUpContentView(RemoteViews contentView) {
            super.setCustomHeadsUpContentView(contentView);
            return this;
        }

        @Override
        public CustomNotificationBuilder setBubbleMetadata(Notification.BubbleMetadata bubbleMetadata) {
            super.setBubbleMetadata(bubbleMetadata);
            return this;
        }

        @Override
        @Deprecated
        public CustomNotificationBuilder setDefaults(int defaults) {
            super.setDefaults(defaults);
            return this;
        }

        @Override
        @Deprecated
        public CustomNotificationBuilder addAction(int icon, CharSequence title, PendingIntent intent) {
            super.addAction(icon, title, intent);
            return this;
        }

        @Override
        public CustomNotificationBuilder setDeleteIntent(PendingIntent intent) {
            super.setDeleteIntent(intent);
            return this;
        }


        @Override
        public CustomNotificationBuilder setAutoCancel(boolean autoCancel) {
            super.setAutoCancel(autoCancel);
            return this;
        }

        @Override
        public CustomNotificationBuilder setExtras(Bundle extras) {
            super.setExtras(extras);
            return this;
        }

        /**
         * Replaces the channel given to the constructor, or supplies one when the context-only
         * constructor was used.
         */
        @Override
        public CustomNotificationBuilder setChannelId(String channelId) {
            super.setChannelId(channelId);
            return this;
        }

        @Override
        public CustomNotificationBuilder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
            super.setFullScreenIntent(intent, highPriority);
            return this;
        }

        @Override
        public CustomNotificationBuilder addPerson(Person person) {
            super.addPerson(person);
            return this;
        }

        @Override
        public CustomNotificationBuilder setGroup(String groupKey) {
            // A group key combined with setGroupSummary(true) marks the summary notification;
            // setGroupAlertBehavior then decides whether the summary or the children alert.
            super.setGroup(groupKey);
            return this;
        }

        @Override
        public CustomNotificationBuilder setBadgeIconType(int icon) {
            super.setBadgeIconType(icon);
            return this;
        }

        @Override
        public CustomNotificationBuilder setGroupAlertBehavior(int groupAlertBehavior) {
            super.setGroupAlertBehavior(groupAlertBehavior);
            return this;
        }

        @Override
        public CustomNotificationBuilder setGroupSummary(boolean isGroupSummary) {
            super.setGroupSummary(isGroupSummary);
            return this;
        }

        /**
         * The String form takes a person URI and the Person form takes a Person object; both
         * append to the same list rather than replacing it.
         */
        @Override
        public CustomNotificationBuilder addPerson(String uri) {
            super.addPerson(uri);
            return this;
        }

        /**
         * The Bitmap and Icon forms of setLargeIcon are both forwarded without being recorded,
         * unlike the small icon.
         */
        @Override
        public CustomNotificationBuilder setLargeIcon(Bitmap icon) {
            super.setLargeIcon(icon);
            return this;
        }

        /**
         * setActions replaces the whole action list, whereas each addAction overload appends a
         * single entry.
         */
        @Override
        public CustomNotificationBuilder setActions(Notification.Action... actions) {
            super.setActions(actions);
            return this;
        }

        @Override
        public CustomNotificationBuilder setLargeIcon(Icon icon) {
            super.setLargeIcon(icon);
            return this;
        }

        @Override
        @Deprecated
        public CustomNotificationBuilder setLights(@ColorInt int argb, int onMs, int offMs) {
            super.setLights(argb, onMs, offMs);
            return this;
        }

        @Override
        public CustomNotificationBuilder setLocalOnly(boolean localOnly) {
            super.setLocalOnly(localOnly);
            return this;
        }

        @Override
        public CustomNotificationBuilder addAction(Notification.Action action) {
            super.addAction(action);
            return this;
        }

        @Override
        public CustomNotificationBuilder setLocusId(LocusId locusId) {
            // Like bubble metadata, the locus ID setter exists only from Android 10 (API 29).
            super.setLocusId(locusId);
            return this;
        }

        @Override
        public CustomNotificationBuilder setNumber(int number) {
            super.setNumber(number);
            return this;
        }

        @Override
        public CustomNotificationBuilder setChronometerCountDown(boolean countDown) {
            super.setChronometerCountDown(countDown);
            return this;
        }

        @Override
        public CustomNotificationBuilder setOngoing(boolean ongoing) {
            super.setOngoing(ongoing);
            return this;
        }

        @Override
        public CustomNotificationBuilder setOnlyAlertOnce(boolean onlyAlertOnce) {
            super.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        /**
         * Forwards to the platform accent color and does not update colorValue, which changes only
         * through setColorValue.
         */
        @Override
        public CustomNotificationBuilder setColor(int argb) {
            super.setColor(argb);
            return this;
        }

        @Override
        @Deprecated
        public CustomNotificationBuilder setPriority(int pri) {
            super.setPriority(pri);
            return this;
        }

        @Override
        public CustomNotificationBuilder setProgress(int max, int progress, boolean indeterminate) {
            super.setProgress(max, progress, indeterminate);
            return this;
        }

        @Override
        public CustomNotificationBuilder setAllowSystemGeneratedContextualActions(boolean flag) {
            super.setAllowSystemGeneratedContextualActions(flag);
            return this;
        }

        /**
         * Returns 0 if neither resource overload of setSmallIcon was called; otherwise it returns
         * the last resource given, even if an Icon was set afterwards.
         */
        public int getSmallIconRes() {
            return smallIconRes;
        }

        public int getSmallIconLevel() {
            return smallIconLevel;
        }

        /**
         * Null until setSmallIcon(Icon) is called.
         */
        public Icon getSmallIcon() {
            return smallIcon;
        }

        public String getTag() {
            return tag;
        }

        /**
         * Stored here only; the platform builder never sees the tag, so code that needs it must
         * read it from this object.
         */
        public CustomNotificationBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public int getColorValue() {
            return colorValue;
        }

        /**
         * Independent of setColor: the value stored here is not applied to the notification.
         */
        public CustomNotificationBuilder setColorValue(int colorValue) {
            this.colorValue = colorValue;
            return this;
        }

        public String getLabel() {
            return label;
        }

        public CustomNotificationBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public int getFlags() {
            return flags;
        }

        /**
         * Only updates this field; the built Notification's own flags are left entirely to the
         * platform builder.
         */
        public CustomNotificationBuilder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        /**
         * This form supplies no channel, so on Android 8.0 and later a channel must be set with
         * setChannelId before posting, or the system will not show the notification.
         */
        public CustomNotificationBuilder(Context context) {
            super(context);
        }
    }
}
