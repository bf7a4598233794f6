/*
 * Reads and writes app settings as typed key-value preferences through PrefsUtil, with most
 * settings pairing a getter and a setter on one key string and a getter default that applies until
 * the setter runs. The unit methods share one rule. getEffectiveUnitStandard turns the stored
 * UnitStandard and languageint values into a standard. getUnitName, isEnglishUnit and
 * resolveUnitInfo then pick a name from primaryUnitNameIds or secondaryUnitNameIds by that
 * standard, and for standard 2 by a per-key stored "Unit<key>" name. Screenshot settings keep
 * module lists as comma-joined strings and per-pid reference values whose defaults depend on the
 * pid.
 */
package telmeno.logic;

import android.content.Context;

import app.diag.decode.PrefsUtil;

import java.util.HashMap;
import java.util.Map;

public class AppSettings {
    /**
     * String resource ids indexed by the same key as secondaryUnitNameIds in every method here;
     * both arrays hold 21 entries, so a key outside 0 to 20 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] primaryUnitNameIds = new int[]{2131559610, 2131559596, 2131559592, 2131559611, 2131559606, 2131559614,
            2131559599, 2131559595, 2131559600, 2131559601, 2131559602, 2131559593, 2131559603, 2131559598,
            2131559613, 2131559608, 2131559604, 2131559594, 2131559609, 2131559615, 2131559606};
    /**
     * Names chosen when the effective standard is 1, or, for standard 2, when the stored per-key
     * name equals the entry here exactly.
     */
    public static final int[] secondaryUnitNameIds = new int[]{2131559587, 2131559576, 2131559572, 2131559588, 2131559578, 2131559590,
            2131559578, 2131559575, 2131559579, 2131559580, 2131559581, 2131559573, 2131559582,
            2131559577, 2131559589, 2131559585, 2131559583, 2131559574, 2131559586, 2131559591, 2131559584};

    public static boolean getShowSelectOrAddDialog(Context context) {
        // The cast holds only while the key was written with a Boolean, as the setter below does;
        // the other typed getters here rely on the same pairing with their setters.
        return ((Boolean) PrefsUtil.getPref(context, "ShowSelectOrAddDialog", false)).booleanValue();
    }

    public static void setShowSelectOrAddDialog(Context context, boolean isShow) {
        PrefsUtil.putPref(context, "ShowSelectOrAddDialog", Boolean.valueOf(isShow));
    }

    public static boolean getEnableAlarm(Context context) {
        return ((Boolean) PrefsUtil.getPref(context, "EnableAlarm", true)).booleanValue();
    }

    public static void setEnableAlarm(Context context, boolean isEnable) {
        PrefsUtil.putPref(context, "EnableAlarm", Boolean.valueOf(isEnable));
    }

    public static float getAlarmMaxSpeed(Context context) {
        return ((Float) PrefsUtil.getPref(context, "AlarmMaxSpeed", Float.valueOf(120.0f))).floatValue();
    }

    public static void setAlarmMaxSpeed(Context context, float speed) {
        PrefsUtil.putPref(context, "AlarmMaxSpeed", Float.valueOf(speed));
    }

    public static float getAlarmTiredDriving(Context context) {
        return ((Float) PrefsUtil.getPref(context, "AlarmTiredDriving", Float.valueOf(3.0f))).floatValue();
    }

    public static void setAlarmTiredDriving(Context context, float time) {
        PrefsUtil.putPref(context, "AlarmTiredDriving", Float.valueOf(time));
    }

    public static float getAlarmWaterTemperature(Context context) {
        return ((Float) PrefsUtil.getPref(context, "AlarmWaterTemperature", Float.valueOf(110.0f))).floatValue();
    }

    public static void setAlarmWaterTemperature(Context context, float temp) {
        PrefsUtil.putPref(context, "AlarmWaterTemperature", Float.valueOf(temp));
    }

    /**
     * For effective standard 0 or any value other than 1 or 2 this returns the primary name, for 1
     * the secondary name, and for 2 the stored "Unit<key>" name falling back to defaultValue.
     * Example: stored UnitStandard 1 with languageint 1 gives effective standard 1, so
     * getUnitName(ctx, 3) returns the string for secondaryUnitNameIds[3].
     */
    public static String getUnitName(Context context, int key) {
        String defaultValue;
        int unitStandard;
        // defaultValue follows isEnglishUnit, so it is the secondary name exactly when that check
        // passes for this key.
        if (isEnglishUnit(context, key)) {
            defaultValue = context.getString(secondaryUnitNameIds[key]);
        } else {
            defaultValue = context.getString(primaryUnitNameIds[key]);
        }
        unitStandard = getEffectiveUnitStandard(context);
        if (unitStandard != 0) {
            if (unitStandard == 1) {
                return context.getResources().getString(secondaryUnitNameIds[key]);
            }
            if (unitStandard != 2) {
                return context.getResources().getString(primaryUnitNameIds[key]);
            }
            return (String) PrefsUtil.getPref(context, "Unit" + key, defaultValue);
        }
        return context.getResources().getString(primaryUnitNameIds[key]);
    }

