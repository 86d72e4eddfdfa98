// Stand-in for EasyPermissions 1.x (pub.devrel:easypermissions is served only for AndroidX):
// checks and requests runtime permissions and hands the answer to PermissionCallbacks.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when the user has already denied one of perms once (the system would show a rationale). */
    public static boolean somePermissionDenied(Activity activity, String... perms) {
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    /** True when one of the denied perms can no longer be asked for ("don't ask again"). */
    public static boolean somePermissionPermanentlyDenied(Fragment fragment, List<String> perms) {
        for (String perm : perms) {
            if (!fragment.shouldShowRequestPermissionRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    public static void requestPermissions(Activity activity, String rationale, int positiveButton,
                                          int negativeButton, int requestCode, String... perms) {
        request(activity, activity, rationale, positiveButton, negativeButton, requestCode, perms);
    }

    public static void requestPermissions(Fragment fragment, String rationale, int positiveButton,
                                          int negativeButton, int requestCode, String... perms) {
        request(fragment.getActivity(), fragment, rationale, positiveButton, negativeButton, requestCode, perms);
    }

    /** Shows the rationale when the system says so, then asks; a refusal of the rationale is a denial. */
    private static void request(Activity activity, Object host, String rationale, int positiveButton,
                                int negativeButton, int requestCode, String[] perms) {
        Runnable ask = () -> {
            if (host instanceof Fragment) {
                ((Fragment) host).requestPermissions(perms, requestCode);
            } else {
                ActivityCompat.requestPermissions(activity, perms, requestCode);
            }
        };
        // This stub asks even when every perm is already granted. EasyPermissions then reports all
        // of them as granted at once, with no system request.
        if (!somePermissionDenied(activity, perms)) {
            ask.run();
            return;
        }
        new AlertDialog.Builder(activity).setMessage(rationale).setCancelable(false)
                .setPositiveButton(positiveButton, (d, w) -> ask.run())
                .setNegativeButton(negativeButton, (d, w) -> {
                    int[] denied = new int[perms.length];
                    Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
                    onRequestPermissionsResult(requestCode, perms, denied, host);
                }).show();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }
}
