package unnamed;

/**
 * Receives the answer to a runtime permission request.
 */
public interface PermissionResultCallback {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
