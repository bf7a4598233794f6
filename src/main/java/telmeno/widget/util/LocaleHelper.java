/*
 * Keeps the app's UI language as an integer index under the languageint preference. It turns that
 * index into a Locale, into a separate numeric language code, or into an update of the loaded
 * resources. storeLanguageIndex and saveLanguageSelection write the index, and both map the string
 * saved under localeSystemLanguage through the same table when the system language is to be
 * followed. resolveLocale, getLanguageCode and applyLocale read the index back, and each treats an
 * unset value as -1. When AppConfig.regionType is not 0, getLanguageCode and applyLocale ignore
 * the index and use Chinese, and storeLanguageIndex stores 2.
 */
package telmeno.widget.util;

import app.diag.decode.PrefsUtil;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import telmeno.config.AppConfig;

import java.util.Locale;

/**
 * Every shown member is static; the protected constructor passes a null base context, so an
 * instance would have nothing to delegate to.
 */
public class LocaleHelper extends ContextWrapper {
    /**
     * Maps the code saved under localeSystemLanguage to an index and stores it as languageint, for
     * example "fr" gives 6 and "cs" gives 10; an empty or unlisted value falls to 1, the English
     * index. saveLanguageSelection repeats this table for position 0, so the two must be changed
     * together.
     */
    public static void storeLanguageIndex(Context context) {
        Integer languageint = 1;
        if (AppConfig.regionType == 0) {
            // String switch matching is exact and case-sensitive, so values such as "DE" or
            // "de-DE" reach the default and give 1.
            switch ((String)PrefsUtil.getPref(context, "localeSystemLanguage", "")) {
                case "de":
                    languageint = 3;
                    break;
                case "fr":
                    languageint = 6;
                    break;
                case "es":
                    languageint = 4;
                    break;
                case "zh":
                    languageint = 2;
                    break;
                case "en":
                    languageint = 1;
                    break;
                case "it":
                    languageint = 7;
                    break;
                case "nl":
                    languageint = 8;
                    break;
                case "pt":
                    languageint = 9;
                    break;
                case "fi":
                    languageint = 5;
                    break;
                case "cs":
                    languageint = 10;
                    break;
                case "zhTWHKMAC":
                    languageint = 11;
                    break;
                default:
                    languageint = 1;
                    break;
            }
            // The early return keeps the region fallback below from overwriting the index just
            // stored.
            PrefsUtil.putPref(context, "languageint", languageint);
            return;
        }
        // Regions other than 0 always get index 2, which resolveLocale turns into Chinese.
        PrefsUtil.putPref(context, "languageint", 2);
    }
    protected LocaleHelper() {
        super(null);
    }

    /**
     * Turns the stored index into a Locale, but only above API 24; at 24 and below it returns the
     * JVM default whatever was stored. Indices 0, -1 (unset) and anything outside 1 to 11 also
     * give the default. For example, index 6 yields French with country FR. applyLocale groups
     * levels 24 and 25 together, so level 25 is handled differently here than there.
     */
    public static Locale resolveLocale(Context context) {
        Locale locale;

        if (android.os.Build.VERSION.SDK_INT > 24) {
            switch ((int)PrefsUtil.getPref(context, "languageint", -1)) {
                case 0:
                    locale = Locale.getDefault();

                    break;
                case 1:
                    locale = Locale.ENGLISH;

                    break;
                case 2:
                    locale = Locale.CHINESE;
                    break;

                case 3:
                    locale = Locale.GERMAN;
                    break;

                case 4:
                    // The two-argument Locale constructor upper-cases the country, so the
                    // mixed-case "Fi", "Fr", "It", "Nl" and "Pt" below become FI, FR, IT, NL and
                    // PT.
                    locale = new Locale("es","ES");
                    break;
                case 5:
                    locale = new Locale("fi","Fi");
                    break;
                case 6:
                    locale = new Locale("fr","Fr");
                    break;
                case 7:
                    locale = new Locale("it","It");
                    break;
                case 8:
                    locale = new Locale("nl","Nl");
                    break;
                case 9:
                    locale = new Locale("pt","Pt");
                    break;
                case 10:
                    locale = new Locale("cs","CZ");
                    break;
                case 11:
                    // Locale.TRADITIONAL_CHINESE is zh_TW.
                    locale = Locale.TRADITIONAL_CHINESE;

                    break;
                default:
                    locale = Locale.getDefault();
            }
        } else {
            locale = Locale.getDefault();
        }
        return locale;

    }


