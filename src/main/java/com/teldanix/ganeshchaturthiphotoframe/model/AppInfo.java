package com.teldanix.ganeshchaturthiphotoframe.model;

/**
 * One promoted app of the config's own_app_data list, which the splash stores as Prefs "ownAppAdData"
 * (JSON array read with Gson).
 */
public class AppInfo {
    private String name;
    private String description;
    private String packageName;
    private String iconName;
    private String nativeName;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getIconName() {
        return iconName;
    }

    public String getNativeName() {
        return nativeName;
    }
}
