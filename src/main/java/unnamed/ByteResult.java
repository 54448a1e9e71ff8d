package unnamed;

final class ByteResult {
    private final byte[] bytes;
    private final boolean success;

    ByteResult(boolean success, byte[] bytes) {
        this.success = success;
        this.bytes = bytes;
    }

    boolean isSuccess() {
        return this.success;
    }

    byte[] getBytes() {
        return this.bytes;
    }
}
