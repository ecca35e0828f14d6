package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.app.AlertDialog;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

/**
 * Base of the app's screens: opens a screen in the activity's main container and shows the
 * CalGuard info dialog.
 */
public class BaseFragment extends Fragment {

    /**
     * Holds only the latest info dialog; onDetach dismisses that one.
     */
    private AlertDialog infoDialog;

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Replaces the screen in R.id.main_container with the fragment, under the tag, on the back
     * stack, so back returns to this screen.
     */
    public void replaceFragment(Fragment fragment, String fragmentName) {
        // Needs an attached fragment, as getActivity() is null otherwise.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_container, fragment, fragmentName);
        // The back stack entry carries the same name as the tag.
        transaction.addToBackStack(fragmentName);
        transaction.commit();
    }

    /**
     * Shows the info dialog with a title, an image and a body; OK closes it.
     */
    public void showCalGuardInfoDialog(String title, int drawable, String body) {
        // Inflated without a parent; the dialog takes the view through setView.
        View rootDialogView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_cal_guard_info_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        // Kept so onDetach can dismiss it if it is still showing.
        infoDialog = dialog;
        ((TextView) rootDialogView.findViewById(R.id.info_dialog_header)).setText(title);
        ((ImageView) rootDialogView.findViewById(R.id.info_dialog_image_view)).setImageResource(drawable);
        ((TextView) rootDialogView.findViewById(R.id.info_dialog_body)).setText(body);
        Button buttonOK = (Button) rootDialogView.findViewById(R.id.info_dialog_ok_button);
        buttonOK.setText(getResources().getText(R.string.ok));
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // setView comes before show so the dialog opens with the custom layout.
        dialog.setView(rootDialogView);
        dialog.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A dialog still showing must not outlive the fragment it was built from.
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
    }
}
