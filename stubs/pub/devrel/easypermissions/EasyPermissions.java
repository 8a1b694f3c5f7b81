// Stand-in for easypermissions (pub.devrel.easypermissions.EasyPermissions); the served versions need androidx.
// hasPermissions(context, perms) checks that every permission is granted; requestPermissions(activity,
// rationale, requestCode, perms) asks for them through the framework, first explaining why in a dialog when
// the system says so; onRequestPermissionsResult(requestCode, permissions, grantResults, receivers) hands the
// answer to each receiver's onPermissionsGranted / onPermissionsDenied(requestCode, perms).
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks, requests and dispatches runtime permissions; the answer is split into granted and denied
 * lists and passed, by public method name through reflection, to any receiver, whereas the library
 * calls only receivers implementing its PermissionCallbacks and also runs AfterPermissionGranted
 * methods, which this stub never does.
 */
public class EasyPermissions {

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(final Activity host, String rationale, final int requestCode, final String... perms) {
        boolean explain = false;
        for (String perm : perms) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
        }
        if (!explain) {
            ActivityCompat.requestPermissions(host, perms, requestCode);
            return;
        }
        new AlertDialog.Builder(host)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(host, perms, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (!granted.isEmpty()) {
                call(receiver, "onPermissionsGranted", requestCode, granted);
            }
            if (!denied.isEmpty()) {
                call(receiver, "onPermissionsDenied", requestCode, denied);
            }
        }
    }

    private static void call(Object receiver, String name, int requestCode, List<String> perms) {
        try {
            Method method = receiver.getClass().getMethod(name, int.class, List.class);
            method.invoke(receiver, requestCode, perms);
        } catch (NoSuchMethodException e) {
            // This receiver does not take that answer.
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}
