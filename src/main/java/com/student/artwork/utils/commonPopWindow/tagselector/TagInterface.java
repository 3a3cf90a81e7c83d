package com.student.artwork.utils.commonPopWindow.tagselector;

/**
 * An entry that a TagSelector lists by its name.
 */
public interface TagInterface {
    String getName();
}
