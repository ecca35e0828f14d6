/*
 * Binds a list-row layout, expandable_list_group_item, whose only required child is the group-name
 * TextView. inflate loads the layout and passes it to bind, which finds that TextView under the
 * root and throws NullPointerException naming its id when it is absent. With a single lookup there
 * is no labelled block: the check and throw sit inline.
 */
package com.bosch.boschlevellingremoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.boschlevellingremoteapp.R;

@SuppressWarnings("unused")
public final class ExpandableListGroupItemBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView expandableListDeviceGroupName;

    private ExpandableListGroupItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView expandableListDeviceGroupName)
    {
        // Must be the same view searched in bind, which casts it to LinearLayout.
        this.rootView = rootView;

        this.expandableListDeviceGroupName = expandableListDeviceGroupName;
    }

    @Override()
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull()
    public static ExpandableListGroupItemBinding inflate(
            @NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull()
    public static ExpandableListGroupItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // False so the inflated row, not parent, is returned; attaching happens below only when
        // asked, and then parent must not be null.
        final View root = inflater.inflate(R.layout.expandable_list_group_item, parent, false);

        if (attachToParent)
        {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull()
    public static ExpandableListGroupItemBinding bind(
            @NonNull View rootView)
    {
        // With one required child, the id sits in a final local reused for both the lookup and the
        // error message.
        final int expandableListDeviceNameId = R.id.expandable_list_device_group_name;
        final TextView expandableListDeviceGroupName = rootView.findViewById(expandableListDeviceNameId);
        if (expandableListDeviceGroupName == null)
        {
            final String missingId = rootView.getResources().getResourceName(expandableListDeviceNameId);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        return new ExpandableListGroupItemBinding((LinearLayout) rootView, expandableListDeviceGroupName);
    }
}
