/*
 * Keeps one key-value store in two places and keeps them in step: app-private SharedPreferences
 * (a_4) and a b store opened through d under a directory on external storage (a_5). The
 * constructor reads the storage state, compares timestamps to pick a winning side and copies it
 * over the other, then may stamp "t2" on both. putString and remove stage edits on both sides
 * through editors created on first use. commit writes those edits and reopens the stores, and
 * getString reads the local side first with the external side as fallback.
 */
package com.ta.utdid2.b.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.ta.utdid2.a.a.f;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

/**
 * 双库的SharePrefs存储。
 */
public class c {
  // 本地配置文件名
  private String a = "";
  // 外部存储目录名
  private String b = "";
  private boolean c = false;
  // 外部存储可读
  private boolean d = false;
  // 外部存储可写
  private boolean e = false;
  // 本地存储
  private SharedPreferences a_4 = null;
  // 外部存储
  private b a_5 = null;
  /**
   * Local editor, created once by b_4 and reused across commits.
   */
  private SharedPreferences.Editor a_6 = null;
  private b.a_2 a_7 = null;
  private Context mContext = null;
  /**
   * Kept so commit can reopen a_5 later.
   */
  private d a_8 = null;
  // 双时间戳模式（使用 t2）
  private boolean f_3 = false;

  /**
   * In normal mode the side with the larger "t" wins. In dual-timestamp mode "t2" is compared, and
   * the side with the smaller nonzero value wins. For example, local t2 100 and external t2 200
   * copy local over external, while local 0 and external 200 copy external into local.
   */
  public c(Context context, String dirName, String fileName, boolean isEnable, boolean isDualTimestamp) {
    c = isEnable;
    this.f_3 = isDualTimestamp;
    this.a = fileName;
    this.b = dirName;
    this.mContext = context;

    long t_local = 0;
    if (context != null) {
      this.a_4 = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
      t_local = this.a_4.getLong("t", 0);
    }

    String state = null;

    try {
      state = Environment.getExternalStorageState();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // d marks external storage readable and e writable. Mounted sets both, read-only sets only d,
    // and any other state or a failed query clears both.
    if (f.isEmpty(state)) {
      this.d = false;
      this.e = false;
    } else {
      if (state.equals(Environment.MEDIA_MOUNTED)) {
        this.d = true;
        this.e = true;
      } else if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
        this.d = true;
        this.e = false;
      } else {
        this.d = false;
        this.e = false;
      }
    }

    long t_external = 0;
    // Without a context or a directory name, a_5 stays null and only local prefs are used.
    if ((this.d || this.e) && context != null && !f.isEmpty(dirName)) {
      d fileStore = a(dirName);
      a_8 = fileStore;
      if (fileStore != null) {
        try {
          a_5 = fileStore.a(fileName, Context.MODE_PRIVATE);
          t_external = a_5.getLong("t", 0);
          if (isDualTimestamp == false) {
            if (t_local > t_external) {
              a(a_4, a_5);
              a_5 = a_8.a(fileName, Context.MODE_PRIVATE);
            } else if (t_local < t_external) {
              a(a_5, a_4);
              this.a_4 = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            } else if (t_local == t_external) {
              a(a_4, a_5);
              a_5 = a_8.a(fileName, Context.MODE_PRIVATE);
            }
          } else {
            // 双时间戳模式下改用 t2 比较
            t_local = this.a_4.getLong("t2", 0);
            t_external = a_5.getLong("t2", 0);

            if (t_local < t_external && t_local > 0) {
              a(a_4, a_5);
              a_5 = a_8.a(fileName, Context.MODE_PRIVATE);
            } else if (t_local > t_external && t_external > 0) {

              a(a_5, a_4);
              this.a_4 = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            } else if (t_local == 0 && t_external > 0) {

              a(a_5, a_4);
              this.a_4 = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
            } else if (t_external == 0 && t_local > 0) {
              a(a_4, a_5);
              a_5 = a_8.a(fileName, Context.MODE_PRIVATE);

            } else if (t_local == t_external) {
              a(a_4, a_5);
              a_5 = a_8.a(fileName, Context.MODE_PRIVATE);
            }
          }

        } catch (Exception e) {}
      }
    }

    // t_local and t_external still hold the values read before syncing. In normal mode, "t2" = now
    // is written to both sides when they differ or are both 0. In dual mode this happens only when
    // both are 0. For example, normal mode with t values 5 and 9 writes t2, while dual mode with
    // t2 values 100 and 200 writes nothing.
    if (t_local != t_external || (t_local == 0 && t_external == 0)) {
      // 当前时间
      long ts = System.currentTimeMillis();
      boolean tempFlag = false;
      if (f_3 == false) {
        tempFlag = false;
      } else {
        if (t_local == 0 && t_external == 0) {
          tempFlag = false;
        } else {
          tempFlag = true;
        }
      }

      if (tempFlag == false) {
        if (this.a_4 != null) {
          SharedPreferences.Editor localPrefsEd = this.a_4.edit();
          localPrefsEd.putLong("t2", ts);
          localPrefsEd.commit();
        }

        try {
          if (a_5 != null) {
            b.a_2 externalStoreEd = a_5.a();
            externalStoreEd.a("t2", ts);
            externalStoreEd.commit();
          }
        } catch (Exception e) {}
      }

    }
  }

