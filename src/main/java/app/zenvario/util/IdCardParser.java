/*
 * Checks an 18-character ID number and reads an age from its birth date, which is characters 7 to
 * 14 in yyyyMMdd form. parse returns an empty string for a valid number, and otherwise a message
 * for the first failed check, tested in the order length, digits, birth date, check character.
 * getAge expects a number that parse accepted.
 */
package app.zenvario.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 18 位身份证号校验（GB 11643：出生日期与 MOD 11-2 校验码）和年龄
 */
public final class IdCardParser {
    private static final int LENGTH = 18;
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARACTERS = "10X98765432";

    private IdCardParser() {
    }

    /**
     * @return "" when the number is valid, else what is wrong with it
     * @throws ParseException when the birth date in it is no date
     */
    public static String parse(String idNumber) throws ParseException {
        if (idNumber == null || idNumber.length() != LENGTH) {
            return "The ID number must have 18 characters";
        }
        int sum = 0;
        for (int i = 0; i < LENGTH - 1; i++) {
            char character = idNumber.charAt(i);
            if (character < '0' || character > '9') {
                return "The first 17 characters of the ID number must be digits";
            }
            // Builds a weighted sum of the first 17 digits; its remainder mod 11 lies between 0
            // and 10 and indexes the 11 check characters, so the index is always in range.
            sum += (character - '0') * WEIGHTS[i];
        }
        // Because parsing is not lenient, a non-date such as month 13 throws ParseException
        // instead of rolling over.
        if (parseBirthDate(idNumber).after(new Date())) {
            return "The birth date in the ID number is in the future";
        }
        // Upper-casing lets a lower-case x in the last place match.
        if (Character.toUpperCase(idNumber.charAt(LENGTH - 1)) != CHECK_CHARACTERS.charAt(sum % 11)) {
            return "The check character of the ID number is wrong";
        }
        return "";
    }

    /**
     * Age in whole years today, from the birth date in a number that {@link #parse} accepts.
     */
    public static int getAge(String idNumber) throws ParseException {
        Calendar birth = Calendar.getInstance();
        birth.setTime(parseBirthDate(idNumber));
        Calendar today = Calendar.getInstance();
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Month times 100 plus day orders dates within a year; for example, today at 514 against a
        // birth value of 515 means the birthday has not come yet this year, so one year is taken
        // off.
        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH)
                < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    private static Date parseBirthDate(String idNumber) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        return format.parse(idNumber.substring(6, 14));
    }
}