    /**
     * Standard 1 always gives true, and 0 or any unknown value gives false. For standard 2 the
     * result is true only when the stored per-key name, which defaults to the primary name, equals
     * the secondary name exactly, case included.
     */
    public static boolean isEnglishUnit(Context context, int key) {
        int unitStandard = getEffectiveUnitStandard(context);
        if (unitStandard == 0) {
            return false;
        }
        if (unitStandard == 1) {
            return true;
        }
        if (unitStandard != 2) {
            return false;
        }
        String unitName = (String) PrefsUtil.getPref(context, "Unit" + key, context.getString(primaryUnitNameIds[key]));
        if (unitName == null || !unitName.equals(context.getString(secondaryUnitNameIds[key]))) {
            return false;
        }
        return true;
    }

    /**
     * getUnitName, isEnglishUnit and resolveUnitInfo read this name back; it counts as the
     * secondary unit only if it equals the secondary name exactly.
     */
    public static void setUnitName(Context context, int key, String name) {
        PrefsUtil.putPref(context, "Unit" + key, name);
    }

    /**
     * Read back only through getEffectiveUnitStandard, whose rules may replace the stored value.
     */
    public static void setUnitStandard(Context context, int state) {
        PrefsUtil.putPref(context, "UnitStandard", Integer.valueOf(state));
    }

    /**
     * Returns 0 when the stored UnitStandard is 2 or the stored languageint is 2, and otherwise
     * the stored UnitStandard. languageint defaults to 1 and UnitStandard defaults to 0. Example:
     * UnitStandard 1 with languageint 2 gives 0, while UnitStandard 1 with languageint 1 gives 1.
     */
    public static int getEffectiveUnitStandard(Context context) {
        int unitStandard = ((Integer) PrefsUtil.getPref(context, "UnitStandard", 0)).intValue();
        if (unitStandard == 2) {
            return 0;
        }
        return (((Integer) PrefsUtil.getPref(context,"languageint", 1)).intValue() == 2) ? 0 : ((Integer) PrefsUtil.getPref(context, "UnitStandard", 0)).intValue();
    }

    public static boolean getBleSelectConnectDevice(Context context) {
        return ((Boolean) PrefsUtil.getPref(context, "BleSelectConnectDevice", false)).booleanValue();
    }

    public static void setBleSelectConnectDevice(Context context, boolean isBle) {
        PrefsUtil.putPref(context, "BleSelectConnectDevice", Boolean.valueOf(isBle));
    }

    /**
     * Joins the names with commas and no trailing separator, so {"Dashboard","Performance"} is
     * stored as "Dashboard,Performance". An empty array stores the empty string and a null array
     * stores nothing. A name containing a comma comes back as several entries when read.
     */
    public static void setScreenshotModules(Context context, int screenCount, String[] modulesName) {
        if (modulesName != null) {
            String modulesNameValue = "";
            for (int i = 0; i < modulesName.length; i++) {
                if (i < modulesName.length - 1) {
                    modulesNameValue = modulesNameValue + modulesName[i] + ",";
                } else {
                    modulesNameValue = modulesNameValue + modulesName[i];
                }
            }
            PrefsUtil.putPref(context, "ScreenshootModule" + screenCount, modulesNameValue);
        }
    }

    public static String[] getScreenshotModules(Context context, int screenCount) {
        // An unset key yields the two default modules.
        String defaultValue = (String) PrefsUtil.getPref(context, "ScreenshootModule" + screenCount, "Dashboard,Performance");
        // A stored empty string, as written for an empty array, means no modules rather than the
        // defaults.
        if (defaultValue.equals("")) {
            return new String[0];
        }
        // split drops trailing empty strings, so "A,B," reads as {"A","B"}, while "A,,B" keeps an
        // empty middle entry.
        String[] modulesName = defaultValue.split(",");
        // A whitespace-only value such as " " is replaced by the two defaults. These are written
        // back, so later reads return them directly.
        if (defaultValue == null || defaultValue.trim().equals("")) {
            modulesName = new String[]{"Dashboard", "Performance"};
            setScreenshotModules(context, screenCount, modulesName);
        }
        return modulesName;
    }

