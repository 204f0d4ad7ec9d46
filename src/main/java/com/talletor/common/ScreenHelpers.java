/*
 * Static helpers that screens call to start an activity from a context, read an EditText's trimmed
 * text, and join strings or seed a StringBuilder; the private constructor keeps the class from
 * being instantiated.
 */
package com.talletor.common;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

// Small helpers shared by the screens: opening an activity, reading a field, building strings
public final class ScreenHelpers {

    private ScreenHelpers() {
    }

    /**
     * Starts the given activity with no extras.
     */
    public static void startActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    // The field's text without leading and trailing blanks
    public static String trimmedText(EditText editText) {
        // trim strips leading and trailing characters up to the space character, so a field
        // holding only blanks gives an empty string.
        return editText.getText().toString().trim();
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    // A builder holding s, for callers that append more
    public static StringBuilder builder(String s) {
        return new StringBuilder(s);
    }

    // A builder holding the five strings in order, for callers that append more
    public static StringBuilder builder(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
