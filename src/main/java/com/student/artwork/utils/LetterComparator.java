package com.student.artwork.utils;

import com.student.artwork.bean.ComparatorEntity;

import java.util.Comparator;

/** Sorts by first letter, A to Z, with "#" (names that don't start with a letter) last. */
public class LetterComparator implements Comparator<ComparatorEntity> {

    @Override
    public int compare(ComparatorEntity o1, ComparatorEntity o2) {
        String l1 = key(o1.getFirstlatter());
        String l2 = key(o2.getFirstlatter());
        return l1.compareTo(l2);
    }

    private static String key(String letter) {
        if (letter == null || letter.isEmpty() || !Character.isLetter(letter.charAt(0))) {
            return "\uffff";
        }
        return letter.toUpperCase();
    }
}
