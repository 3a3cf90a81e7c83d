package com.student.artwork.utils.commonPopWindow.tagselector;

/**
 * Told of each pick in a TagSelector: the entry, the tab it was picked on and its index in that
 * tab's list.
 */
public interface OnItemClickListener {
    void itemClick(TagSelector tagSelector, TagInterface tag, int tabPosition, int selecePos);
}
