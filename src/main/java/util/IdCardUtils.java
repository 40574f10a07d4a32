package util;

public class IdCardUtils {

    /**
     * An 18-character resident ID number whose last character matches its ISO 7064 check.
     */
    public static boolean isValid(String id) {
        if (!id.matches("\\d{17}[\\dXx]"))
            return false;
        int sum = 0;
        for (int i = 0; i < 17; i++)
            sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
