/*
 * Holds fixed build constants; every field is a public static final value, with no logic.
 */
package unnamed;

/**
 * 设备ID配置类
 */
public final class DeviceIdConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.zui.opendeviceidlibrary";
    public static final int VERSION_CODE = 1;
    public static final String VERSION = "1.0";
    public static final String BUILD_TYPE = "release";

    // 空字符串常量
    public static final String EMPTY = "";
}
