package com.talratra.guang.adsource.csjsource;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdEventLogger;
import unnamed.StringDecoder;

public class CSJContainerActivity extends Activity {

    public interface OnLayoutReadyListener {
        /**
         * Called with the ad container once the layout is set, or with null if the activity could not be started.
         * @param container The FrameLayout where ads should be rendered
         */
        void onLayoutReady(FrameLayout container);
    }

    public interface OnCloseListener {
        /**
         * Called when the container activity is closing.
         * @param adId The ad ID passed during launch
         */
        void onClose(String adId);
    }

    // Static registries to hold callbacks by ad id
    private static final Map<String, OnLayoutReadyListener> layoutCallbacks = new ConcurrentHashMap<>();
    private static final Map<String, OnCloseListener> closeCallbacks = new ConcurrentHashMap<>();
    

    
    // Track active instances by adId with WeakReference to prevent memory leaks
    private static final Map<String, WeakReference<CSJContainerActivity>> activeInstances = new ConcurrentHashMap<>();
    
    // ReferenceQueue for tracking garbage collected activities
    private static final ReferenceQueue<CSJContainerActivity> referenceQueue = new ReferenceQueue<>();

    private String adId;
    private boolean transparentBackground = false;
    private boolean closeNotified = false;
    private boolean canClose = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    private static final long AUTO_CLOSE_DELAY_MS = 10_000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreenFlags();

        transparentBackground = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        canClose = getIntent().getBooleanExtra(StringDecoder.decode(""), false);

        if (transparentBackground) {
            applyTransparentWindow();
        }

        if (!canClose) {
            scheduleAutoClose();
        }

        setContentView(R.layout.activity_csjcontainer);

        adId = getIntent().getStringExtra(StringDecoder.decode(""));
        if (adId == null) {
            adId = StringDecoder.decode("");
        }
        
        // Register this instance with WeakReference
        activeInstances.put(adId, new WeakReference<>(this, referenceQueue));

