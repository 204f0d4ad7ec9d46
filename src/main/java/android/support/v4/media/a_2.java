package android.support.v4.media;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

// Small helpers shared by the screens: opening an activity, reading a field, building strings
public final class a_2 {

    private a_2() {
    }

    /**
     * Starts the given activity with no extras.
     */
    public static void x(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    // The field's text without leading and trailing blanks
    public static String h(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static String m(String a, String b) {
        return a + b;
    }

    public static String n(String a, String b, String c) {
        return a + b + c;
    }

    // A builder holding s, for callers that append more
    public static StringBuilder q(String s) {
        return new StringBuilder(s);
    }

    // A builder holding the five strings in order, for callers that append more
    public static StringBuilder u(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
