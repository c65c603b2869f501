package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** Sets an activity's status and navigation bars, and tells their heights. */
public final class SystemUiHelper {
    private SystemUiHelper() {
    }

    /** Dark status bar icons for a light bar, light icons for a dark one. */
    public static void setStatusBarLight(Activity activity, boolean isLightStatusBar) {
        controller(activity.getWindow()).setAppearanceLightStatusBars(isLightStatusBar);
    }

    /** The plain bar: white, with dark icons, above the content. */
    public static void setDefaultStatusBar(Activity activity) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, true);
        window.setStatusBarColor(Color.WHITE);
        setStatusBarLight(activity, true);
    }

    /** Hides the system bars; a swipe shows them for a while. */
    public static void setImmersive(Activity activity) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        WindowInsetsControllerCompat controller = controller(window);
        controller.hide(WindowInsetsCompat.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /** Lets the window draw the bars' backgrounds itself, in the colours it is given. */
    public static void setWindowFlags(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public static void setNavigationBar(Activity activity, boolean lightTheme, int statusBarColor, int navigationBarColor) {
        Window window = activity.getWindow();
        setWindowFlags(window);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        WindowInsetsControllerCompat controller = controller(window);
        controller.setAppearanceLightStatusBars(lightTheme);
        controller.setAppearanceLightNavigationBars(lightTheme);
    }

    /** Pads the view's top by the status bar, for a layout drawn behind it. */
    public static void applyViewInsets(Context context, View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context.getResources()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight(Resources resources) {
        return systemDimension(resources, "status_bar_height");
    }

    public static int getNavigationBarHeight(Resources resources) {
        return systemDimension(resources, "navigation_bar_height");
    }

    private static int systemDimension(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }

    private static WindowInsetsControllerCompat controller(Window window) {
        return new WindowInsetsControllerCompat(window, window.getDecorView());
    }
}
