package enums;

public final class EnumOrdinals {
    /**
     * The codes 1 to n, in order.
     */
    public static int[] range(int n) {
        int[] codes = new int[n];
        for (int i = 0; i < n; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
