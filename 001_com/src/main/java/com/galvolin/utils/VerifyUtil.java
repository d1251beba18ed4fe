package com.galvolin.utils;

/**
 * Checks what the user typed: null when it is valid, else the reason.
 */
public class VerifyUtil {

    public static String checkField(String rawString) {
        if (rawString == null || rawString.trim().isEmpty()) {
            return "内容不能为空";
        }
        return null;
    }

    /**
     * A field of exactly 18 characters, such as an ID number.
     */
    public static String checkAltField(String rawString) {
        String reason = checkField(rawString);
        if (reason == null && rawString.length() != 18) {
            reason = "长度须为18位";
        }
        return reason;
    }
}
