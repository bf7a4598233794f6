/*
 * Picks localized content from the stored "languageint" preference: a search prefix, a language
 * tag, dialog styles, HTML help and legal pages built from app assets, and video addresses. Each
 * method reads the preference again on every call, so a change takes effect on the next call
 * without any cached state. Pages are assembled by putting an asset body between a header and the
 * shared footer from HtmlTemplate, mostly using the alternate header. Code 2 selects the Chinese
 * content and code 10 its own asset set. The dialog methods also group code 11 with 2, while other
 * codes fall to each method's default branch.
 */
package telmeno.widget.util;

import app.diag.decode.PrefsUtil;

import android.content.Context;

import telmeno.launcher.app.R;

public class HelpLinks {

    /**
     * The returned prefix ends in a query parameter, so the search terms are appended straight to
     * it; only code 2 switches prefix, so codes 10 and 11 get the same one as code 1.
     */
    public static String getSearchUrl(Context context) {
        String defaultSearchUrl;

        if (isChinese(context)){
            defaultSearchUrl ="https://www.baidu.com/s?wd=";
        } else {
            defaultSearchUrl ="https://www.google.com/search?q=";
        }

        return defaultSearchUrl;
    }

    /**
     * Falls back to 1 when nothing is stored; the cast requires the stored preference to be an
     * Integer.
     */
    public static int getLanguageInt(Context context) {
        int lang = (int) PrefsUtil.getPref(context, "languageint", 1); // defaults to 1; 2 = Chinese
        return lang;
    }

    /**
     * Only code 2 counts here, so code 11, which the dialog methods treat like 2, returns false.
     */
    public static boolean isChinese(Context context) {
        int lang = (int) PrefsUtil.getPref(context, "languageint", 1); // defaults to 1; 2 = Chinese
        boolean isChinese;

        isChinese = lang==2;  //for Chinese

        return isChinese;
    }

    /**
     * Codes 2 and 10 each map to their own license asset; every other code, including 11 and the
     * default 1, loads the En file.
     */
    public static String getLicensePage(Context context){
        String licensePage;
        int lang = getLanguageInt(context);

        switch (lang) {
            case 2:
                licensePage = HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetHtml(context,"LicenseZh.html") + HtmlTemplate.getHtmlFooter();
                break;
            case 10:
                licensePage = HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetHtml(context,"LicenseCs.html") + HtmlTemplate.getHtmlFooter();
                break;
            default:
                licensePage = HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetHtml(context,"LicenseEn.html") + HtmlTemplate.getHtmlFooter();

        }
        return licensePage;
    }


    /**
     * Same 2 / 10 / default mapping as getLicensePage, but loads the privacy policy assets.
     */
    public static String getPrivacyPolicyPage(Context context){
        String privacyPolicyPage;
        int lang = getLanguageInt(context);

        switch (lang) {
            case 2:
                privacyPolicyPage = HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetHtml(context,"PrivacyPolicyZh.html") + HtmlTemplate.getHtmlFooter();
                break;
            case 10:
                privacyPolicyPage = HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetHtml(context,"PrivacyPolicyCs.html") + HtmlTemplate.getHtmlFooter();
                break;
            default:
                privacyPolicyPage = HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetHtml(context,"PrivacyPolicyEn.html") + HtmlTemplate.getHtmlFooter();
        }
        return privacyPolicyPage;
    }

    /**
     * Derived from isChinese, so every code except 2, including 10, yields the same tag as code 1.
     */
    public static String getLanguageTag(Context context) {
        String lanTag;

        if (isChinese(context)) {
            lanTag = "zh";
        } else {
            lanTag = "en"; // default should be English
        }
        return lanTag;
    }

    /**
     * Codes 2 and 11 choose the Ch status style and every other code the En style. The preference
     * is read twice, once for each comparison. A new DialogTask is built on every call.
     */
    public static DialogTask createStatusDialog(Context context) {
        if ((int) PrefsUtil.getPref(context, "languageint", 1) == 2 ||
                (int) PrefsUtil.getPref(context, "languageint", 1) == 11 ) {
            return new DialogTask(context, telmeno.launcher.app.R.style.TextComboStatusDiagCh);
        }else {
            return new DialogTask(context, R.style.TextComboStatusDiagEn);
    }}

    /**
     * Same 2-or-11 test as createStatusDialog, choosing between the two warning styles.
     */
    public static DialogTask createWarningDialog(Context context) {
        if ((int) PrefsUtil.getPref(context, "languageint", 1) == 2 ||
                (int) PrefsUtil.getPref(context, "languageint", 1) == 11 ) {
            return new DialogTask(context, telmeno.launcher.app.R.style.TextComboWarningDiagCh);
        }else {
            return new DialogTask(context, R.style.TextComboWarningDiagEn);
        }}

