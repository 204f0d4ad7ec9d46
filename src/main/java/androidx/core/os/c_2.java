package androidx.core.os;

import android.text.Html;
import android.text.Spanned;

// Html parsing for API 24 and later
public final class c_2 {

    private c_2() {
    }

    /**
     * Parses html the legacy way (block elements separated by blank lines).
     */
    public static Spanned f(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
