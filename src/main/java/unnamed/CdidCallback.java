package unnamed;

public interface CdidCallback {
    void onResult(boolean success, String cdid);
}
