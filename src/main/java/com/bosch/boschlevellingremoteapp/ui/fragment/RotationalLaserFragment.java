package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bosch.boschlevellingremoteapp.databinding.FragmentRotationalLaserBinding;
import com.bosch.boschlevellingremoteapp.model.device.GCLDeviceSettings;
import com.bosch.boschlevellingremoteapp.ui.pageviews.PagerAdapter;

import java.util.List;
import java.util.Vector;

/**
 * The rotation base of a line laser: a pager of the speed page (turning while a button is held)
 * and the angle page. The pages report to the host activity themselves; the two pairs of dots show
 * which page is up.
 */
public class RotationalLaserFragment extends BaseFragment {

    /**
     * Key under which newInstance stores the settings; onCreateView reads them back with the same
     * key.
     */
    private static final String GCL_DEVICE_SETTINGS = "LEVELLING_DEVICE_SETTINGS";

    private FragmentRotationalLaserBinding binding;

    public RotationalLaserFragment() {
        // Required empty public constructor
    }

    /**
     * The settings travel in the arguments bundle, which the system keeps when it recreates the
     * fragment, so GCLDeviceSettings must stay Serializable.
     */
    public static RotationalLaserFragment newInstance(GCLDeviceSettings gclDeviceSettings) {
        RotationalLaserFragment fragment = new RotationalLaserFragment();
        Bundle args = new Bundle();
        args.putSerializable(GCL_DEVICE_SETTINGS, gclDeviceSettings);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRotationalLaserBinding.inflate(inflater, container, false);
        List<Fragment> fragments = new Vector<>();
        // Requires creation through newInstance: with only the empty constructor, getArguments()
        // returns null here.
        fragments.add(RotationBaseSpeedSelectionFragment.newInstance((GCLDeviceSettings) getArguments().getSerializable(GCL_DEVICE_SETTINGS)));
        fragments.add(RotationBaseAngleSelectionFragment.newInstance(null, null));
        // The child fragment manager is used because the pages are nested inside this fragment.
        binding.pager.setAdapter(new PagerAdapter(getChildFragmentManager(), fragments));
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageIndicator(position);
            }
        });
        // onPageSelected does not fire for the page shown first, so the dots for page 0 are set
        // here.
        showPageIndicator(0);
        return binding.getRoot();
    }

    /**
     * The first pair of dots marks the first page, the second pair the second page.
     */
    private void showPageIndicator(int position) {
        // Any position other than 0 counts as the second page; with two pages, that can only be 1.
        int first = position == 0 ? View.VISIBLE : View.GONE;
        int second = position == 0 ? View.GONE : View.VISIBLE;
        binding.firstButton1.setVisibility(first);
        binding.firstButton2.setVisibility(first);
        binding.secondButton1.setVisibility(second);
        binding.secondButton2.setVisibility(second);
    }
}