    public static void setScreenshotRelationship(Context context, int type, int screenCount) {
        PrefsUtil.putPref(context, "ScreenshootRelationship" + type, Integer.valueOf(screenCount));
    }

    public static int getScreenshotRelationship(Context context, int type) {
        // Types that were never stored read back as screen count 0.
        return ((Integer) PrefsUtil.getPref(context, "ScreenshootRelationship" + type, 0)).intValue();
    }

    public static void setScreenshotReference(Context context, int pid, float reference) {
        PrefsUtil.putPref(context, "ScreenshootReference" + pid, Float.valueOf(reference));
    }

    /**
     * A stored value wins. Until one exists, pid 5 defaults to 40, 6 to 110, 17 to 5000 and any
     * other pid to 80.
     */
    public static float getScreenshotReference(Context context, int pid) {
        float f;
        switch (pid) {
            case 5:
                f = 40.0f;
                break;
            case 6:
                f = 110.0f;
                break;
            case 17:
                f = 5000.0f;
                break;
            default:
                f = 80.0f;
                break;
        }
        return ((Float) PrefsUtil.getPref(context, "ScreenshootReference" + pid, Float.valueOf(f))).floatValue();
    }

    public static void setStartPageSetting(Context context, int startPageSetting) {
        PrefsUtil.putPref(context, "startPageSetting", Integer.valueOf(startPageSetting));
    }

    public static int getStartPageSetting(Context context) {
        return ((Integer) PrefsUtil.getPref(context, "startPageSetting", 0)).intValue();
    }

    public static void setShowTips(Context context, boolean isShow) {
        PrefsUtil.putPref(context, "ShowTips", Boolean.valueOf(isShow));
    }

    public static boolean getAutoDetectionMain(Context context) {
        return ((Boolean) PrefsUtil.getPref(context, "AutoDetectionMain", true)).booleanValue();
    }

    public static void setAutoDetectionMain(Context context, boolean isAuto) {
        PrefsUtil.putPref(context, "AutoDetectionMain", Boolean.valueOf(isAuto));
    }

    public static void setStatebarShow(Context context, boolean state) {
        PrefsUtil.putPref(context, "statebarshow", Boolean.valueOf(state));
    }

    public static boolean getStatebarShow(Context context) {
        return ((Boolean) PrefsUtil.getPref(context, "statebarshow", true)).booleanValue();
    }

    public static void setSettingHardSleep(Context context, int state) {
        PrefsUtil.putPref(context, "settinghardsleep", Integer.valueOf(state));
    }

    public static int getSettingHardSleep(Context context) {
        // Defaults to 2 until setSettingHardSleep stores a value.
        return ((Integer) PrefsUtil.getPref(context, "settinghardsleep", 2)).intValue();
    }

    public static void setWhiteModeStatus(Context context, boolean state) {
        PrefsUtil.putPref(context, "whitemodeStatus", Boolean.valueOf(state));
    }

    public static void setSettingLandOrPortrait(Context context, int state) {
        PrefsUtil.putPref(context, "settingLandOrPor", Integer.valueOf(state));
    }

    public static int getSettingLandOrPortrait(Context context) {
        return ((Integer) PrefsUtil.getPref(context, "settingLandOrPor", 0)).intValue();
    }

    public static void setUserSelectSleepTime(Context context, int userTime) {
        PrefsUtil.putPref(context, "userselectsleeptime", Integer.valueOf(userTime));
    }

    public static int getUserSelectSleepTime(Context context) {
        // Defaults to 5 until setUserSelectSleepTime stores a value.
        return ((Integer) PrefsUtil.getPref(context, "userselectsleeptime", 5)).intValue();
    }

    public static boolean getShowChassisDialog(Context context) {
        return ((Boolean) PrefsUtil.getPref(context, "showChassisDialog", true)).booleanValue();
    }

    public static void setShowChassisDialog(Context context, boolean isShowDialog) {
        PrefsUtil.putPref(context, "showChassisDialog", Boolean.valueOf(isShowDialog));
    }

    public static boolean getShowSpecialDialog(Context context) {
        return ((Boolean) PrefsUtil.getPref(context, "showSpecialDialog", true)).booleanValue();
    }

