package com.jalsarix.poongsunga;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose lines may break after any character, not only at spaces. It puts a zero-width
 * space (U+200B) between every two characters of a line, so getText() holds those too.
 */
public class CharacterWrapTextView extends TextView {

    public CharacterWrapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text == null ? null : text.toString().replaceAll("(?<=.)(?=.)", "\u200B"), type);
    }
}
