/*
 * Runs the opening screen of an accuracy check with Next and Cancel buttons. Next calls a
 * NextClicked callback, which is copied from CalGuardDetailsFragment's static mCallback each time
 * the view is created. Cancel leaves through the activity's back handling.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.ui.fragment.CalGuardDetailsFragment.NextClicked;

public class AccuracyCheckInitialFragment extends BaseFragment implements View.OnClickListener
{

	/**
	 * Static, so every instance shares it. It is re-read in onCreateView, so a callback set later
	 * takes effect only once the view is rebuilt.
	 */
	private static NextClicked callBackForNext;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_accuracy_check_initial_page, container, false);
		Button nextButton = (Button) view.findViewById(R.id.accuracy_check_initial_screen_next_button);
		nextButton.setOnClickListener(this);
		Button cancelButton = (Button) view.findViewById(R.id.accuracy_check_initial_screen_cancel_button);
		cancelButton.setOnClickListener(this);
		callBackForNext = CalGuardDetailsFragment.mCallback;
		return view;
	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
	}

	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
		case R.id.accuracy_check_initial_screen_next_button:
			// If no callback has been set yet, Next does nothing.
			if(callBackForNext != null)
			{
				callBackForNext.moveToNextFragment();
			}
			break;
		case R.id.accuracy_check_initial_screen_cancel_button:
			getActivity().onBackPressed();
			break;
		default:
		}
	}
}
