/*
 * Builds one spannable text with each tag as a white label on blue at 80% size, a plain space
 * after it, then the content.
 */
package com.student.artwork.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * TextView that shows a question with its tags in front, each as a small blue label
 * (e.g. "[单选] question").
 */
public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentAndTag(String content, List<String> tags) {
        // Null tags give the content alone, null content gives the tags alone, and both null set
        // empty text.
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (tags != null) {
            for (String tag : tags) {
                int start = text.length();
                // The spaces inside the span pad the coloured label; e.g. tag "单选" gives a span
                // from 0 to 4 over " 单选 ", the plain space sits at 4 and the content starts at 5.
                text.append(' ').append(tag).append(' ');
                int end = text.length();
                // A new span object per tag, since one span object marks a single range.
                text.setSpan(new BackgroundColorSpan(Color.parseColor("#5B95F8")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(Color.WHITE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new RelativeSizeSpan(0.8f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append(' ');
            }
        }
        if (content != null) {
            text.append(content);
        }
        setText(text);
    }
}
