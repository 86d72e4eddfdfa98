// Stand-in for EasyPermissions' AppSettingsDialog: a dialog whose positive button opens the app's
// system settings page.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

public class AppSettingsDialog {
    private final AlertDialog dialog;

    private AppSettingsDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Activity activity;
        private int title;
        private int rationale;
        private int positiveButton;
        private int negativeButton;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder(Fragment fragment) {
            this(fragment.getActivity());
        }

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(int rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(int positiveButton) {
            this.positiveButton = positiveButton;
            return this;
        }

        public Builder setNegativeButton(int negativeButton) {
            this.negativeButton = negativeButton;
            return this;
        }

        public AppSettingsDialog build() {
            // The settings page is opened with startActivity, so no result comes back.
            // EasyPermissions opens it for a result that the caller hears in onActivityResult with
            // AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE.
            return new AppSettingsDialog(new AlertDialog.Builder(activity).setTitle(title).setMessage(rationale)
                    .setPositiveButton(positiveButton, (d, w) -> activity.startActivity(
                            new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null))))
                    .setNegativeButton(negativeButton, null)
                    .create());
        }
    }
}
