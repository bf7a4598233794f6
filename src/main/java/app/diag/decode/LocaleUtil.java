/*
 * Maps the device's default locale and the configured product type to fixed integer indexes.
 * getLanguageIndex takes the language from getLanguageCode and the country straight from the
 * default Locale, while getVariantIndex reads only AppConfig.productType.
 */
package app.diag.decode;

import android.content.Context;

import com.myapplication.AppConfig;

import java.util.Locale;

public class LocaleUtil
{
  public static String getLanguageCode(Context context) {
    // The context is not used; the result comes from the JVM default locale, and the "en" starting
    // value is always replaced.
    String lang = "en";
    Locale locale = Locale.getDefault();
    lang = locale.getLanguage();
    return lang;
  }
  /**
   * Unlisted languages and null both map to 0, the same index as English.
   */
  public static int getLanguageIndex(Context context) {
    String lang = getLanguageCode(context);
    if (lang == null) {
      return 0;
    }
    if (lang.equals("en")) {
      return 0;
    }
    if (lang.equals("ja")) {
      return 1;
    }
    if (lang.equals("fr")) {
      return 2;
    }
    if (lang.equals("es")) {
      return 3;
    }
    if (lang.equals("de")) {
      return 4;
    }
    if (lang.equals("ru")) {
      return 5;
    }
    if (lang.equals("it")) {
      return 6;
    }
    // Portuguese splits by country: Brazil gives 15 and every other country gives 7.
    if (lang.equals("pt")) {
      String locCode = Locale.getDefault().getCountry();
      if (locCode.equals("BR")) {
        return 15;
      }
      return 7;
    }
    if (lang.equals("fi")) {
      return 8;
    }
    if (lang.equals("pl")) {
      return 9;
    }
    if (lang.equals("nl")) {
      return 10;
    }
    if (lang.equals("cs")) {
      return 11;
    }
    if (lang.equals("da")) {
      return 12;
    }
    if (lang.equals("sv")) {
      return 13;
    }
    // All three Norwegian language codes share index 14.
    if (lang.equals("nb") || lang.equals("no") || lang.equals("nn")) {
      return 14;
    }
    // Chinese with country CN gives 16; any other country, such as TW or HK, gives 17.
    if (lang.equals("zh")) {
      String locCode = Locale.getDefault().getCountry();
      if (locCode.equals("CN")) {
        return 16;
      }
      return 17;
    }
	if (lang.equals("ko")) {
      return 18;
    }
	
    return 0;
  }
  public static int getVariantIndex() {
   // Product types 11, 16 and 17 map to 2, 1 and 3; any other value gives 0.
   switch (AppConfig.productType) {
      case 11:
        return 2;
      case 16:
        return 1;
      case 17:
        return 3;
      default:
        break;
    }
    return 0;
  }
}
