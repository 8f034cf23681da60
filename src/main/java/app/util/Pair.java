/*
 * Immutable two-value holder with null-tolerant equals, hashCode and toString.
 */
package app.util;

import androidx.activity.f_2;

public final class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public final boolean equals(Object o) {
        // Type arguments are erased, so any two Pairs with equal members compare equal.
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) o;
        return java.util.Objects.equals(pair.first, this.first) && java.util.Objects.equals(pair.second, this.second);
    }

    @Override
    public final int hashCode() {
        F f = this.first;
        int i = 0;
        int hashCode = f == null ? 0 : f.hashCode();
        S s = this.second;
        if (s != null) {
            i = s.hashCode();
        }
        // XOR of the member hashes, with null counting as 0: Pair(x, x) hashes to 0, and Pair(a,
        // b) hashes the same as Pair(b, a).
        return hashCode ^ i;
    }

    @Override
    public final String toString() {
        StringBuilder builder = f_2.newBuilderFrom("Pair{");
        // Members go through StringBuilder.append, so a null member prints as "null".
        builder.append(this.first);
        builder.append(" ");
        builder.append(this.second);
        builder.append("}");
        return builder.toString();
    }
}
