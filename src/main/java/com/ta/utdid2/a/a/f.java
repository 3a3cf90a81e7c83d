package com.ta.utdid2.a.a;

/** Text helpers of the utdid store. */
public class f {
  public static boolean isEmpty(String s) {
    return s == null || s.length() == 0;
  }
}
