package com.ta.utdid2.b.a;

import java.io.File;

/** The folder of the external utdid settings files: one file per name. */
public class d {
  private final File dir;

  public d(String dirPath) {
    this.dir = new File(dirPath);
  }

  public b a(String name, int mode) {
    if (!dir.exists()) {
      dir.mkdirs();
    }
    return new b(new File(dir, name + ".xml"));
  }
}
