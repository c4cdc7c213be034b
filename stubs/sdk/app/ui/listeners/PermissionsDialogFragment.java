// Stand-in for the sign-in SDK's device-login dialog (plain: it keeps what the listeners hand it).
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Date;

import requests.Request;

public class PermissionsDialogFragment extends DialogFragment {
    public static final int NONE = 0;

    public Request currentRequest;
    public int requestsStarted;
    public String userId, accessToken;
    public Permissions permissions;
    public Date expires, dataAccessExpires;

    public static final class Permissions {
    }

    public void finishAuthorization(String userId, Permissions permissions, String accessToken, Date expires, Date dataAccessExpires) {
        this.userId = userId;
        this.permissions = permissions;
        this.accessToken = accessToken;
        this.expires = expires;
        this.dataAccessExpires = dataAccessExpires;
    }

    public View createContentView(boolean smartLogin) {
        TextView view = new TextView(requireContext());
        view.setText(smartLogin ? "Confirm the login on your other device" : "Enter the code on your other device");
        return view;
    }

    public void startRequest(Request request) {
        currentRequest = request;
        requestsStarted++;
    }

    public void handleButtonClick() {
        dismiss();
    }
}
