/*
 * Offers six hold-to-rotate controls, slow, regular and fast in each direction, and reports each
 * press and release to the host activity. onTouch maps the view id and action to a status,
 * direction and speed triple and passes it through onButtonPressed to the listener set in
 * onAttach. The host must implement the nested OnRotationalFragmentInteractionListener, and codes
 * are dropped while no listener is attached. Device settings given to newInstance travel in the
 * arguments bundle and are only logged in onCreate.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.model.device.GCLDeviceSettings;
import com.bosch.boschlevellingremoteapp.settings.onRotationalFragmentInteractionInterface;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnRotationalFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link RotationBaseSpeedSelectionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RotationBaseSpeedSelectionFragment extends Fragment implements View.OnTouchListener {
    /**
     * Bundle key under which newInstance stores the settings and onCreate reads them back.
     */
    private static final String GCL_DEVICE_SETTINGS = "LEVELLING_DEVICE_SETTINGS";
    /**
     * Host activity, non-null only between onAttach and onDetach.
     */
    private OnRotationalFragmentInteractionListener mListener;

    public RotationBaseSpeedSelectionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment RotationBaseSpeedSelectionFragment.
     */
    public static RotationBaseSpeedSelectionFragment newInstance(GCLDeviceSettings gclDeviceSettings) {
        RotationBaseSpeedSelectionFragment fragment = new RotationBaseSpeedSelectionFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable, so the settings stay in the arguments when the fragment's
        // state is saved and restored.
        args.putSerializable(GCL_DEVICE_SETTINGS, gclDeviceSettings);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getSerializable returns null when nothing was stored under the key, which the check
            // below covers.
            GCLDeviceSettings gclDeviceSettings = (GCLDeviceSettings) getArguments().getSerializable(GCL_DEVICE_SETTINGS);
            if (gclDeviceSettings != null) {
                Log.e("", gclDeviceSettings.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_rotation_base_speed_selection, container, false);
        ((LinearLayout) view.findViewById(R.id.slow_left_layout)).setOnTouchListener(this);
        ((LinearLayout) view.findViewById(R.id.slow_right_layout)).setOnTouchListener(this);
        ((LinearLayout) view.findViewById(R.id.regular_left_layout)).setOnTouchListener(this);
        ((LinearLayout) view.findViewById(R.id.regular_right_layout)).setOnTouchListener(this);
        ((LinearLayout) view.findViewById(R.id.fast_left_layout)).setOnTouchListener(this);
        ((LinearLayout) view.findViewById(R.id.fast_right_layout)).setOnTouchListener(this);
        return view;
    }

    private void onButtonPressed(int status, int dir, int speed) {
        // Guards against touches that arrive before onAttach or after onDetach, when there is no
        // host to notify.
        if (mListener != null) {
            mListener.onRotationFragmentInteraction(status, dir, speed);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the nested OnRotationalFragmentInteractionListener.
        if (context instanceof OnRotationalFragmentInteractionListener) {
            mListener = (OnRotationalFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the activity title is reset to the rotation text whenever this
        // screen returns to the foreground.
        getActivity().setTitle(getResources().getString(R.string.rotation_laser_text));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    // Arguments: status (1 pressed, 0 released), direction (0 left, 1 right),
    // speed (0 regular, 1 fast, 2 slow)
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP produce a call, so moves and any other action, including
        // ACTION_CANCEL, send nothing. Example: pressing and releasing slow right sends (1, 1, 2)
        // and then (0, 1, 2).
        int action = event.getAction();
        switch (v.getId()) {
            case R.id.slow_left_layout:
                if (action == MotionEvent.ACTION_UP ){
                    onButtonPressed(0, 0, 2);
                }
                else if(action == MotionEvent.ACTION_DOWN ){
                    onButtonPressed(1, 0, 2);
                }
                    break;
            case R.id.slow_right_layout:
                if(action==MotionEvent.ACTION_UP ){
                    onButtonPressed(0, 1, 2);
                }
                else if(action==MotionEvent.ACTION_DOWN ){
                    onButtonPressed(1, 1, 2);
                }
                break;
            case R.id.regular_left_layout:
                if(action==MotionEvent.ACTION_UP ){
                    onButtonPressed(0, 0, 0);

                }else if(action==MotionEvent.ACTION_DOWN ){
                    onButtonPressed(1, 0, 0);
                }
                break;
            case R.id.regular_right_layout:
                if(action==MotionEvent.ACTION_UP ){
                    onButtonPressed(0, 1, 0);

                }else if(action==MotionEvent.ACTION_DOWN ){
                    onButtonPressed(1, 1, 0);
                }
                break;
            case R.id.fast_left_layout:
                if(action==MotionEvent.ACTION_UP ){
                    onButtonPressed(0, 0, 1);

                }else if(action==MotionEvent.ACTION_DOWN ){
                    onButtonPressed(1, 0, 1);
                }
                break;
            case R.id.fast_right_layout:
                if(action==MotionEvent.ACTION_UP ){
                    onButtonPressed(0, 1, 1);

                }else if(action==MotionEvent.ACTION_DOWN ){
                    onButtonPressed(1, 1, 1);
                }
                break;
        }

        // Returning true consumes every event, including those from ids not listed. The view
        // therefore keeps receiving the rest of the gesture, and its ACTION_UP arrives here.
        return true;
    }



    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnRotationalFragmentInteractionListener {
        /**
         * status, dir and speed use the codes listed above onTouch.
         */
        void onRotationFragmentInteraction(int status,int dir, int speed);
    }
}
