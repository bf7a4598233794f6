/*
 * Returns the raw position that LocaleHelper.saveLanguageSelection stores, cast from the stored
 * preference value to an int.
 */
package telmeno.widget.util;

import app.diag.decode.PrefsUtil;

import android.content.Context;

/** 读取 languageintShow，未设置时返回 -1。 */
public class LanguageDisplayPrefs {
    public static int getLanguageDisplayIndex(Context context){
        return (int) (PrefsUtil.getPref(context, "languageintShow", -1));
    }
}