  /**
   * As a side effect, this also sets a_8. It returns null only when a_4(dirName) returns null.
   */
  private d a(String dirName) {
    d ret = null;
    File file = this.a_4(dirName);
    if (file != null) {
      a_8 = new d(file.getAbsolutePath());
      ret = a_8;
    }
    return ret;
  }

  /**
   * Builds <external root>/<dirName> and calls mkdirs if it is absent. The File is returned even
   * if mkdirs fails.
   */
  private File a_4(String dirName) {
    File dir = null;

    File dirRoot = Environment.getExternalStorageDirectory();
    if (dirRoot != null) {
      dir = new File(String.format("%s%s%s", dirRoot.getAbsolutePath(), File.separator, dirName));
      if (!dir.exists()) {
        dir.mkdirs();
      }
    }
    return dir;
  }

  /**
   * Calls b() on the external editor, then writes each String, Integer, Long, Float and Boolean
   * entry of localPrefs through its a overloads and commits once. Entries of other types, such as
   * string sets, are skipped.
   */
  private void a(SharedPreferences localPrefs, b externalPrefs) {
    if (localPrefs != null && externalPrefs != null) {
      b.a_2 externalEditor = externalPrefs.a();
      if (externalEditor != null) {
        externalEditor.b();

        Map<String, ?> all = localPrefs.getAll();
        Iterator it = all.entrySet().iterator();
        while (it.hasNext()) {
          Map.Entry<String, ?> pair = (Map.Entry<String, ?>) it.next();
          String key = pair.getKey();
          Object value = pair.getValue();
          if (value instanceof String) {
            externalEditor.a(key, (String) value);
          } else if (value instanceof Integer) {
            externalEditor.a(key, ((Integer) value).intValue());
          } else if (value instanceof Long) {
            externalEditor.a(key, ((Long) value).longValue());
          } else if (value instanceof Float) {
            externalEditor.a(key, ((Float) value).floatValue());
          } else if (value instanceof Boolean) {
            externalEditor.a(key, ((Boolean) value).booleanValue());
          }
        }

        externalEditor.commit();
      }
    }
  }

