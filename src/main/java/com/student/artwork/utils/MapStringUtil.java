package com.student.artwork.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores a map of answers (question position to answer) as a JSON string and reads it back.
 */
public class MapStringUtil {

    public static String getMapToString(Map<Integer, String> map) {
        return JSON.toJSONString(map == null ? new HashMap<Integer, String>() : map);
    }

    /** An empty (mutable) map for a null or empty string. */
    public static Map<Integer, String> getStringToMap(String str) {
        Map<Integer, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(str)) {
            Map<Integer, String> parsed = JSON.parseObject(str, new TypeReference<Map<Integer, String>>() {
            });
            if (parsed != null) {
                map.putAll(parsed);
            }
        }
        return map;
    }
}