    /**
     * Same 2-or-11 test, choosing between the two confirm styles.
     */
    public static DialogTask createConfirmDialog(Context context) {
        if ((int) PrefsUtil.getPref(context, "languageint", 1) == 2 ||
                (int) PrefsUtil.getPref(context, "languageint", 1) == 11 ) {
            return new DialogTask(context, telmeno.launcher.app.R.style.TextComboConfirmDiagCh);
        }else {
            return new DialogTask(context, R.style.TextComboConfirmDiagEn);
        }}

    /**
     * Same 2-or-11 test, choosing between the two info styles.
     */
    public static DialogTask createInfoDialog(Context context) {
        if ((int) PrefsUtil.getPref(context, "languageint", 1) == 2 ||
                (int) PrefsUtil.getPref(context, "languageint", 1) == 11 ) {
            return new DialogTask(context, telmeno.launcher.app.R.style.TextComboInfoDiagCh);
        }else {
            return new DialogTask(context, R.style.TextComboInfoDiagEn);
        }}



    /**
     * Builds the asset name by adding a numeric suffix to baseName: code 2 gives _01, code 10
     * gives _14, and any other code gives _03. For example, baseName "help" with code 10 loads
     * help_14.html. The body comes from loadAssetPage with an empty third argument rather than
     * from loadAssetHtml.
     */
    public static String getLocalizedHelpPage(Context context, String baseName) {
        int lang = (int) PrefsUtil.getPref(context, "languageint", 1);
        String fileName;

        switch (lang) {
            case 2:
                fileName = baseName+"_01.html";
                break;
            case 10:
                fileName = baseName+"_14.html";
                break;
            case 1:
            default:
                fileName = baseName+"_03.html";
                break;
        }

        return HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetPage(context, fileName, "") + HtmlTemplate.getHtmlFooter();
    }

    //Multiple help pages based on mode parameter
    public static String getLocalizedHelpPageByIndex(Context context,String baseName, int mode) {
        // mode is read only under code 10, where mode 0 loads the _03 file and any other mode
        // loads the _14 file. Code 2 always gets _01 and every other code gets _03. For example,
        // baseName "x" with code 10 and mode 1 loads x_14.html, and with mode 0 loads x_03.html.
        int lang = (int) PrefsUtil.getPref(context, "languageint", 1);
        String fileName ="";


        switch(lang) {
            case 2:
                fileName = baseName+"_01.html";
                break;
            case 10:

                switch(mode) {
                    case 0:
                        fileName = baseName+"_03.html";
                        break;
                    default:
                        fileName = baseName+"_14.html";
                        break;
                }
                break;
            case 1:
            default:
                fileName = baseName+"_03.html";
                break;
        }

        return HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetPage(context, fileName, "") + HtmlTemplate.getHtmlFooter();
    }



    /**
     * Same 2-or-11 test, choosing between the two general dialog styles.
     */
    public static DialogTask createNoticeDialog(Context context) {
        if ((int) PrefsUtil.getPref(context, "languageint", 1) == 2 ||
                (int) PrefsUtil.getPref(context, "languageint", 1) == 11 ) {
            return new DialogTask(context, telmeno.launcher.app.R.style.TextComboDialogCh);
        }else {
            return new DialogTask(context, R.style.TextComboDialogEn);
        }}


    /**
     * An instance method, unlike the static ones above, so callers need a HelpLinks object. It
     * ignores the language code and uses the plain header rather than the alternate one.
     */
    public String getBatCheckHelpZh3310(Context context) {
        return HtmlTemplate.getHtmlHeader() + HtmlTemplate.loadAssetHtml(context,"HelpBATCheckZh3310.html") + HtmlTemplate.getHtmlFooter();
    }

    /**
     * Follows the 2 / 10 / default asset mapping used by getLicensePage, with the battery check
     * help files.
     */
    public String getBatCheckHelp(Context context) {
        int lang = getLanguageInt(context);
        String helpBatCheck;
        switch (lang) {
            case 2:
                helpBatCheck = HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetHtml(context,"HelpBATCheckZh.html") + HtmlTemplate.getHtmlFooter();
                break;
            case 10:
                helpBatCheck = HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetHtml(context,"HelpBATCheckCs.html") + HtmlTemplate.getHtmlFooter();
                break;
            default:
                helpBatCheck = HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetHtml(context,"HelpBATCheckEn.html") + HtmlTemplate.getHtmlFooter();
        }
        return  helpBatCheck;
    }