    public static void setShowSpecialDialog(Context context, boolean isShowDialog) {
        PrefsUtil.putPref(context, "showSpecialDialog", Boolean.valueOf(isShowDialog));
    }

    public static boolean getKeepScreenOn(Context context) {
        return ((Boolean) PrefsUtil.getPref(context, "KeepScreenOn", true)).booleanValue();
    }

    public static void setKeepScreenOn(Context context, boolean isKeep) {
        PrefsUtil.putPref(context, "KeepScreenOn", Boolean.valueOf(isKeep));
    }

    public static int getConnectMethod(Context context) {
        // Unset reads as 0, the same as after setConnectMethod(ctx, 0).
        return ((Integer) PrefsUtil.getPref(context, "ConnectMethod", 0)).intValue();
    }

    /*
    * 开关 - 返回固定值
    * */
    public static boolean isOptionEnabled(Context context) { return true; }
    public static boolean isOptionDisabled(Context context) { return false; }
    public static boolean isFlagDisabled(Context context) { return false; }

    /*
     * 参数调整 - 直接返回默认值
     * */
    public static float adjustReference(Context context, float defaultValue, String parameterName) { return defaultValue; }
    /**
     * Every argument except defaultValue is ignored, so adjustIndexedReference(ctx, 80f, name, 3)
     * returns 80.
     */
    public static float adjustIndexedReference(Context context, float defaultValue, String parameterName, int index) { return defaultValue; }

    public static void setConnectMethod(Context context, int method) {
        PrefsUtil.putPref(context, "ConnectMethod", Integer.valueOf(method));
    }

    /**
     * Written by the settings reset once every default above has been stored.
     */
    public static void setSettingFlag(Context context, boolean state) {
        PrefsUtil.putPref(context, "settingFlag", Boolean.valueOf(state));
    }

    /**
     * Trims the input and compares it case-insensitively against both the primary and secondary
     * names. It returns a map whose "UnitIndex" is the first matching index or -1. "IsEnglishUnit"
     * stays false for standard 0, is true on any match for 1, and depends on the stored per-index
     * name for 2. A null unitStr, no match, or any other standard gives -1 and false.
     */
    public static Map<String, Object> resolveUnitInfo(Context context, String unitStr) {
        int unitStandard = getEffectiveUnitStandard(context);
        int idxWholeCar = -1;
        boolean isEnlishUnit = false;
        Map<String, Object> result = new HashMap<String, Object>();
        if (unitStr != null) {
            unitStr = unitStr.trim();
            int i;
            if (unitStandard == 0) {
                i = 0;
                while (i < primaryUnitNameIds.length) {
                    if (unitStr.toLowerCase().equals(context.getString(primaryUnitNameIds[i]).toLowerCase())
                            || unitStr.toLowerCase().equals(context.getString(secondaryUnitNameIds[i]).toLowerCase())) {
                        idxWholeCar = i;
                        break;
                    }
                    i++;
                }
            } else if (unitStandard == 1) {
                i = 0;
                while (i < primaryUnitNameIds.length) {
                    if (unitStr.toLowerCase().equals(context.getString(primaryUnitNameIds[i]).toLowerCase())
                            || unitStr.toLowerCase().equals(context.getString(secondaryUnitNameIds[i]).toLowerCase())) {
                        isEnlishUnit = true;
                        idxWholeCar = i;
                        break;
                    }
                    i++;
                }
            } else if (unitStandard == 2) {
                i = 0;
                while (i < primaryUnitNameIds.length) {
                    if (unitStr.toLowerCase().equals(context.getString(primaryUnitNameIds[i]).toLowerCase())
                            || unitStr.toLowerCase().equals(context.getString(secondaryUnitNameIds[i]).toLowerCase())) {
                        idxWholeCar = i;
                        break;
                    }
                    i++;
                }
                if (idxWholeCar != -1) {
                    // When no per-index name is stored, the trimmed input itself is compared.
                    // Input that matched the secondary name only case-insensitively is therefore
                    // not treated as the secondary unit.
                    String unitUnit = (String) PrefsUtil.getPref(context, "Unit" + idxWholeCar, unitStr);
                    if (unitUnit != null && unitUnit.equals(context.getString(secondaryUnitNameIds[idxWholeCar]))) {
                        isEnlishUnit = true;
                    }
                }
            }
        }
        // Values are autoboxed, so callers must cast them back to Boolean and Integer.
        result.put("IsEnglishUnit", isEnlishUnit);
        result.put("UnitIndex", idxWholeCar);
        return result;
    }

}
