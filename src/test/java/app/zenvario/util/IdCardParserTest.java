/*
 * Checks the ID number parser: parse returns an empty string for a valid 18-character number and a
 * message otherwise, throws on an impossible date, and getAge counts whole years.
 */
package app.zenvario.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class IdCardParserTest {

    @Test
    public void checksLengthDigitsDateAndCheckCharacter() throws ParseException {
        // The check character X is accepted in either case.
        assertEquals("", IdCardParser.parse("11010119900307109X"));
        assertEquals("", IdCardParser.parse("11010119900307109x"));
        // Too short, a letter among the digits, a wrong check character and a birth year of 2990
        // each yield a message; the February 30 date throws instead.
        assertFalse(IdCardParser.parse("1101011990030710").isEmpty());
        assertFalse(IdCardParser.parse("1101011990030A109X").isEmpty());
        assertFalse(IdCardParser.parse("110101199003071091").isEmpty());
        assertFalse(IdCardParser.parse("110101299003071091").isEmpty());
        assertThrows(ParseException.class, () -> IdCardParser.parse("110101199002301091"));
    }

    @Test
    public void ageTurnsOnTheBirthday() throws ParseException {
        // A birthday exactly 18 years back gives 18 and one day later gives 17, so a year counts
        // only once the birthday is reached; the trailing "0000" pads the number to 18 characters.
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -18);
        String born = new SimpleDateFormat("yyyyMMdd", Locale.US).format(birthday.getTime());
        assertEquals(18, IdCardParser.getAge("110101" + born + "0000"));
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        born = new SimpleDateFormat("yyyyMMdd", Locale.US).format(birthday.getTime());
        assertEquals(17, IdCardParser.getAge("110101" + born + "0000"));
    }
}