    /**
     * Returns a numeric code that follows its own table rather than the stored index: index 2
     * (Chinese) gives 16, index 3 (German) gives 4, and index 10 (Czech) gives 11. When regionType
     * is not 0, the result is always 16 and the preference is not read.
     */
    public static int getLanguageCode(Context ctx) {
        // Stays 0 for indices 5 and 9, whose cases assign nothing, so those two return the same
        // code as English.
        int code = 0;
        if(AppConfig.regionType==0){
            int language = (int) (PrefsUtil.getPref(ctx, "languageint", -1));
            LogUtils.logDebug("language:"+language);
            switch (language){
                // With no stored index, the code is derived from the JVM default locale written as
                // "language-COUNTRY". The tests run in order and the first substring hit wins.
                // getCountry is upper case, so only the lower-case language part can match these
                // lower-case keys: "de-DE" gives 4 and "es-ES" gives 3, while "pt-BR" matches
                // nothing and gives 0.
                case -1:
                    Locale locale = Locale.getDefault();
                    String string = locale.getLanguage()+"-"+locale.getCountry();
                    if (string.contains("zh")){
                        code = 16;
                    }
                    else if (string.contains("zhTWHKMAC")){
                        code = 17;
                    }
                    else if(string.contains("de")){
                        code = 4;
                    }
                    else if (string.contains("es")){
                        code = 3;
                    }
                    else if (string.contains("fr")){
                        code = 2;
                    }
                    else if (string.contains("it")){
                        code = 6;
                    }
                    else if (string.contains("nl")){
                        code = 10;
                    }
                    else if (string.contains("cs")){
                        code = 11;
                    }
                    else if (string.contains("en")){
                        code = 0;
                    }
                    else code = 0;

                    break;
                // Same derivation as the unset case but without the cs test, so a default of
                // "cs-CZ" gives 0 here and 11 for index -1.
                case 0: {
                    Locale defaultLocale = Locale.getDefault();
                    String localeString = defaultLocale.getLanguage()+"-"+defaultLocale.getCountry();
                    if (localeString.contains("zh")){
                        code = 16;
                    }
                    else if (localeString.contains("zhTWHKMAC")){
                        code = 17;
                    }
                    else if(localeString.contains("de")){
                        code = 4;
                    }
                    else if (localeString.contains("es")){
                        code = 3;
                    }
                    else if (localeString.contains("fr")){
                        code = 2;
                    }
                    else if (localeString.contains("it")){
                        code = 6;
                    }
                    else if (localeString.contains("nl")){
                        code = 10;
                    }
                    else if (localeString.contains("en")){
                        code = 0;
                    }
                    else code = 0;

                    break;
                }
                // Explicit indices use a fixed table whose left side must stay in step with the
                // index numbers that resolveLocale and applyLocale use.
                case 1:
                    code = 0;
                    break;
                case 2:
                    code = 16;
                    break;
                case 3:
                    code = 4;
                    break;
                case 4:
                    code = 3;
                    break;
                case 5:

                    break;
                case 6:
                    code = 2;
                    break;
                case 7:
                    code = 6;
                    break;
                case 8:
                    code = 10;
                    break;
                case 9:
                    break;
                case 10:
                    code = 11;
                    break;
                case 11:
                    code = 17;
                    break;
                default:
                    code = 0;
                    break;
            }
        }else {
            code = 16;
        }

        return code;

    }