    /**
     * case 1 shares the default branch, so listing it changes nothing; codes 2 and 10 get their
     * own EVAP help assets.
     */
    public String getEvapHelp(Context context) {
        int lang = getLanguageInt(context);
        String evapHelp;
        switch (lang) {
            case 2:
                evapHelp = HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetHtml(context,"EVAPHelpZh.html") + HtmlTemplate.getHtmlFooter();
                break;

            case 10:
                evapHelp = HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetHtml(context,"EVAPHelpCs.html") + HtmlTemplate.getHtmlFooter();
                break;

            case 1:
            default:
                evapHelp = HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetHtml(context,"EVAPHelpEn.html") + HtmlTemplate.getHtmlFooter();
        }

        return  evapHelp;
    }

    /**
     * No language branch: always the Zh3310 connection guide, wrapped with the plain header.
     */
    public String getConnectionGuideZh3310(Context context) {
        return HtmlTemplate.getHtmlHeader() + HtmlTemplate.loadAssetHtml(context,"ConnectionGuideZh3310.html") + HtmlTemplate.getHtmlFooter();
    }

    /**
     * No language branch: always the Zh3310 FAQ, wrapped with the plain header.
     */
    public String getFaqZh3310(Context context) {
        return HtmlTemplate.getHtmlHeader() + HtmlTemplate.loadAssetHtml(context, "FAQZh3310.html") + HtmlTemplate.getHtmlFooter();
    }

    /**
     * One asset for every language, wrapped with the alternate header.
     */
    public String getAnnualInspectionPage(Context context) {
        return HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetHtml(context, "AnnualInspection.html") + HtmlTemplate.getHtmlFooter();
    }


    /**
     * Same 2 / 10 / default mapping, loading the connection guide assets.
     */
    public String getConnectionGuide(Context context) {
        int lang = getLanguageInt(context);
        String connGuide;
        switch (lang) {
            case 2:
                connGuide = HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetHtml(context,"ConnectionGuideZh.html") + HtmlTemplate.getHtmlFooter();
                break;
            case 10:
                connGuide = HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetHtml(context,"ConnectionGuideCs.html") + HtmlTemplate.getHtmlFooter();
                break;
            default:
                connGuide = HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetHtml(context,"ConnectionGuideEn.html") + HtmlTemplate.getHtmlFooter();
        }
        return  connGuide;
    }

    /**
     * Same 2 / 10 / default mapping, loading the FAQ assets.
     */
    public String getFaq(Context context) {
        int lang = getLanguageInt(context);
        String faq;
        switch (lang) {
            case 2:
                faq = HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetHtml(context,"FAQZh.html") + HtmlTemplate.getHtmlFooter();
                break;
            case 10:
                faq = HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetHtml(context,"FAQCs.html") + HtmlTemplate.getHtmlFooter();
                break;
            default:
                faq = HtmlTemplate.getHtmlHeaderAlt() + HtmlTemplate.loadAssetHtml(context,"FAQEn.html") + HtmlTemplate.getHtmlFooter();
        }
        return  faq;
    }

    /**
     * Uses the compact header instead of the alternate one. For code 2 it loads the Zh3310 home
     * guide rather than a plain Zh file.
     */
    public String getConnectionGuideHome(Context context) {
        int lang = getLanguageInt(context);
        String connguide;
        switch (lang) {
            case 2:
                connguide = HtmlTemplate.getHtmlHeaderCompact() + HtmlTemplate.loadAssetHtml(context,"ConnectionGuideHomeZh3310.html") + HtmlTemplate.getHtmlFooter();
                break;
            case 10:
                connguide = HtmlTemplate.getHtmlHeaderCompact() + HtmlTemplate.loadAssetHtml(context,"ConnectionGuideHomeCs.html") + HtmlTemplate.getHtmlFooter();
                break;

            default:
                connguide = HtmlTemplate.getHtmlHeaderCompact() + HtmlTemplate.loadAssetHtml(context,"ConnectionGuideHomeEn.html") + HtmlTemplate.getHtmlFooter();
        }
        return  connguide;
    }

    /**
     * Ignores the context and returns an empty string.
     */
    public String getBlankUrl(Context context){
        return "";
    }

