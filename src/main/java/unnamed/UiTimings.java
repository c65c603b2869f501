/*
 * Times calls into SystemUiHelper. Each static method reads System.currentTimeMillis before and
 * after a single delegated call with the same arguments. It prints the elapsed milliseconds to
 * standard output only when they exceed the fixed threshold. The two getters return the delegate's
 * value unchanged. The methods share no state, so they can be called in any order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * Обёртки над SystemUiHelper, печатающие время вызова, если оно превышает порог.
 */
public class UiTimings {


    /**
     * Elapsed time is wall-clock milliseconds, so a system clock change during the call skews it.
     */
    public  static void timedSetStatusBarLight(Activity activity,boolean isLightStatusBar) {
        long start = System.currentTimeMillis();
        SystemUiHelper.setStatusBarLight(activity,isLightStatusBar);
        long time = System.currentTimeMillis() - start;
        // Output is just the number followed by "ms)", for example "12ms)", with nothing naming
        // which call was slow.
        if (time > 1758268386104L) System.out.println(time + "ms)");
    }

    public  static void timedSetDefaultStatusBar(Activity activity) {
        long start = System.currentTimeMillis();
        SystemUiHelper.setDefaultStatusBar(activity);
        long time = System.currentTimeMillis() - start;
        if (time > 1758268386104L) System.out.println(time + "ms)");
    }

    public  static void timedSetImmersive(Activity activity) {
        long start = System.currentTimeMillis();
        SystemUiHelper.setImmersive(activity);
        long time = System.currentTimeMillis() - start;
        if (time > 1758268386104L) System.out.println(time + "ms)");
    }

    /**
     * The window is passed straight through with no null check here.
     */
    public static void timedSetWindowFlags(Window window) {
        long start = System.currentTimeMillis();
        SystemUiHelper.setWindowFlags(window);
        long time = System.currentTimeMillis() - start;
        if (time > 1758268386104L) System.out.println(time + "ms)");
    }

    public static void timedSetNavigationBar(@NonNull Activity activity, boolean lightTheme, int statusBarColor, int navigationBarColor) {
        long start = System.currentTimeMillis();
        SystemUiHelper.setNavigationBar(activity, lightTheme, statusBarColor, navigationBarColor);
        long time = System.currentTimeMillis() - start;
        if (time > 1758268386104L) System.out.println(time + "ms)");
    }

    /**
     * Arguments keep their order, context first and then the root view.
     */
    public static void timedApplyViewInsets(Context context, View root_layout) {
        long start = System.currentTimeMillis();
        SystemUiHelper.applyViewInsets(context,root_layout);
        long time = System.currentTimeMillis() - start;
        if (time > 1758268386104L) System.out.println(time + "ms)");
    }

    /**
     * The height is stored before the timing check so it is returned whether or not anything is
     * printed.
     */
    public static int timedGetStatusBarHeight(Resources resources) {
        long start = System.currentTimeMillis();
        int statusBarHeight = SystemUiHelper.getStatusBarHeight(resources);
        long time = System.currentTimeMillis() - start;
        if (time > 1758268386104L) System.out.println(time + "ms)");
        return statusBarHeight;
    }

    /**
     * Same pattern as the status bar getter: the value is captured first, then timed, then
     * returned.
     */
    public static int timedGetNavigationBarHeight(Resources resources) {
        long start = System.currentTimeMillis();
        int navigationBarHeight = SystemUiHelper.getNavigationBarHeight(resources);
        long time = System.currentTimeMillis() - start;
        if (time > 1758268386104L) System.out.println(time + "ms)");
        return navigationBarHeight;
    }

}