  /**
   * Mirror of the copy above. Local is cleared and then refilled with the supported-type entries
   * of the external store.
   */
  private void a(b externalPrefs, SharedPreferences localPrefs) {
    if (externalPrefs == null || localPrefs == null) {
      return;
    }

    SharedPreferences.Editor localEditor = localPrefs.edit();
    if (localEditor != null) {
      localEditor.clear();

      Map<String, ?> all = externalPrefs.getAll();
      Iterator it = all.entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry<String, ?> pair = (Map.Entry<String, ?>) it.next();
        String key = pair.getKey();
        Object value = pair.getValue();
        if (value instanceof String) {
          localEditor.putString(key, (String) value);
        } else if (value instanceof Integer) {
          localEditor.putInt(key, ((Integer) value).intValue());
        } else if (value instanceof Long) {
          localEditor.putLong(key, ((Long) value).longValue());
        } else if (value instanceof Float) {
          localEditor.putFloat(key, ((Float) value).floatValue());
        } else if (value instanceof Boolean) {
          localEditor.putBoolean(key, ((Boolean) value).booleanValue());
        }
      }
      localEditor.commit();
    }
  }

  /**
   * Returns a_5.a_4(); when that is false, commit() runs. With no external store, nothing happens
   * and false is returned.
   */
  private boolean b() {
    boolean ret = false;
    if (a_5 != null) {
      ret = a_5.a_4();
      if (ret == false) {
        commit();
      }
    }

    return ret;
  }

  /**
   * The external editor is made only if storage was writable at construction.
   */
  private void b_4() {
    if (a_6 == null && a_4 != null) {
      a_6 = a_4.edit();
    }

    if (e && a_7 == null && a_5 != null) {
      a_7 = a_5.a();
    }

    b();
  }

  public void putString(String key, String value) {
    // "t" is refused because commit writes it as the sync stamp. Edits stay staged until commit().
    if (!f.isEmpty(key) && !key.equals("t")) {
      b_4();

      if (a_6 != null) {
        a_6.putString(key, value);
      }

      if (a_7 != null) {
        a_7.a(key, value);
      }
    }
  }

  public void remove(String key) {
    if (!f.isEmpty(key) && !key.equals("t")) {
      b_4();

      if (a_6 != null) {
        a_6.remove(key);
      }

      if (a_7 != null) {
        a_7.a(key);
      }
    }
  }

  /**
   * Returns false if either editor's commit fails. In normal mode the local side is stamped with
   * "t", which the next construction compares.
   */
  public boolean commit() {
    boolean ret = true;
    long nowTime = System.currentTimeMillis();

    if (a_6 != null) {
      if (!f_3) {
        if (a_4 != null) {
          a_6.putLong("t", nowTime);// 插入当前系统的精确毫秒数
        }
      }
      if (a_6.commit() == false) {
        ret = false;
      }
    }

    if (a_4 != null && mContext != null)
      this.a_4 = mContext.getSharedPreferences(a, Context.MODE_PRIVATE);

    String state = null;

    try {
      state = Environment.getExternalStorageState();
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (!f.isEmpty(state)) {

      if (state.equals(Environment.MEDIA_MOUNTED)) {

        // Storage became mounted after construction. The store is opened now and synced in the
        // mode's direction, and its editor is created.
        if (a_5 == null) {
          d fs = a(this.b);
          if (fs != null) {
            a_5 = fs.a(a, Context.MODE_PRIVATE);

            if (!f_3) {
              a(a_4, a_5);
            } else {
              a(a_5, a_4);
            }
            a_7 = a_5.a();
          }
        } else {
          if (a_7 != null) {
            if (a_7.commit() == false) {
              ret = false;
            }
          }
        }

      }

      if (state.equals(Environment.MEDIA_MOUNTED) || (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY) && a_5 != null)) {
        try {
          if (a_8 != null) {
            a_5 = a_8.a(a, Context.MODE_PRIVATE);
          }
        } catch (Exception e) {}
      }

    }

    return ret;
  }

  /**
   * b() may commit staged edits first. The a_5 value is used only when f.isEmpty rejects the local
   * value, and "" is returned when neither store exists.
   */
  public String getString(String key) {
    String value = null;

    b();

    if (a_4 != null) {
      value = a_4.getString(key, "");
      if (!f.isEmpty(value)) {
        return value;
      }
    }

    if (a_5 != null) {
      return a_5.getString(key, "");
    }

    return "";
  }

}
