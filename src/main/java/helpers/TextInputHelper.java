/*
 * Gives the trimmed length of an EditText's text and tests that length for zero, treating a
 * missing text as empty.
 */
package helpers;

import android.widget.EditText;

/**
 * Reads text fields the way the forms check them: the text is trimmed first.
 */
public class TextInputHelper {

    /**
     * True when the field holds no text or only blanks.
     */
    public static boolean isEmpty(EditText editText) {
        return getTextLength(editText) == 0;
    }

    /**
     * Length of the trimmed text; 0 when the field has no text.
     */
    public static int getTextLength(EditText editText) {
        if (editText.getText() == null) return 0;
        // Trimming drops leading and trailing blanks, so "  ab " gives 2 and "   " gives 0.
        return editText.getText().toString().trim().length();
    }
}
