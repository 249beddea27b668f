package com.lorritor.util;

/** Checks of what a user may confirm: a person's name and a mainland ID number. */
public class Validator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /** 2 to 30 Chinese characters or letters, with "·" or spaces between parts. */
    public static boolean isValidName(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5A-Za-z][\\u4e00-\\u9fa5A-Za-z·• ]{0,28}[\\u4e00-\\u9fa5A-Za-z]");
    }

    /** 18 characters whose last one is the GB 11643 check code of the first 17 digits. */
    public static boolean isValidIdNumber(String number) {
        if (number == null || !number.matches("\\d{17}[0-9Xx]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(number.charAt(17));
    }
}
