package app.toast;

public class IdMasker {

    /**
     * Replaces count characters from start with '*', e.g. (id, 4, 10) keeps the first and last
     * four of an 18-character ID number.
     */
    public static String mask(String id, int start, int count) {
        StringBuilder text = new StringBuilder(id);
        for (int i = start; i < Math.min(start + count, id.length()); i++)
            text.setCharAt(i, '*');
        return text.toString();
    }
}
