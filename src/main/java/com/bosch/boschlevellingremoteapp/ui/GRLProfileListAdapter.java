/*
 * Shows saved device-settings profiles as rows with a name, a delete icon and an edit icon.
 * getView binds each row and stores its position in both icons' tags; onClick reads that tag and
 * opens the profile-name dialog through DialogUtils, passing this adapter as the callback together
 * with the position. When the dialog is accepted the profile file is deleted and the delete
 * listener is told; when a new name is chosen the item is renamed, its file overwritten, the list
 * redrawn and the edit listener told.
 */
package com.bosch.boschlevellingremoteapp.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.enums.DialogType;
import com.bosch.boschlevellingremoteapp.enums.SlopeType;
import com.bosch.boschlevellingremoteapp.listeners.DialogCallbackListener;
import com.bosch.boschlevellingremoteapp.listeners.OnProfileDeleteListener;
import com.bosch.boschlevellingremoteapp.listeners.OnProfileEditListener;
import com.bosch.boschlevellingremoteapp.model.device.GRLDeviceSettings;
import com.bosch.boschlevellingremoteapp.utils.DialogUtils;
import com.bosch.boschlevellingremoteapp.utils.FileUtils;

import java.util.ArrayList;

public class GRLProfileListAdapter extends ArrayAdapter<GRLDeviceSettings> implements
        View.OnClickListener, DialogCallbackListener {

    /**
     * The same list that is handed to the ArrayAdapter superclass; onDialogOptionsSelected renames
     * items through it by position.
     */
    private ArrayList<GRLDeviceSettings> grlDeviceSettings;
    private OnProfileDeleteListener onProfileDeleteListener;
    private OnProfileEditListener onProfileEditListener;
    private Context mContext;

    public GRLProfileListAdapter(ArrayList<GRLDeviceSettings> users, Context context, OnProfileDeleteListener onProfileDeleteListener, OnProfileEditListener onProfileEditListener) {
        // profile_row is given as the row layout, and getView inflates that same layout itself.
        super(context, R.layout.profile_row, users);
        this.grlDeviceSettings = users;
        this.onProfileDeleteListener = onProfileDeleteListener;
        this.onProfileEditListener = onProfileEditListener;
        this.mContext = context;
    }

    // View lookup cache
    private static class ViewHolder {
        /**
         * Holds the three row views found once on inflation, so rebinding a recycled row skips
         * findViewById.
         */
        TextView txtName;
        ImageView info;
        ImageView editProfileName;
    }

    @Override
    public void onClick(View v) {
        // Reads the row position that getView stored in the clicked icon's tag; the item is looked
        // up again so the dialog shows the current profile name.
        int position = (Integer) v.getTag();
        GRLDeviceSettings grlDeviceSetting = getItem(position);

        // Both icons open the same name dialog, with PROFILEDELETE for the delete icon and
        // PROFILECREATE for the edit icon; clicks from any other view id do nothing.
        switch (v.getId()) {
            case R.id.delete_profile:
                DialogUtils.showProfileNameDialog(mContext, this, DialogType.PROFILEDELETE, position, grlDeviceSetting.getProfileName());
                break;
            case R.id.edit_profile_name:
                DialogUtils.showProfileNameDialog(mContext, this, DialogType.PROFILECREATE, position, grlDeviceSetting.getProfileName());
                break;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        GRLDeviceSettings user = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // A row is inflated only when no recycled view is offered; the holder is stored as the
        // row's tag so the else branch can reuse it.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.profile_row, parent, false);
            viewHolder.txtName = (TextView) convertView.findViewById(R.id.name);
            viewHolder.info = (ImageView) convertView.findViewById(R.id.delete_profile);
            viewHolder.editProfileName = (ImageView) convertView.findViewById(R.id.edit_profile_name);

            result = convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }

        viewHolder.txtName.setText(user.getProfileName());
        // The adapter itself handles both icons and tells them apart by view id in onClick.
        viewHolder.info.setOnClickListener(this);
        //Add OnClickListener for editProfile name
        viewHolder.editProfileName.setOnClickListener(this);
        // Tags are reset on every bind because a recycled row still carries the position of the
        // row it showed before.
        viewHolder.info.setTag(position);
        viewHolder.editProfileName.setTag(position);
        // Return the completed view to render on screen
        return result;
    }

    @Override
    public void onDialogAccepted(Context context, DialogType dialogType, int position) {

            // Removes the stored profile file by its identifier first, then gives the position to
            // the delete listener; the list itself is not changed here.
            GRLDeviceSettings grlDeviceSetting = getItem(position);
            FileUtils.deleteProfile(grlDeviceSetting.getIdentifier());
            onProfileDeleteListener.onProfileDeleted(position);
    }

    @Override
    public void onDialogOptionsSelected(String profileNewName, int position) {
        //Update the profile name in object
        grlDeviceSettings.get(position).setProfileName(profileNewName);

        // The renamed object is written back over its own file, then the list is redrawn and the
        // edit listener gets the new name and position.
        FileUtils.overwriteFileContents(grlDeviceSettings.get(position).getIdentifier(), grlDeviceSettings.get(position));

        notifyDataSetChanged();
        onProfileEditListener.onProfileEdited(profileNewName, position);
    }

    @Override
    public void onManualModeSelected(SlopeType slopeType, int position) {

    }
}