    /**
     * Pushes the stored index into the app's Resources by setting Configuration.locale and calling
     * updateConfiguration. API 24 and 25 take the second branch, every other level the first. The
     * branches differ in whether the JVM default locale also changes and whether conf.locale is
     * put back after the update. An index of -1 changes nothing in either branch.
     */
    public static void applyLocale(Context context) {

        int api = android.os.Build.VERSION.SDK_INT;
        if (AppConfig.regionType == 0) {
            Resources resources = context.getResources();
            Configuration conf = resources.getConfiguration();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // -1 means no index has been stored yet, and both switches below leave resources
            // untouched for it.
            int languageInt = (int) (PrefsUtil.getPref(context, "languageint", -1));

            LogUtils.logDebug("到语言:" + languageInt);
            // This branch covers every API level except 24 and 25.
            if(api != 24 && api != 25){
                LogUtils.logDebug("走下");
                switch (languageInt) {
                    // Follows the saved system language string, which defaults to "en" when unset.
                    // The substring tests run in order and stop at the first hit, and a value that
                    // matches none of them ends in English. Unlike cases 1 to 11, this case leaves
                    // Locale.getDefault unchanged.
                    case 0:
                        String localeSystemLanguage = (String) PrefsUtil.getPref(context, "localeSystemLanguage", "en");
                        if(api != 24 && api != 25){
                            if (localeSystemLanguage.contains("en")){
                                conf.locale = Locale.ENGLISH;
                                resources.updateConfiguration(conf, metrics);
                            }
                            else if (localeSystemLanguage.contains("zh")){
                                conf.locale = Locale.CHINESE;
                                resources.updateConfiguration(conf, metrics);
                            }

                            else if (localeSystemLanguage.contains("zhTWHKMAC")){
                                conf.locale = Locale.TRADITIONAL_CHINESE;
                                resources.updateConfiguration(conf, metrics);
                            }
                            else if (localeSystemLanguage.contains("de")){
                                conf.locale = Locale.GERMAN;
                                resources.updateConfiguration(conf, metrics);
                            }
                            else if (localeSystemLanguage.contains("es")){
                                conf.locale = new Locale("es","ES");
                                resources.updateConfiguration(conf, metrics);
                            }
                            else if (localeSystemLanguage.contains("fi")){
                                conf.locale = new Locale("fi","Fi");
                                resources.updateConfiguration(conf, metrics);
                            }
                            else if (localeSystemLanguage.contains("fr")){
                                conf.locale = new Locale("fr","Fr");
                                resources.updateConfiguration(conf, metrics);
                            }
                            else if (localeSystemLanguage.contains("it")){
                                conf.locale = new Locale("it","It");
                                resources.updateConfiguration(conf, metrics);
                            }
                            else if (localeSystemLanguage.contains("nl")){
                                conf.locale = new Locale("nl","Nl");
                                resources.updateConfiguration(conf, metrics);
                            }
                            else if (localeSystemLanguage.contains("pt")){
                                conf.locale = new Locale("pt","Pt");
                                resources.updateConfiguration(conf, metrics);
                            }
                            else if (localeSystemLanguage.contains("cs")){
                                conf.locale = new Locale("cs","CZ");
                                resources.updateConfiguration(conf, metrics);
                            }
                            else {
                                conf.locale = Locale.ENGLISH;
                                resources.updateConfiguration(conf, metrics);

                            }
                        }
                        break;
                    // Cases 1 to 11 first replace the JVM default with a language-only Locale, so
                    // later Locale.getDefault calls return this language as well. That includes
                    // the calls in resolveLocale for index 0 and in getLanguageCode for index 0 or
                    // -1.
                    case 1:
                        Locale.setDefault(new Locale("en"));
                        conf.locale = Locale.ENGLISH;
                        resources.updateConfiguration(conf,metrics);
                        break;
                    case 2:
                        Locale.setDefault(new Locale("zh"));
                        conf.locale = Locale.CHINESE;
                        resources.updateConfiguration(conf,metrics);
                        break;
                    case 3:
                        Locale.setDefault(new Locale("de"));
                        conf.locale = Locale.GERMAN;
                        resources.updateConfiguration(conf,metrics);
                        break;
                    case 4:
                        Locale.setDefault(new Locale("es"));
                        conf.locale = new Locale("es","ES");
                        resources.updateConfiguration(conf,metrics);
                        break;
                    case 5:
                        Locale.setDefault(new Locale("fi"));
                        conf.locale = new Locale("fi","Fi");;
                        resources.updateConfiguration(conf,metrics);
                        break;
                    case 6:
                        Locale.setDefault(new Locale("fr"));
                        conf.locale = new Locale("fr","Fr");;
                        resources.updateConfiguration(conf,metrics);
                        break;
                    case 7:
                        Locale.setDefault(new Locale("it"));
                        conf.locale = new Locale("it","It");;
                        resources.updateConfiguration(conf,metrics);
                        break;
                    case 8:
                        Locale.setDefault(new Locale("nl"));
                        conf.locale = new Locale("nl","Nl");;
                        resources.updateConfiguration(conf,metrics);
                        break;
                    case 9:
                        Locale.setDefault(new Locale("pt"));
                        conf.locale = new Locale("pt","Pt");;
                        resources.updateConfiguration(conf,metrics);
                        break;
                    case 10:
                        Locale.setDefault(new Locale("cs"));
                        conf.locale = new Locale("cs","CZ");;
                        resources.updateConfiguration(conf,metrics);
                        break;
                    case 11:
                        Locale.setDefault(new Locale("zh-rTW"));
                        conf.locale = Locale.TRADITIONAL_CHINESE;
                        resources.updateConfiguration(conf,metrics);
                        break;

                    case -1:
                        break;

                    // Any index above 11 or below -1 shows English resources without touching the
                    // JVM default.
                    default:

                        conf.locale = Locale.ENGLISH;
                        resources.updateConfiguration(conf, metrics);
                        break;
                }
            }else {
                // API 24 and 25 branch: none of these cases calls Locale.setDefault.
                LogUtils.logDebug("走上");
                switch (languageInt) {
                    case 0:
                        String localeSystemLanguage = (String) PrefsUtil.getPref(context, "localeSystemLanguage", "en");
                        if(api != 24 && api != 25){
                            if (localeSystemLanguage.contains("en")){
                                Locale locale = conf.locale;
                                conf.locale = Locale.ENGLISH;
                                resources.updateConfiguration(conf, metrics);
                                conf.locale = locale;
                            }
                            else if (localeSystemLanguage.contains("zh")){
                                Locale locale = conf.locale;
                                conf.locale = Locale.CHINESE;
                                resources.updateConfiguration(conf, metrics);
                                conf.locale = locale;
                            }

                            else if (localeSystemLanguage.contains("zhTWHKMAC")){

                                Locale locale = conf.locale;
                                conf.locale = Locale.TRADITIONAL_CHINESE;
                                resources.updateConfiguration(conf, metrics);
                                conf.locale = locale;
                            }
                            else if (localeSystemLanguage.contains("zhTWHKMAC")){

                                Locale locale = conf.locale;
                                conf.locale = Locale.TRADITIONAL_CHINESE;
                                resources.updateConfiguration(conf, metrics);
                                conf.locale = locale;
                            }
                            else if (localeSystemLanguage.contains("de")){

                                Locale locale = conf.locale;
                                conf.locale = Locale.GERMAN;
                                resources.updateConfiguration(conf, metrics);
                                conf.locale = locale;
                            }
                            else if (localeSystemLanguage.contains("es")){

                                Locale locale = conf.locale;
                                conf.locale = new Locale("es","ES");
                                resources.updateConfiguration(conf, metrics);
                                conf.locale = locale;
                            }
                            else if (localeSystemLanguage.contains("fi")){

                                Locale locale = conf.locale;
                                conf.locale = new Locale("fi","Fi");
                                resources.updateConfiguration(conf, metrics);
                                conf.locale = locale;
                            }
                            else if (localeSystemLanguage.contains("fr")){

                                Locale locale = conf.locale;
                                conf.locale = new Locale("fr","Fr");
                                resources.updateConfiguration(conf, metrics);
                                conf.locale = locale;
                            }
                            else if (localeSystemLanguage.contains("it")){

                                Locale locale = conf.locale;
                                conf.locale = new Locale("it","It");
                                resources.updateConfiguration(conf, metrics);
                                conf.locale = locale;
                            }
                            else if (localeSystemLanguage.contains("nl")){

                                Locale locale = conf.locale;
                                conf.locale = new Locale("nl","Nl");
                                resources.updateConfiguration(conf, metrics);
                                conf.locale = locale;
                            }
                            else if (localeSystemLanguage.contains("pt")){

                                Locale locale = conf.locale;
                                conf.locale = new Locale("pt","Pt");
                                resources.updateConfiguration(conf, metrics);
                                conf.locale = locale;
                            }
                            else if (localeSystemLanguage.contains("cs")){

                                Locale locale = conf.locale;
                                conf.locale = new Locale("cs","CZ");
                                resources.updateConfiguration(conf, metrics);
                                conf.locale = locale;
                            }

                        }
                        break;
                    // Each case below saves the current conf.locale, hands the chosen locale to
                    // updateConfiguration, and then writes the saved value back.
                    // updateConfiguration still receives the new language, but afterwards the conf
                    // object again holds its earlier locale.
                    case 1:
                        Locale locale = conf.locale;
                        conf.locale = Locale.ENGLISH;
                        resources.updateConfiguration(conf, metrics);
                        conf.locale = locale;
                        break;
                    case 2:
                        locale = conf.locale;
                        conf.locale = Locale.CHINESE;
                        resources.updateConfiguration(conf, metrics);
                        conf.locale = locale;

                        break;
                    case 3:
                        locale = conf.locale;
                        conf.locale = Locale.GERMAN;
                        resources.updateConfiguration(conf, metrics);
                        conf.locale = locale;
                        break;
                    case 4:
                        locale = conf.locale;
                        conf.locale = new Locale("es","ES");
                        resources.updateConfiguration(conf, metrics);
                        conf.locale = locale;
                        break;
                    case 5:
                        locale = conf.locale;
                        conf.locale = new Locale("fi","Fi");
                        resources.updateConfiguration(conf, metrics);
                        conf.locale = locale;
                        break;
                    case 6:
                        locale = conf.locale;
                        conf.locale = new Locale("fr","Fr");
                        resources.updateConfiguration(conf, metrics);
                        conf.locale = locale;
                        break;
                    case 7:
                        locale = conf.locale;
                        conf.locale = new Locale("it","It");
                        resources.updateConfiguration(conf, metrics);
                        conf.locale = locale;
                        break;
                    case 8:
                        locale = conf.locale;
                        conf.locale = new Locale("nl","Nl");
                        resources.updateConfiguration(conf, metrics);
                        conf.locale = locale;
                        break;
                    case 9:
                        locale = conf.locale;
                        conf.locale = new Locale("pt","Pt");
                        resources.updateConfiguration(conf, metrics);
                        conf.locale = locale;
                        break;
                    case 10:
                        locale = conf.locale;
                        conf.locale = new Locale("cs","CZ");
                        resources.updateConfiguration(conf, metrics);
                        conf.locale = locale;
                        break;
                    case 11:
                        locale = conf.locale;
                        conf.locale = Locale.TRADITIONAL_CHINESE;
                        resources.updateConfiguration(conf, metrics);
                        conf.locale = locale;
                        break;
                    case -1:
                        break;

                    // Out-of-range indices get English here too, matching the first branch.
                    default:
                        locale = conf.locale;
                        conf.locale = Locale.ENGLISH;
                        resources.updateConfiguration(conf, metrics);
                        conf.locale = locale;
                        break;
                }
            }
        } else {
            // Non-zero regions always get Chinese resources. API 24 and 25 use the same
            // save-update-restore pattern as above, while other levels also set the JVM default to
            // Chinese.
            Resources res = context.getResources();
            Configuration conf = res.getConfiguration();
            DisplayMetrics dm = res.getDisplayMetrics();
            if(api == 24 || api == 25){
                Locale locale = conf.locale;
                conf.locale = Locale.CHINESE;
                res.updateConfiguration(conf, dm);
                conf.locale = locale;
            }else {
                Locale.setDefault(new Locale("zh"));
                conf.locale = Locale.CHINESE;
                res.updateConfiguration(conf,dm);

            }

        }
    }


