/*
 * Checks email format: leading and trailing spaces are trimmed, the whole string must match, and
 * null gives false.
 */
package zzsk.com.basic_module.utils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class RegexUtils {
    /**
     * Requires a local part, an @, domain labels, and a final dot with at least two letters.
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    public static Boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