    // A stored address shorter than 3 characters falls back to the built-in URL
    public String getVideoUrl(Context context, int engex) {
        // engex picks a video group and the language code then picks a preference key and a
        // built-in fallback address within that group. A stored address replaces the fallback only
        // when it is at least 3 characters long.
        String videoUrl, videoUrlStored;
        int lang;

        // Cases 1, 2 and 3 are explicit. Any other engex, such as 0 or 7, takes this default group
        // even though it is written first, since switch order does not matter in Java.
        switch (engex) {
            default:
                lang = getLanguageInt(context);
                switch (lang) {
                    case 2:
                        videoUrlStored =(String) PrefsUtil.getPref(context, "chinavideoaddress3210", "");
                        // The length test alone already rejects the empty string. For example, a
                        // stored "ab" (length 2) is ignored and the built-in address is returned.
                        if (videoUrlStored.equals("") || videoUrlStored.length() < 3) {
                            videoUrl = "https://v.youku.com/v_show/id_XNTgyMjQ1NzYyMA==.html";
                        } else {
                            videoUrl = videoUrlStored;
                        }
                        break;
                    case 10:
                        videoUrlStored =(String) PrefsUtil.getPref(context, "videoaddress3210_cs", "");
                        if (videoUrlStored.equals("") || videoUrlStored.length() < 3) {
                            videoUrl = "https://youtu.be/Q0m1rrEewHc";
                        } else {
                            videoUrl = videoUrlStored;
                        }
                        break;
                    default:
                        videoUrlStored =(String) PrefsUtil.getPref(context, "envideoaddress3210", "");
                        // The same rule with the test inverted: the stored value is used only when
                        // it is non-empty and at least 3 characters long.
                        if (!videoUrlStored.equals("") && videoUrlStored.length() >= 3) {
                            videoUrl = videoUrlStored;
                        } else {
                            videoUrl = "https://youtu.be/kRjzXdk3jSM";
                        }
                }
                break;

            case 2:
                lang = getLanguageInt(context);
                // This group has no case for code 10, so that code reads the default key and
                // fallback here.
                switch (lang) {
                    case 2:
                        videoUrlStored = (String) PrefsUtil.getPref(context, "chinavideoaddress3910", "");
                        if (videoUrlStored.equals("") || videoUrlStored.length() < 3) {
                            videoUrl = "https://v.youku.com/v_show/id_XNTg1MzY1MTUzNg==.html";
                        } else {
                            videoUrl = videoUrlStored;
                        }
                        break;
                    default:
                        videoUrlStored = (String) PrefsUtil.getPref(context, "envideoaddress3910", "");
                        if (!videoUrlStored.equals("") && videoUrlStored.length() >= 3) {
                            videoUrl = videoUrlStored;
                        } else {
                            videoUrl = "https://youtu.be/J1k6U4QaANY";
                        }
                }
                break;
            case 3:
                lang = getLanguageInt(context);
                // Like group 2, this group has no case for code 10, so only code 2 differs from
                // the default.
                switch (lang) {
                    case 2:
                        videoUrlStored = (String) PrefsUtil.getPref(context, "chinavideoaddress3310", "");
                        if (videoUrlStored.equals("") || videoUrlStored.length() < 3) {
                            videoUrl = "https://v.youku.com/v_show/id_XNTg3ODg4NDMzNg==.html";
                        } else {
                            videoUrl = videoUrlStored;
                        }
                        break;
                    default:
                        // The non-Chinese branch of this group still reads a key that begins with
                        // chinavideoaddress.
                        videoUrlStored = (String) PrefsUtil.getPref(context, "chinavideoaddress3310En", "");
                        if (!videoUrlStored.equals("") && videoUrlStored.length() >= 3) {
                            videoUrl = videoUrlStored;
                        } else {
                            videoUrl = "https://youtu.be/I5mAGW7j_30";
                        }
                }
                break;
            case 1:
                lang = getLanguageInt(context);
                // Group 1 has separate cases for codes 2 and 10 plus a default, matching the
                // default group's layout but with its own keys.
                switch (lang) {
                    case 2:
                        videoUrlStored = (String) PrefsUtil.getPref(context, "chinavideoaddress", "");
                        if (videoUrlStored.equals("") || videoUrlStored.length() < 3) {
                            videoUrl = "https://v.youku.com/v_show/id_XNTgyMTExMDY4NA==.html";
                        } else {
                            videoUrl = videoUrlStored;
                        }
                        break;

                    case 10:
                        videoUrlStored = (String) PrefsUtil.getPref(context, "videoaddress_cs", "");
                        if (videoUrlStored.equals("") || videoUrlStored.length() < 3) {
                            videoUrl = "https://youtu.be/KPnE7yuInt0";
                        } else {
                            videoUrl = videoUrlStored;
                        }
                        break;

                    default:
                        videoUrlStored = (String) PrefsUtil.getPref(context, "envideoaddress", "");
                        if (!videoUrlStored.equals("") && videoUrlStored.length() >= 3) {
                            videoUrl = videoUrlStored;
                        } else {
                            videoUrl = "https://youtu.be/2D_Fal9lzZo";
                        }
                }
                break;
        }
    // videoUrl is assigned on every path because the outer switch and each inner switch have a
    // default branch.
    return videoUrl;
    }

}
