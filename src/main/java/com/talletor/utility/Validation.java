/*
 * Stateless static helpers for forms. The text checks treat null and blank as empty first, so
 * isValidEmail and isValidMobile return false rather than throw on null. Card numbers pass through
 * these helpers in turn: getCardDigits strips non-digits, formatCardNumber regroups the digits for
 * display, isCardNumberFormatted tells whether the text already has that shape, and
 * isValidCardNumber runs the Luhn sum on bare digits.
 */
package com.talletor.utility;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Patterns;
import android.widget.EditText;

import com.indbrewardz.R;

import java.util.Arrays;

/**
 * Checks and formats form input: e-mail, mobile, OTP, password policy and card numbers.
 */
public class Validation {

    /**
     * An OTP is six digits; the first match in an SMS is the code.
     */
    public static final String OTP_PATTERN = "\\d{6}";

    /**
     * True for null, empty or blank text.
     */
    public static boolean isEmpty(String text) {
        // trim drops leading and trailing characters up to the space character, so "  " and "\t"
        // count as empty.
        return text == null || text.trim().isEmpty();
    }

    public static boolean isValidEmail(String email) {
        // The isEmpty check comes first, so a null email returns false before the matcher is built
        // on it.
        return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Indian mobile number: ten digits, the first 6 to 9.
     */
    public static boolean isValidMobile(String mobile) {
        // matches needs the whole string to fit, so "9876543210" passes, while "09876543210",
        // "5876543210" or a number with spaces fails.
        return !isEmpty(mobile) && mobile.matches("[6-9]\\d{9}");
    }

    /**
     * Policy 0 takes any characters, 1 needs a letter and a digit, 2 also needs an upper-case
     * letter, a lower-case letter and a special character.
     */
    public static boolean matchesPasswordPolicy(int policy, String password) {
        // Null fails every policy, even policy 0. Length is not checked here;
        // getPasswordPolicyError only states the limits.
        if (password == null) return false;
        boolean hasLetter = password.matches(".*[A-Za-z].*");
        boolean hasDigit = password.matches(".*\\d.*");
        switch (policy) {
            case 0:
                return true;
            case 1:
                return hasLetter && hasDigit;
            // Any policy other than 0 or 1, negative ones included, takes this strict rule. For
            // example, "abc1" passes policy 1 but fails here because it lacks an upper-case letter
            // and a special character, while "Abc1!" passes.
            default:
                return hasDigit && password.matches(".*[A-Z].*") && password.matches(".*[a-z].*")
                        && password.matches(".*[^A-Za-z0-9].*");
        }
    }

    /**
     * The message telling the length limits and what the policy asks for.
     */
    public static String getPasswordPolicyError(Context context, int policy) {
        // Built as the length text, the minimum, " - ", the maximum, then the characters text; for
        // limits of 8 and 16, the middle reads "8 - 16".
        StringBuilder error = new StringBuilder(context.getString(R.string.error_password_length))
                .append(" ").append(context.getResources().getInteger(R.integer.min_password_length))
                .append(" - ").append(context.getResources().getInteger(R.integer.max_password_length))
                .append(" ").append(context.getString(R.string.text_characters));
        // Policy 0 and negative policies get only the length sentence; any policy above 1 gets the
        // special-character wording.
        if (policy == 1) {
            error.append(context.getString(R.string.error_password_policy_letter_digit));
        } else if (policy > 1) {
            error.append(context.getString(R.string.error_password_policy_special));
        }
        return error.toString();
    }

    /**
     * Adds a filter that drops blanks and characters outside printable ASCII (emoji and the like),
     * keeping the filters already set.
     */
    public static void restrictInput(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                // Keeps characters from '!' (33) to '~' (126). Space, control characters, DEL and
                // anything beyond ASCII, such as emoji surrogates, are dropped.
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (c > ' ' && c < 127) kept.append(c);
                }
                // Returning null tells Android to accept the source unchanged; otherwise the kept
                // text replaces it, so typing or pasting "a b" inserts "ab".
                return kept.length() == end - start ? null : kept.toString();
            }
        };
        // Copies the existing filters into an array one slot longer and puts this filter last, so
        // a length limit that was already set still applies. Calling this method twice adds the
        // filter twice.
        InputFilter[] filters = Arrays.copyOf(editText.getFilters(), editText.getFilters().length + 1);
        filters[filters.length - 1] = filter;
        editText.setFilters(filters);
    }

    /**
     * True when the text is digits in groups of four joined by "-", for example "1234-5678-9".
     */
    public static boolean isCardNumberFormatted(Editable text) {
        // The empty check covers a cleared field. "1234-5678" passes, while "12345" and "1234-"
        // fail, since a group of five or a trailing dash cannot match.
        return text.toString().matches("(\\d{4}-)*\\d{1,4}") || text.length() == 0;
    }

    public static String getCardDigits(Editable text) {
        // Removes every non-digit, so "1234-5678-9" becomes "123456789".
        return text.toString().replaceAll("\\D", "");
    }

    /**
     * Groups the digits by four with "-" between groups.
     */
    public static String formatCardNumber(String digits) {
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A dash goes before every index that is a non-zero multiple of four. For example,
            // "12345678" becomes "1234-5678" with no trailing dash, and an empty input gives "".
            if (i > 0 && i % 4 == 0) formatted.append('-');
            formatted.append(digits.charAt(i));
        }
        return formatted.toString();
    }

    /**
     * Luhn check over the digits.
     */
    public static boolean isValidCardNumber(String number) {
        // Rejects null, empty text and anything with a non-digit such as a dash, so callers pass
        // the output of getCardDigits.
        if (number == null || !number.matches("\\d+")) return false;
        int sum = 0;
        boolean doubled = false;
        // Walks from the right, doubling every second digit; a doubled digit over 9 has 9 taken
        // off. For "18", 8 is added as it is and 1 doubles to 2, so the sum is 10 and the number
        // is valid. For "19", 9 + 2 = 11, so it is invalid.
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
