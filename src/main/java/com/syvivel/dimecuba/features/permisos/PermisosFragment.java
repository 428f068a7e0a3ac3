/*
 * Asks for read-contacts access before going on: the continue button goes straight home if access
 * is already granted and otherwise requests it, showing a rationale dialog first when the system
 * asks for one, while the "later" text just finishes the activity. Going home marks the database
 * as not cleaned, queues a background contacts-update job, sets RESULT_OK and finishes. After a
 * denial it either shows the rationale again or, when the system will no longer show the prompt,
 * offers the app's settings screen under a separate request code. On return from settings,
 * onActivityResult checks the permission again.
 */
package com.syvivel.dimecuba.features.permisos;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.syvivel.dimecuba.R;
import com.syvivel.dimecuba.features.DimeCubaApplication;
import com.syvivel.dimecuba.features.jobs.UpdateListContacts;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PermisosFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PermisosFragment extends Fragment implements ActivityCompat.OnRequestPermissionsResultCallback {

    private final String sPermission = Manifest.permission.READ_CONTACTS;
    /**
     * Tags the runtime permission request; both the direct request and the rationale dialog's OK
     * button use it, so the result comes back to the case below.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;
    /**
     * Tags the return from the app settings screen, which onActivityResult handles.
     */
    private final int REQUEST_PERMISSION_SETTING = 125;

    public PermisosFragment() {
        // Required empty public constructor
    }

    public static PermisosFragment newInstance() {
        PermisosFragment fragment = new PermisosFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_permisos, container, false);

        Button btn_continuar = rootView.findViewById(R.id.btn_continuar);
        TextView text_tarde = rootView.findViewById(R.id.text_tarde);

        btn_continuar
                .setOnClickListener(v -> {
                    if (ContextCompat.checkSelfPermission(requireActivity(), sPermission)
                            == PackageManager.PERMISSION_GRANTED) {
                        gotoHome();
                    } else {
                        queryContact();
                    }
                });
        text_tarde.setOnClickListener(v -> {
            // The activity may already be gone if the tap arrives after the fragment has been
            // detached.
            if (getActivity() != null && isAdded()) {
                getActivity().finish();
            }

        });
        return rootView;
    }

    private void queryContact() {
        if (ContextCompat.checkSelfPermission(getActivity(), sPermission)
                != PackageManager.PERMISSION_GRANTED) {
            // True after an earlier denial made without "don't ask again"; the dialog's OK button
            // then requests through this fragment with code 100, so the result still reaches
            // onRequestPermissionsResult here.
            if (shouldShowRequestPermissionRationale(sPermission)) {
                RuntimePermissionUtils.showRationale(getActivity(), this, sPermission,
                        REQUEST_CODE_ASK_PERMISSIONS, getString(R.string.alert_rebtel_text));
            } else {
                requestPermissions(new String[]{sPermission},
                        REQUEST_CODE_ASK_PERMISSIONS);
            }
        }
    }

    private void gotoHome() {
        // Marks the database and queues the contacts job before finishing, so the job is scheduled
        // while the activity still exists.
        DimeCubaApplication.markDBNotCleaned(requireContext().getApplicationContext());
        DimeCubaApplication.getInstance().getJobManager().addJobInBackground(new UpdateListContacts(requireActivity()));
        requireActivity().setResult(Activity.RESULT_OK);
        requireActivity().finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        DimeCubaApplication.getInstance().appWentToBackground = false;
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS: {
                // An empty result array, which happens when the request is interrupted, counts as
                // a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gotoHome();
                } else {
                    // After a denial, a false rationale flag means the system will not show the
                    // prompt again, so the dialog sends the user to app settings under code 125
                    // instead.
                    if (!shouldShowRequestPermissionRationale(sPermission)) {
                        RuntimePermissionUtils.showRationale(getActivity(), this,
                                sPermission, REQUEST_PERMISSION_SETTING,
                                getString(R.string.setting_text), true);
                    } else if (permissions.length > 0
                            && Manifest.permission.READ_CONTACTS.equals(permissions[0])) {
                        RuntimePermissionUtils.showRationale(getActivity(), this,
                                sPermission, REQUEST_CODE_ASK_PERMISSIONS, getString(R.string.alert_rebtel_text));
                    }
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        switch (requestCode) {
            case REQUEST_PERMISSION_SETTING: {
                // The result code is ignored and the permission is checked again; if it is still
                // denied, nothing happens and the screen stays open.
                if (ContextCompat.checkSelfPermission(getActivity(), sPermission)
                        == PackageManager.PERMISSION_GRANTED) {
                    gotoHome();
                }
            }
            break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
