/*
 * Runs the last screen of an accuracy check, where the user answers yes or no. Yes is passed
 * straight to the hosting activity through its OnCalGuardDetailsFragmentInteractionListener. No
 * opens a dialog with the contact-sales text, and the dialog's OK button closes it and then leaves
 * the screen through the activity's back handling. The listener is bound in onAttach and released
 * in onDetach, which also dismisses a dialog that is still showing.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.ui.fragment.CalGuardDetailsFragment.OnCalGuardDetailsFragmentInteractionListener;

public class AccuracyCheckFinalFragment extends BaseFragment implements View.OnClickListener
{

	/**
	 * Built only on a No press, so it stays null until then. It is a field so that both the OK
	 * handler and onDetach can reach the dialog.
	 */
	private AlertDialog dialogContactSalesPerson;
	/**
	 * Valid only between onAttach and onDetach, so onClick assumes the fragment is attached.
	 */
	private OnCalGuardDetailsFragmentInteractionListener mListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_accuracy_check_final_page, container, false);
		Button buttonYes = (Button) view.findViewById(R.id.cal_guard_final_yes);
		buttonYes.setOnClickListener(this);
		Button buttonNo = (Button) view.findViewById(R.id.cal_guard_gll_final_no);
		buttonNo.setOnClickListener(this);
		return view;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// A host that lacks the listener fails here, at attach time, instead of at the first Yes
		// click.
		if(context instanceof OnCalGuardDetailsFragmentInteractionListener)
		{
			mListener = (OnCalGuardDetailsFragmentInteractionListener) context;
		}
		else
		{
			throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		mListener = null;
		// Closes a dialog left open so it does not stay on screen after the fragment leaves its
		// activity.
		if(dialogContactSalesPerson != null && dialogContactSalesPerson.isShowing())
		{
			dialogContactSalesPerson.dismiss();
		}
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.cal_guard_final_yes:
			mListener.OnCalGuardDetailsFragmentInteraction();
			break;
		case R.id.cal_guard_gll_final_no:
			showContactSalesPersonDialog(getResources().getString(R.string.text_contact_sales));
			break;
		}
	}

	private void showContactSalesPersonDialog(String message)
	{
		LayoutInflater inflater = LayoutInflater.from(getContext());
		final View rootDialogView = inflater.inflate(R.layout.fragment_cal_guard_info_dialog, null);
		// Each No press builds a fresh dialog and overwrites the field, so only the newest dialog
		// is dismissed in onDetach.
		dialogContactSalesPerson = new AlertDialog.Builder(getContext()).create();
		Button buttonOK = (Button) rootDialogView.findViewById(R.id.info_dialog_ok_button);
		TextView title = (TextView) rootDialogView.findViewById(R.id.info_dialog_header);
		TextView msg = (TextView) rootDialogView.findViewById(R.id.info_dialog_body);
		ImageView imageView = (ImageView) rootDialogView.findViewById(R.id.info_dialog_image_view);
		imageView.setVisibility(View.GONE);
		title.setText(getResources().getString(R.string.laser_dialog_title_text));
		// A null message leaves the body text from the layout, although onClick always passes a
		// resource string.
		if(message != null)
		{
			msg.setText(message);
			msg.setGravity(Gravity.LEFT);
		}
		buttonOK.setText(getResources().getText(R.string.ok));
		buttonOK.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dialogContactSalesPerson.dismiss();
				// Dismisses first, then pops this screen, so OK both closes the dialog and exits
				// the check.
				getActivity().onBackPressed();
			}
		});
		dialogContactSalesPerson.setView(rootDialogView);
		dialogContactSalesPerson.show();
	}
}