        attachAdView();
    }

    private void attachAdView() {
        // Find the ad container in the content view
        FrameLayout adContainer = findViewById(R.id.ad_container);
        if (adContainer != null && adId != null) {
            // Notify the callback that layout is ready
            OnLayoutReadyListener callback = layoutCallbacks.get(adId);
            if (callback != null) {
                callback.onLayoutReady(adContainer);
            }
        }
    }

    private void setFullScreenFlags() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        );
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void applyTransparentWindow() {
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor(StringDecoder.decode("")))
        );
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.8f;
        getWindow().setAttributes(params);
    }

    private void scheduleAutoClose() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    canClose = true;
                    AdEventLogger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        }, AUTO_CLOSE_DELAY_MS);
    }

    private void cancelAutoClose() {
        handler.removeCallbacksAndMessages(null);
    }

    @SensorsDataInstrumented
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        setFullScreenFlags();
    }

    @Override
    public void onBackPressed() {
        if (canClose) {
            super.onBackPressed();
        } else {
            AdEventLogger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // Cancel any pending auto-close timers
        cancelAutoClose();
        
        // Notify close callback before removing
        if (adId != null && !closeNotified) {
            OnCloseListener callback = closeCallbacks.get(adId);
            if (callback != null) {
                closeNotified = true;
                callback.onClose(adId);
            }
        }
        
        // Clean up registrations to prevent memory leaks
        if (adId != null) {
            layoutCallbacks.remove(adId);
            closeCallbacks.remove(adId);
            activeInstances.remove(adId);
        }
        
        // Clean up any garbage collected references
        purgeStaleEntries();
    }
    
    /**
     * Clean up stale entries from activeInstances map
     */
    private static void purgeStaleEntries() {
        // Clean up any garbage collected references
        Reference<? extends CSJContainerActivity> ref;
        while ((ref = referenceQueue.poll()) != null) {
            // Find and remove the corresponding entry
            for (Map.Entry<String, WeakReference<CSJContainerActivity>> entry : activeInstances.entrySet()) {
                if (entry.getValue() == ref) {
                    activeInstances.remove(entry.getKey());
                    break;
                }
            }
        }
        
        // Also check for any null references that might have been missed
        for (Map.Entry<String, WeakReference<CSJContainerActivity>> entry : activeInstances.entrySet()) {
            if (entry.getValue().get() == null) {
                activeInstances.remove(entry.getKey());
            }
        }
    }

    /**
     * Launch the container with a callback for when layout is ready
     *
     * @param context Context used to start the activity
     * @param adId Ad identifier
     * @param layoutCallback Callback when layout is ready
     * @param closeCallback Callback when container is closing (nullable)
     * @param transparent Whether the semi-transparent background should be applied
     * @param autoClose Whether the container may be closed right away instead of only after a delay
     */
    public static void startContainer(Context context, String adId,
                                     OnLayoutReadyListener layoutCallback,
                                     OnCloseListener closeCallback,
                                     boolean transparent, boolean autoClose) {
        // Register callbacks if adId is valid
        if (adId != null) {
            if (layoutCallback != null) {
                layoutCallbacks.put(adId, layoutCallback);
            }
            if (closeCallback != null) {
                closeCallbacks.put(adId, closeCallback);
            }

        }

        Intent intent = new Intent(context, CSJContainerActivity.class);
        intent.putExtra(StringDecoder.decode(""), adId);
        intent.putExtra(StringDecoder.decode(""), transparent);
        intent.putExtra(StringDecoder.decode(""), autoClose);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            AdEventLogger.logError(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            // Clean up registrations if launch failed
            if (adId != null) {
                layoutCallbacks.remove(adId);
                closeCallbacks.remove(adId);
            }
            // Notify callback of failure
            if (layoutCallback != null) {
                layoutCallback.onLayoutReady(null);
            }
        }
    }

    /**
     * Launch container with layout callback (transparent, delayed close)
     */
    public static void launchWithLayout(Context context, String adId,
                                       OnLayoutReadyListener layoutCallback) {
        startContainer(context, adId, layoutCallback, null, true, false);
    }

    /**
     * Launch container with layout callback and close callback
     */
    public static void launchWithCloseCallback(Context context, String adId,
                                              OnLayoutReadyListener layoutCallback,
                                              OnCloseListener closeCallback) {
        startContainer(context, adId, layoutCallback, closeCallback, false, false);
    }

    /**
     * Launch container with layout callback and transparent background
     */
    public static void launchWithFlag(Context context, String adId,
                                      OnLayoutReadyListener layoutCallback,
                                      boolean transparent) {
        launch(context, adId, layoutCallback, null, transparent);
    }

    /**
     * Launch container with layout callback, non-transparent, delayed close
     */
    public static void launchWithoutClose(Context context, String adId,
                                         OnLayoutReadyListener layoutCallback) {
        launch(context, adId, layoutCallback, null, false);
    }

    /**
     * Launch container with layout callback, closable right away
     */
    public static void launchAndAutoClose(Context context, String adId,
                                         OnLayoutReadyListener layoutCallback,
                                         OnCloseListener closeCallback) {
        startContainer(context, adId, layoutCallback, closeCallback, false, true);
    }
    
    /**
     * Launch container with callbacks
     */
    public static void launch(Context context, String adId,
                             OnLayoutReadyListener layoutCallback,
                             OnCloseListener closeCallback,
                             boolean transparent) {
        startContainer(context, adId, layoutCallback, closeCallback, transparent, false);
    }

    /**
     * Set whether the activity can be closed and return the value.
     */
    public static boolean setCanClose(CSJContainerActivity activity, boolean can) {
        activity.canClose = can;
        return can;
    }

    /**
     * Allow this activity to be closed right away and cancel the pending timer.
     */
    public void closeSelf() {
        // Allow closing right away
        canClose = true;
        cancelAutoClose();
        AdEventLogger.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Get whether this activity can close.
     */
    public boolean getCanClose() {
        return canClose;
    }
    
    /**
     * Get the number of registered container instances.
     */
    public static int getInstanceCount() {
        return activeInstances.size();
    }

    /**
     * Get the number of registered instances whose activity is still referenced.
     */
    public static int getAliveInstanceCount() {
        int count = 0;
        for (WeakReference<CSJContainerActivity> ref : activeInstances.values()) {
            if (ref.get() != null) {
                count++;
            }
        }
        return count;
    }
    
    /**
     * Get a debug string describing the instance for the given ad id.
     */
    public static String getInstanceStatus(String adId) {
        WeakReference<CSJContainerActivity> ref = activeInstances.get(adId);
        if (ref == null) {
            return StringDecoder.decode("") + adId + StringDecoder.decode("");
        }
        CSJContainerActivity activity = ref.get();
        if (activity == null) {
            return StringDecoder.decode("") + adId + StringDecoder.decode("");
        }
        return StringDecoder.decode("") + adId + StringDecoder.decode("") + activity.isFinishing();
    }
    
    /**
     * Close all active instances.
     */
    public static void closeAll() {
        for (Map.Entry<String, WeakReference<CSJContainerActivity>> entry : activeInstances.entrySet()) {
            WeakReference<CSJContainerActivity> ref = entry.getValue();
            if (ref != null) {
                CSJContainerActivity activity = ref.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
        purgeStaleEntries();
    }
    
    /**
     * Allow the instance for the given ad id to be closed right away.
     * @param adId The ad ID of the instance
     */
    public static void closeById(String adId) {
        WeakReference<CSJContainerActivity> ref = activeInstances.get(adId);
        if (ref != null) {
            CSJContainerActivity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.closeSelf();
            }
        }
    }
    
    /**
     * Finish the instance for the given ad id, or drop its stale map entry.
     * @param adId The ad ID to find and finish
     */
    public static void finishById(String adId) {
        WeakReference<CSJContainerActivity> ref = activeInstances.get(adId);
        if (ref != null) {
            CSJContainerActivity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            } else {
                // Activity already gone, clean up the map entry
                activeInstances.remove(adId);
            }
        }
    }
}
