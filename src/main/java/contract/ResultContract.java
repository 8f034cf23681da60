package contract;

public final class ResultContract {
    /**
     * A result known without launching anything.
     */
    public static final class SynchronousResult {
        public final Object value;

        public SynchronousResult(Object value) {
            this.value = value;
        }
    }
}
