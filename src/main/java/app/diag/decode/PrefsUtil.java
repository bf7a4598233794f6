/*
 * Reads and writes single values in one private SharedPreferences file named "sp_data", choosing
 * the typed getter or setter from the runtime class of the value passed in. Writes go through
 * EditorCompat, which calls apply() by reflection when the Editor has it and falls back to
 * commit() otherwise.
 */
package app.diag.decode;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsUtil
{

  public static Object getPref(Context context, String key, Object defValue)
  {
    SharedPreferences settings = context.getSharedPreferences("sp_data", Context.MODE_PRIVATE);
    // The default's type picks the getter, so it must match the stored type, e.g. 0 rather than 0L
    // for an int entry, or SharedPreferences throws ClassCastException.
    if ((defValue instanceof String)) {
      return settings.getString(key, (String)defValue);
    }
    if ((defValue instanceof Float)) {
      return Float.valueOf(settings.getFloat(key, ((Float)defValue).floatValue()));
    }
    if ((defValue instanceof Integer)) {
      return Integer.valueOf(settings.getInt(key, ((Integer)defValue).intValue()));
    }
    if ((defValue instanceof Boolean)) {
      return Boolean.valueOf(settings.getBoolean(key, ((Boolean)defValue).booleanValue()));
    }
    if ((defValue instanceof Long))
    {
      return Long.valueOf(settings.getLong(key, ((Long)defValue).longValue()));
    }

    // Any other default type reaches this cast and throws ClassCastException, and a null default
    // throws NullPointerException.
    return Long.valueOf(settings.getLong(key, ((Long)defValue).longValue()));
  }
  public static void putPref(Context context, String key, Object value)
  {
    SharedPreferences settings = context.getSharedPreferences("sp_data", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = settings.edit();
    if ((value instanceof String))
      editor.putString(key, (String)value);
    else if ((value instanceof Integer))
      editor.putInt(key, ((Integer)value).intValue());
    else if ((value instanceof Boolean))
      editor.putBoolean(key, ((Boolean)value).booleanValue());
    else if ((value instanceof Float))
      editor.putFloat(key, ((Float)value).floatValue());
    else if ((value instanceof Long))
      editor.putLong(key, ((Long)value).longValue());
    else {
      // Types other than the five listed are saved as their toString() text, so they must be read
      // back with a String default.
      editor.putString(key, value.toString());
    }
    EditorCompat.applyEditor(editor);
  }

  // 优先通过反射调用apply()，不可用时退回commit()
  private static class EditorCompat
  {
    /**
     * The lookup runs once, when EditorCompat is first used; null means apply() was not found.
     */
    private static final Method applyMethod = findApplyMethod();

    private static Method findApplyMethod() {
      try {
        Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
        return cls.getMethod("apply", new Class[0]);
      } catch (NoSuchMethodException e) {
        e.printStackTrace();
        return null;
      }
    }

    public static void applyEditor(SharedPreferences.Editor editor) {
      try {
        if (applyMethod != null) {
          // apply() schedules the disk write in the background and returns at once, whereas
          // commit() below writes synchronously.
          applyMethod.invoke(editor, new Object[0]);
          return;
        }
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }
      // Reached when apply() is missing or its reflective call failed, so the edits are still
      // saved.
      editor.commit();
    }
  }
}
