/*
 * Shows a rotation screen where the user types a base angle and taps preset and direction
 * controls. The host activity must implement onRotationalFragmentInteractionInterface, or
 * attaching fails. The angle text field holds the only working state. Each text change is parsed
 * into angle_value, a touch strips a trailing degree sign so the number can be edited, and the
 * keyboard's done action appends the sign again.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.settings.onRotationalFragmentInteractionInterface;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link onRotationalFragmentInteractionInterface} interface
 * to handle interaction events.
 * Use the {@link RotationBaseAngleSelectionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RotationBaseAngleSelectionFragment extends BaseFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Last integer parsed from the angle field; it keeps its previous value whenever the current
     * text is not a plain integer, such as while the text ends in a degree sign or is empty.
     */
    private int angle_value;
    /**
     * Host activity, set in onAttach and cleared in onDetach, so it is null outside that window.
     */
    private onRotationalFragmentInteractionInterface mListener;
    private EditText rotational_angle_selection;
    /**
     * Packs the two strings into the arguments bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static RotationBaseAngleSelectionFragment newInstance(String param1, String param2) {
        RotationBaseAngleSelectionFragment fragment = new RotationBaseAngleSelectionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    public RotationBaseAngleSelectionFragment() {
        // Required empty public constructor
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_rotation_base_angle_selection, container, false);
        ((ImageView)view.findViewById(R.id.anticlockwise_rotation)).setOnClickListener(this);
        ((ImageView)view.findViewById(R.id.clockwise_rotation)).setOnClickListener(this);
        ((LinearLayout)view.findViewById(R.id.left45_layout)).setOnClickListener(this);
        ((LinearLayout)view.findViewById(R.id.left90_layout)).setOnClickListener(this);
        ((LinearLayout)view.findViewById(R.id.left180_layout)).setOnClickListener(this);
        ((LinearLayout)view.findViewById(R.id.right45_layout)).setOnClickListener(this);
        ((LinearLayout)view.findViewById(R.id.right90_layout)).setOnClickListener(this);
        ((LinearLayout)view.findViewById(R.id.right180_layout)).setOnClickListener(this);
        rotational_angle_selection = (EditText)view.findViewById(R.id.rotational_angle_text);
        rotational_angle_selection.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                rotational_angle_selection.setCursorVisible(true);

                return false;
            }
        });
        rotational_angle_selection.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    // Example: typing "4" then "5" stores 4, then 45. Text such as "45°" or ""
                    // throws NumberFormatException, which is caught below and leaves angle_value
                    // at its last parsed number.
                    angle_value = Integer.parseInt(s.toString());
                    // Values outside 0 to 360, such as 400, are still stored in angle_value; the
                    // only reaction here is to move the cursor to the end of the text.
                    if(angle_value>360||angle_value<0) {
                        rotational_angle_selection.setSelection(rotational_angle_selection.getText().length());
                    }
                }
                catch(NumberFormatException e){
                    Log.e("NumberFormatException",e.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rotational_angle_selection.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    String text =rotational_angle_selection.getText().toString();
                    // Whenever the text contains a degree sign, the last character is dropped,
                    // which matches what the done action produces: "45°" becomes "45", and that
                    // setText fires the TextWatcher, which parses 45.
                    if (text.contains("°"))
                        rotational_angle_selection.setText(text.substring(0,text.length() - 1));
                    Log.e("the angle value is",text+"");
                }catch(Exception e) {
                    Log.e("Exception",e.toString());
                }
                // Returning false leaves the touch unconsumed, so the EditText's own touch
                // handling still runs.
                return false;
            }
        });
        rotational_angle_selection.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId==EditorInfo.IME_ACTION_DONE) {
                    String text = rotational_angle_selection.getText().toString();
                    // Example: "45" becomes "45°"; setText then fires onTextChanged, whose parse
                    // fails and is logged, so angle_value stays 45.
                    text=text+"°";
                    rotational_angle_selection.setText(text);
                }
                // Returning false lets the framework carry on with its default handling of the
                // editor action.
                return false;
            }

        });
        return view;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface fails here at attach time with a RuntimeException rather
        // than later when mListener is first used.
        if (context instanceof onRotationalFragmentInteractionInterface) {
            mListener = (onRotationalFragmentInteractionInterface) context;
        }
        else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment no longer holds the activity.
        mListener = null;
    }

}