    /**
     * Records a position in two keys: the raw value goes to languageintShow, which
     * LanguageDisplayPrefs reads back. languageint gets either the position itself or, for
     * position 0, an index derived from the system language. Positions 1 to 11 must therefore line
     * up with the index table read by resolveLocale, applyLocale and getLanguageCode, and
     * languageint never ends up 0 through this method. For example, position 0 with
     * localeSystemLanguage "es" stores 4, and position 7 stores 7.
     */
    public static void saveLanguageSelection(Context ctx,int position){
        // Written before the branch, so the shown position is kept even when the derived
        // languageint differs from it.
        PrefsUtil.putPref(ctx, "languageintShow", position);

        if(position==0){
            // Only regionType 0 consults the system language; any other region stores 2, the
            // Chinese index, for position 0.
            if(AppConfig.regionType==0){
                switch ((String)PrefsUtil.getPref(ctx, "localeSystemLanguage", "")) {
                    case "de":
                        PrefsUtil.putPref(ctx, "languageint", 3);
                        break;
                    case "fr":
                        PrefsUtil.putPref(ctx, "languageint", 6);
                        break;
                    case "es":
                        PrefsUtil.putPref(ctx, "languageint", 4);
                        break;
                    case "zh":
                        PrefsUtil.putPref(ctx, "languageint", 2);
                        break;
                    case "en":
                        PrefsUtil.putPref(ctx, "languageint", 1);
                        break;
                    case "it":
                        PrefsUtil.putPref(ctx, "languageint", 7);
                        break;
                    case "nl":
                        PrefsUtil.putPref(ctx, "languageint", 8);
                        break;
                    case "pt":
                        PrefsUtil.putPref(ctx, "languageint", 9);
                        break;
                    case "fi":
                        PrefsUtil.putPref(ctx, "languageint", 5);
                        break;
                    case "cs":
                        PrefsUtil.putPref(ctx, "languageint", 10);
                        break;
                    case "zhTWHKMAC":
                        PrefsUtil.putPref(ctx, "languageint", 11);
                        break;
                    default:
                        PrefsUtil.putPref(ctx, "languageint", 1);
                        break;
                }
            }else {

                PrefsUtil.putPref(ctx, "languageint", 2);

            }


        }else {
            // Stored as-is whatever the region. A position above 11 makes resolveLocale return the
            // default locale and, in region 0, makes applyLocale fall back to English.
            PrefsUtil.putPref(ctx, "languageint", position);
        }

    }
    /**
     * Returns a context whose resources use the given locale, built with
     * createConfigurationContext, so callers must use the return value for the locale to take
     * effect. Above API 24 it also sets a one-entry LocaleList on the configuration and as the
     * default. From 17 to 24 only setLocale is applied, and below 17 the context passed in comes
     * back unchanged.
     */
    public static Context createLocalizedContext(Context context,Locale locale) {

        Configuration configuration = context.getResources().getConfiguration();
        int api = android.os.Build.VERSION.SDK_INT;
        // The test is strictly greater than 24, so level 24 takes the setLocale-only path.
        if (api > 24) {

            configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            // LocaleList.setDefault changes the default list for the whole process, not only for
            // the returned context.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context = context.createConfigurationContext(configuration);

        } else if (api >= 17 ) {
            // setLocale and createConfigurationContext both exist from API 17, which sets the
            // lower bound here.
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        }
        return context;

    }
}
