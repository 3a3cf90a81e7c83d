/*
 * Turns text into toneless lowercase pinyin one character at a time. It keeps the first reading of
 * a character that has several and copies characters with no reading through unchanged.
 */
package com.student.artwork.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** Chinese names to pinyin (other characters stay as they are), for sorting by letter. */
public class PinYinUtils {

    public static String getPingYin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder pinyin = new StringBuilder();
        // text must not be null.
        for (char c : text.toCharArray()) {
            String[] spellings = null;
            try {
                spellings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                LogUtil.d(e.getMessage());
            }
            // Characters with no pinyin reading, such as Latin letters, digits and punctuation,
            // are appended unchanged, so mixed text keeps its non-Chinese parts in place.
            pinyin.append(spellings != null && spellings.length > 0 ? spellings[0] : String.valueOf(c));
        }
        return pinyin.toString();
    }
}
