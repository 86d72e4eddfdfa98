// Stand-in for XhsEmoticonsKeyboard's EmojiDisplay (not served): the library swaps emoji for its own
// images; here the emoji stay as text and are drawn by the system font at the text's size.
package com.sj.emoji;

import android.content.Context;
import android.text.Spannable;

public class EmojiDisplay {

    public static Spannable spannableFilter(Context context, Spannable spannable, CharSequence text, int fontSize) {
        return spannable;
    }
}
