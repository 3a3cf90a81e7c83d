/*
 * Loads the whole file into a typed in-memory map when constructed; reads come from that map, and
 * an editor collects changes that commit applies to the map and writes back as a complete
 * Properties file. Values are stored as a one-letter type, a colon and the text, e.g. "l:42" for a
 * Long 42.
 */
package com.ta.utdid2.b.a;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The external copy of the utdid settings: typed key-values kept in one file (a Properties file whose
 * values carry their type: s:, i:, l:, f: or b:).
 */
public class b {
  private final File file;
  private final Map<String, Object> values = new HashMap<>();

  b(File file) {
    this.file = file;
    if (file.exists()) {
      Properties properties = new Properties();
      try (InputStream in = new FileInputStream(file)) {
        properties.load(in);
      } catch (IOException e) {
        e.printStackTrace();
      }
      for (String key : properties.stringPropertyNames()) {
        Object value = decode(properties.getProperty(key));
        // Entries without a known type prefix are skipped.
        if (value != null) {
          values.put(key, value);
        }
      }
    }
  }

  private static Object decode(String text) {
    // A malformed number such as "i:x" throws NumberFormatException out of the constructor; "s:"
    // gives an empty string.
    if (text == null || text.length() < 2 || text.charAt(1) != ':') {
      return null;
    }
    String v = text.substring(2);
    switch (text.charAt(0)) {
      case 's': return v;
      case 'i': return Integer.valueOf(v);
      case 'l': return Long.valueOf(v);
      case 'f': return Float.valueOf(v);
      case 'b': return Boolean.valueOf(v);
      default: return null;
    }
  }

  private static String encode(Object value) {
    String type = value instanceof Integer ? "i" : value instanceof Long ? "l"
        : value instanceof Float ? "f" : value instanceof Boolean ? "b" : "s";
    return type + ":" + value;
  }

  public synchronized Map<String, ?> getAll() {
    return new HashMap<>(values);
  }

  public synchronized String getString(String key, String defValue) {
    Object value = values.get(key);
    return value instanceof String ? (String) value : defValue;
  }

  public synchronized long getLong(String key, long defValue) {
    Object value = values.get(key);
    // Only a stored Long matches: a value saved as int, e.g. "i:5", returns defValue here.
    return value instanceof Long ? (Long) value : defValue;
  }

  /** @return whether the file still holds what this copy holds (false once it was deleted) */
  public boolean a_4() {
    return file.exists() || values.isEmpty();
  }

  /** @return an editor whose changes are written by its commit() */
  public a_2 a() {
    return new a_2();
  }

  private synchronized boolean write(Map<String, Object> changes, boolean clear) {
    if (clear) {
      values.clear();
    }
    for (Map.Entry<String, Object> change : changes.entrySet()) {
      // A null value marks a removal of that key.
      if (change.getValue() == null) {
        values.remove(change.getKey());
      } else {
        values.put(change.getKey(), change.getValue());
      }
    }
    Properties properties = new Properties();
    for (Map.Entry<String, Object> entry : values.entrySet()) {
      properties.setProperty(entry.getKey(), encode(entry.getValue()));
    }
    // The in-memory map is already updated when the write fails, so reads show the change even
    // though commit returns false.
    try (OutputStream out = new FileOutputStream(file)) {
      properties.store(out, null);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  public class a_2 {
    private final Map<String, Object> changes = new HashMap<>();
    private boolean clear = false;

    public a_2 a(String key, String value) {
      changes.put(key, value);
      return this;
    }

    public a_2 a(String key, int value) {
      changes.put(key, value);
      return this;
    }

    public a_2 a(String key, long value) {
      changes.put(key, value);
      return this;
    }

    public a_2 a(String key, float value) {
      changes.put(key, value);
      return this;
    }

    public a_2 a(String key, boolean value) {
      changes.put(key, value);
      return this;
    }

    /** removes key */
    public a_2 a(String key) {
      changes.put(key, null);
      return this;
    }

    /** clears all */
    public a_2 b() {
      // Drops pending changes made earlier on this editor; puts made after it are applied on top
      // of the emptied map.
      clear = true;
      changes.clear();
      return this;
    }

    public boolean commit() {
      boolean ok = write(changes, clear);
      // Reset after writing, so the same editor can be reused for a new batch.
      changes.clear();
      clear = false;
      return ok;
    }
  }
}
