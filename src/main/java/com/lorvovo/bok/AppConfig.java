/*
 * Build constants for package com.lorvovo.bok: build type "debug", empty flavor, DEBUG parsed from
 * "true", version code 1 and version name "1.0".
 */
package com.lorvovo.bok;

public final class AppConfig {
    public static final String PACKAGE_NAME = "com.lorvovo.bok";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
