/*
 * Builds the main menu for one device family as a set of tiles. initGRLDevice looks up the views
 * and wires each tile. The rotary-laser, settings and help tiles replace the content of
 * main_container_grl with their own fragment and push the change on the back stack. The
 * calibration, keypad and product-video tiles only show a short placeholder toast. The host
 * activity must implement OnFragmentInteractionListener, which is checked in onAttach and released
 * in onDetach.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bosch.boschlevellingremoteapp.R;

public class GrlFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Text of the toast shown by the calibration, keypad and product-video tiles.
     */
    private static final String TOAST_TEXT = "Coming soon...";

    private ImageView rotaryLaserImage, image_product, image_settings, image_keypad, image_help, rotationCalImage;
    private TextView text_product, text_settings, text_keypad, text_help, rotaryLaserText, rotationCalText;
    private LinearLayout rotaryLaserLayout, calLayout, productVideoLayout, settingsLayout, keypadLayout, helpLayout;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public GrlFragment() {
    }

    public static GrlFragment newInstance() {
        GrlFragment fragment = new GrlFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_grl_main_screen_layout, container, false);
        // View wiring is delegated to initGRLDevice, which returns the same inflated view.
        return initGRLDevice(view);
    }


    /**
     * Each tile is a LinearLayout; its anonymous listener decides whether a tap navigates or only
     * shows a toast.
     */
    private View initGRLDevice(View view) {
        rotaryLaserImage = (ImageView) view.findViewById(R.id.rotary_laser_image_grl);
        rotaryLaserText = (TextView) view.findViewById(R.id.rotary_laser_text_grl);
        rotationCalImage = (ImageView) view.findViewById(R.id.rotation_cal_grl);
        rotationCalText = (TextView) view.findViewById(R.id.rotation_cal_text_grl);
        rotaryLaserLayout = (LinearLayout) view.findViewById(R.id.layout_rotary_laser_grl);
        rotaryLaserLayout.setOnClickListener(this);
        rotaryLaserLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Replacing the container content and adding the change to the back stack lets the
                // Back key return to this menu; commit schedules the transaction rather than
                // running it at once.
                RotaryLaserRemoteFragment obj = new RotaryLaserRemoteFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_container_grl, obj);
                fragmentTransaction.addToBackStack("fragmentone");
                fragmentTransaction.commit();
            }
        });
        calLayout = (LinearLayout) view.findViewById(R.id.layout_cal_grl);
        calLayout.setOnClickListener(this);
        calLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Short toast; the product-video tile uses the long duration.
                Toast.makeText(GrlFragment.this.getContext(), TOAST_TEXT, Toast.LENGTH_SHORT).show();

            }
        });
        keypadLayout = (LinearLayout) view.findViewById(R.id.layout_keypad_grl);
        keypadLayout.setOnClickListener(this);
        keypadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(GrlFragment.this.getContext(), TOAST_TEXT, Toast.LENGTH_SHORT).show();
            }
        });
        productVideoLayout = (LinearLayout) view.findViewById(R.id.layout_product_video_grl);
        productVideoLayout.setOnClickListener(this);
        productVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(GrlFragment.this.getContext(), TOAST_TEXT, Toast.LENGTH_LONG).show();
            }
        });
        settingsLayout = (LinearLayout) view.findViewById(R.id.layout_settings_grl);
        settingsLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same navigation pattern as the rotary-laser tile, into the app settings screen,
                // under back-stack name "fragmentone".
                AppSettingsFragment obj = new AppSettingsFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_container_grl, obj);
                fragmentTransaction.addToBackStack("fragmentone");
                fragmentTransaction.commit();
                Toast.makeText(GrlFragment.this.getContext(), TOAST_TEXT, Toast.LENGTH_LONG).show();
            }
        });
        helpLayout = (LinearLayout) view.findViewById(R.id.layout_help_grl);
        helpLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back-stack entry named "fragmenttwo"; the other two navigating tiles use
                // "fragmentone".
                HelpFragment obj = new HelpFragment();
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.main_container_grl, obj);
                fragmentTransaction.addToBackStack("fragmenttwo");
                fragmentTransaction.commit();
                Toast.makeText(GrlFragment.this.getContext(), TOAST_TEXT, Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Throws a RuntimeException when the host does not implement the listener, so the fragment
     * cannot attach to an activity that lacks the callback.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Dropping the reference means the detached fragment no longer holds its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback the host activity must implement; onAttach stores it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
