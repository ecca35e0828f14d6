/*
 * Builds and shows the app's modal AlertDialogs from inflated layouts. Each static method wires
 * its own buttons to a DialogCallbackListener, so the caller learns of an accepted dialog, an
 * entered profile name or a manual slope step. Generic warnings and calibration errors share one
 * layout, and private helpers fill in its text and icons from a DialogType or a
 * CalibrationEventId. A ticked "don't show again" box stores a true flag in the default
 * SharedPreferences. Several paths cast the Context to AbstractBaseActivity to ask whether the
 * last connected device is a green HV device, which picks other images and texts, so they need
 * such an activity as context.
 */
package com.bosch.boschlevellingremoteapp.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import bosch.com.grlprotocol.message.ids.setters.CalibrationEventId;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.Session;
import com.bosch.boschlevellingremoteapp.enums.DialogType;
import com.bosch.boschlevellingremoteapp.enums.SlopeType;
import com.bosch.boschlevellingremoteapp.listeners.DialogCallbackListener;
import com.bosch.boschlevellingremoteapp.ui.activity.AbstractBaseActivity;

import java.util.Objects;

import pl.droidsonroids.gif.GifImageView;

/**
 * All dialog builders are static. The View.OnClickListener contract is met by an onClick that does
 * nothing, because the dialogs wire their buttons with lambdas instead.
 */
public class DialogUtils implements View.OnClickListener {

    /**
     * Method to display the generic information dialog.
     *
     * @param context
     * @param dialogCallbackListener
     * @param type
     */
    public static void showGenericDialog(final Context context, final DialogCallbackListener
            dialogCallbackListener, final DialogType type, boolean isGrlGreen) {
        // The dialog is created with create() rather than shown by the builder, so the inflated
        // view can be configured first and attached with setView just before show().
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_generic_dialog, null);

        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        final Button okButton = (Button) dialogView.findViewById(R.id.warning_dialog_ok_button);
        final TextView warningDescriptionTextView = (TextView) dialogView.findViewById(R.id.warning_description);
        ImageView warningDescriptionHeaderImageView = (ImageView) dialogView.findViewById(R.id.description_header_icon);
        ImageView warningDescriptionImageView = (ImageView) dialogView.findViewById(R.id.warning_description_image);
        final CheckBox checkBoxDontShowAgain = (CheckBox) dialogView.findViewById(R.id.warning_checkbox_dont_show_again);

        // The description image starts hidden. Only the KEYPAD case in
        // updateLayoutBasedOnDialogType makes it visible again, so every other type shows just the
        // text and the header icon.
        warningDescriptionImageView.setVisibility(View.GONE);
        updateLayoutBasedOnDialogType(context, type, warningDescriptionTextView,
                warningDescriptionHeaderImageView, warningDescriptionImageView, isGrlGreen);

        // Order matters here: the dialog closes, the suppression flag is written if the box is
        // ticked, then the listener is told. Because apply() updates the in-memory preferences at
        // once, a listener that reads the flag already sees true.
        okButton.setOnClickListener(view -> {
            alertDialog.dismiss();
            if (checkBoxDontShowAgain.isChecked()) {
                updateSharedpreferenceValues(context, type);
            }
            // -1 is passed as the position because this dialog has no list item. The listener can
            // tell it apart from a real index of zero or more.
            dialogCallbackListener.onDialogAccepted(context, type, -1);
        });

        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Method to update the gui values based on different incoming dialog types
     *
     * @param mContext
     * @param type
     * @param warningDescriptionTextView
     * @param warningDescriptionHeaderImageView
     * @param warningDescriptionImageView
     */
    private static void updateLayoutBasedOnDialogType(final Context mContext, final DialogType type,
                                                      TextView warningDescriptionTextView, ImageView
                                                              warningDescriptionHeaderImageView,
                                                      ImageView warningDescriptionImageView, boolean isGrlGreen) {
        // A type outside these five cases, such as PROFILEDELETE, matches no case and leaves the
        // layout's default text and icon. A null type would throw NullPointerException when the
        // enum switch runs.
        switch (type) {

            case KEYPAD:
                warningDescriptionHeaderImageView.setImageResource(R.drawable.info_big);
                warningDescriptionTextView.setText(mContext.getString(R.string.dialog_keypad_locked));
                // The image hidden by the caller is shown again here. isGrlGreen only chooses
                // between the two keypad drawables and has no effect on any other case.
                warningDescriptionImageView.setVisibility(View.VISIBLE);

                if (isGrlGreen) {
                    warningDescriptionImageView.setBackgroundResource(R.drawable.ic_keypadlock_info);
                } else {
                    warningDescriptionImageView.setBackgroundResource(R.drawable.keypadlockpopup);
                }
                break;

            case SLEEPMODE:
                // SLEEPMODE and the cases below set only the message and the header icon. The
                // description image stays hidden.
                warningDescriptionTextView.setText(R.string.dialog_sleep_mode_activated);
                warningDescriptionHeaderImageView.setImageResource(R.drawable.btn_switch);

                break;

            case CALLIBRATIONERROR:
                warningDescriptionTextView.setText(R.string.dialog_cal_assistant_error);
                warningDescriptionHeaderImageView.setImageResource(R.drawable.warning_line_of_sight);
                break;

            case CALLIBRATIONREALLIGN:
                warningDescriptionTextView.setText(R.string.dialog_cal_assistant_reallign);
                warningDescriptionHeaderImageView.setImageResource(R.drawable.info_big);
                break;

            case PLUMBDOWN:
                warningDescriptionTextView.setText(R.string.dialog_plumb_down);
                warningDescriptionHeaderImageView.setImageResource(R.drawable.info_big);
                break;
        }
    }

    /***
     * Method to store in the shared preferences that the dialog of the given type
     * should not be shown again.
     *
     * @param mContext
     * @param type
     */
    private static void updateSharedpreferenceValues(final Context mContext, final DialogType type) {
        // Each DialogType maps to its own boolean key in the default preferences file. Callers
        // must check these keys to honour the choice, and this method only ever writes true, so
        // unticking the box later never clears a flag.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Types without a case leave the editor empty, so the following apply() writes nothing.
        switch (type) {
            case KEYPAD:
                editor.putBoolean("KeypadLock", true);
                break;
            case SLEEPMODE:
                editor.putBoolean("SleepMode", true);
                break;
            case CALLIBRATIONERROR:
                editor.putBoolean("CALModeError", true);
                break;
            case CALLIBRATIONREALLIGN:
                editor.putBoolean("CALModeReallign", true);
                break;
            case PLUMBDOWN:
                editor.putBoolean("PlumbDown", true);
                break;
        }
        // apply() commits to memory immediately and writes to disk in the background. It returns
        // nothing, so a failed disk write is not reported here.
        editor.apply();
    }

    /**
     * Method to display the profile name dialog, or the profile delete confirmation.
     *
     * @param context
     * @param dialogCallbackListener
     */
    public static void showProfileNameDialog(final Context context, final DialogCallbackListener dialogCallbackListener
            , final DialogType dialogType, final int listposition, final String selectedProfileName) {
        // One layout serves two modes. In name entry the text field is shown; in PROFILEDELETE the
        // field is hidden and the header names the profile to delete. listposition is only passed
        // through to the listener.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_profile_name, null);

        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        final EditText profileNameEditText = (EditText) dialogView.findViewById(R.id.profile_name_text);
        TextView headerText = (TextView) dialogView.findViewById(R.id.dialog_header_text);
        Button saveButton = (Button) dialogView.findViewById(R.id.save_profile);
        Button cancelButton = (Button) dialogView.findViewById(R.id.profile_name_cancel);

        if (dialogType == DialogType.PROFILEDELETE) {
            // profile_delete_header is a format string, and selectedProfileName is substituted as
            // its single argument.
            String headerDeleteText = context.getString(R.string.profile_delete_header, selectedProfileName);
            headerText.setText(headerDeleteText);
            profileNameEditText.setVisibility(View.GONE);
        } else {
            // The field is prefilled with the given name, so a rename starts from the current
            // value.
            profileNameEditText.setText(selectedProfileName);
        }
        // In delete mode Save always closes the dialog and reports PROFILEDELETE with the
        // position. In name mode the trimmed text must have at least one character: "   " trims to
        // length 0, so nothing happens and the dialog stays open, while " Site A " is reported as
        // "Site A".
        saveButton.setOnClickListener(view -> {
            if (dialogType == DialogType.PROFILEDELETE) {
                alertDialog.dismiss();
                dialogCallbackListener.onDialogAccepted(context, DialogType.PROFILEDELETE, listposition);
            } else if (profileNameEditText.getText().toString().trim().length() >= 1) {
                // The keyboard is hidden before dismiss, while the field is still attached and has
                // a window token to pass to the input manager.
                hideKeyboard(alertDialog.getContext(), profileNameEditText);
                // The trimmed name and the untouched list position go to the listener. Deciding
                // whether this is a new or a renamed profile is left to the caller.
                dialogCallbackListener.onDialogOptionsSelected(profileNameEditText.getText().toString().trim(), listposition);
                alertDialog.dismiss();
            }

        });

        // Cancel only closes the dialog. No callback fires, so the caller learns nothing when the
        // user backs out.
        cancelButton.setOnClickListener(view -> alertDialog.dismiss());

        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /***
     * Method to close the on screen keypad.
     *
     * @param context
     * @param view
     */
    private static void hideKeyboard(Context context, View view) {
        // A null view is ignored. requireNonNull throws NullPointerException if the input method
        // service cannot be obtained.
        if (view != null) {
            InputMethodManager imm = ((InputMethodManager) Objects.requireNonNull(context.getSystemService(Context.INPUT_METHOD_SERVICE)));
            // Flags 0 requests a plain hide with no special conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Method to display the save changes dialog.
     *
     * @param context
     * @param dialogCallbackListener
     * @param isApplyChanges
     * @param type
     */
    public static void showSaveChangesDialog(final Context context, boolean isApplyChanges, final DialogCallbackListener
            dialogCallbackListener, final DialogType type) {
        // isApplyChanges only chooses the header text: "apply changes" or "exit calibration". In
        // both cases OK reports the given type with position -1.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_save_changes, null);

        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        final Button okButton = (Button) dialogView.findViewById(R.id.ok_action);
        final Button cancelButton = (Button) dialogView.findViewById(R.id.cancel);
        final TextView apply_changes_content_textView = (TextView) dialogView.findViewById(R.id.dialog_header_text);

        if (isApplyChanges) {
            apply_changes_content_textView.setText(R.string.apply_changes);
        } else {
            apply_changes_content_textView.setText(R.string.exit_callibration);
        }
        // The dialog is dismissed before the listener runs, so a listener that opens another
        // dialog does not stack it on this one.
        okButton.setOnClickListener(view -> {
            alertDialog.dismiss();
            dialogCallbackListener.onDialogAccepted(context, type, -1);
        });

        // As with the other confirmations, Cancel closes the dialog without any callback.
        cancelButton.setOnClickListener(view -> alertDialog.dismiss());
        alertDialog.setView(dialogView);
        alertDialog.show();
    }


    /**
     * Method to display the manual slope mode step dialog.
     *
     * @param context
     * @param dialogCallbackListener
     * @param dialogType
     */
    public static void showManualModeDialog(final Context context, final DialogCallbackListener dialogCallbackListener, int dialogType) {

        // Here dialogType is an int compared with the ConstantsUtils manual slope constants, not a
        // DialogType. It is handed back unchanged with every step so the listener knows which axis
        // to move.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_manual_slope_dialog, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        final ImageButton smallStepUPImageButton = (ImageButton) dialogView.findViewById(R.id.small_step_up);
        final ImageButton smallStepDownImageButton = (ImageButton) dialogView.findViewById(R.id.small_step_down);
        final ImageButton mediumStepUpImageButton = (ImageButton) dialogView.findViewById(R.id.medium_step_up);
        final ImageButton mediumStepDownImageButton = (ImageButton) dialogView.findViewById(R.id.medium_step_down);
        final ImageButton fastStepUpImageButton = (ImageButton) dialogView.findViewById(R.id.fast_step_up);
        final ImageButton fastStepDownImageButton = (ImageButton) dialogView.findViewById(R.id.fast_step_down);
        final TextView smallValueTextView = (TextView) dialogView.findViewById(R.id.small_step_text);
        final TextView mediumValueTextView = (TextView) dialogView.findViewById(R.id.medium_step_text);
        final TextView fastValueTextView = (TextView) dialogView.findViewById(R.id.fast_step_text);
        final TextView manulModeDescTextView = (TextView) dialogView.findViewById(R.id.warning_description);

        // A value that is neither X nor Y keeps the layout's default texts, but the step buttons
        // still report that value.
        if (dialogType == ConstantsUtils.SLOPE_MODE_MANUAL_X) {
            smallValueTextView.setText(R.string.slope_mode_x);
            mediumValueTextView.setText(R.string.slope_mode_x);
            fastValueTextView.setText(R.string.slope_mode_x);
            manulModeDescTextView.setText(R.string.slope_mode_description_x);
        } else if (dialogType == ConstantsUtils.SLOPE_MODE_MANUAL_Y) {
            smallValueTextView.setText(R.string.slope_mode_y);
            mediumValueTextView.setText(R.string.slope_mode_y);
            fastValueTextView.setText(R.string.slope_mode_y);
            manulModeDescTextView.setText(R.string.slope_mode_description_y);
        }
        //Set common ok button for all the manual slope modes.
        Button okButton = (Button) dialogView.findViewById(R.id.warning_dialog_ok_button);
        // Steps are sent on each tap, so OK has nothing left to confirm and only closes the
        // dialog.
        okButton.setOnClickListener(v -> alertDialog.dismiss());

        // One listener serves all six step buttons and dispatches on the clicked view's id. Each
        // tap vibrates for 100 ms and sends one step while the dialog stays open, so three taps on
        // a button produce three separate callbacks.
        View.OnClickListener manualModeListener = view -> {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

            // Vibrating for 100 milliseconds
            vibrator.vibrate(100);

            // An id outside these six cases still vibrates but sends no callback.
            switch (view.getId()) {
                // The "small" buttons map to the SLOW_* slope types; medium and fast map by name.
                case R.id.small_step_up:
                    dialogCallbackListener.onManualModeSelected(SlopeType.SLOW_STEP_UP,
                            dialogType);
                    break;
                case R.id.small_step_down:
                    dialogCallbackListener.onManualModeSelected(SlopeType.SLOW_STEP_DOWN,
                            dialogType);
                    break;
                case R.id.medium_step_up:
                    dialogCallbackListener.onManualModeSelected(SlopeType.MEDIUM_STEP_UP,
                            dialogType);
                    break;
                case R.id.medium_step_down:
                    dialogCallbackListener.onManualModeSelected(SlopeType.MEDIUM_STEP_DOWN,
                            dialogType);
                    break;
                case R.id.fast_step_up:
                    dialogCallbackListener.onManualModeSelected(SlopeType.FAST_STEP_UP,
                            dialogType);
                    break;
                case R.id.fast_step_down:
                    dialogCallbackListener.onManualModeSelected(SlopeType.FAST_STEP_DOWN,
                            dialogType);
                    break;
            }
        };
        // A step button left without this listener would do nothing on tap.
        smallStepUPImageButton.setOnClickListener(manualModeListener);
        smallStepDownImageButton.setOnClickListener(manualModeListener);

        mediumStepUpImageButton.setOnClickListener(manualModeListener);
        mediumStepDownImageButton.setOnClickListener(manualModeListener);

        fastStepUpImageButton.setOnClickListener(manualModeListener);
        fastStepDownImageButton.setOnClickListener(manualModeListener);


        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /***
     * Method to show the calibration error dialog with the description for the error id
     * @param context
     * @param dialogCallbackListener
     * @param eventId
     */
    public static void showCalibrationErrorDialog(final Context context, final DialogCallbackListener
            dialogCallbackListener, final CalibrationEventId eventId) {
        // The generic layout is reused, but the header icon, image and "don't show again" box are
        // hidden below. Calibration errors therefore cannot be suppressed, and only the message
        // text varies.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_generic_dialog, null);

        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        final Button okButton = (Button) dialogView.findViewById(R.id.warning_dialog_ok_button);
        final TextView warningDescriptionTextView = (TextView) dialogView.findViewById(R.id.warning_description);
        ImageView warningDescriptionHeaderImageView = (ImageView) dialogView.findViewById(R.id.description_header_icon);
        ImageView warningDescriptionImageView = (ImageView) dialogView.findViewById(R.id.warning_description_image);
        final CheckBox checkBoxDontShowAgain = (CheckBox) dialogView.findViewById(R.id.warning_checkbox_dont_show_again);

        warningDescriptionImageView.setVisibility(View.GONE);
        warningDescriptionHeaderImageView.setVisibility(View.GONE);
        checkBoxDontShowAgain.setVisibility(View.GONE);
        // The message is chosen from the event id alone. The text view is the only element the
        // helper changes.
        updateDialogLayoutBasedOnCalibrationType(context, eventId, warningDescriptionTextView);

        // The dialog is dismissed before the listener is notified, the same order as the other
        // dialogs.
        okButton.setOnClickListener(view -> {
            alertDialog.dismiss();
            // Both outcomes report CALLIBRATIONERROR. The third argument lets the listener tell
            // them apart: a missing receiver, or any other calibration error.
            if (eventId == CalibrationEventId.ERROR_ID_NO_RECEIVER) {
                dialogCallbackListener.onDialogAccepted(context, DialogType.CALLIBRATIONERROR, ConstantsUtils.CALLIBRATION_NO_RECIEVER_ERROR);
            } else {
                dialogCallbackListener.onDialogAccepted(context, DialogType.CALLIBRATIONERROR, ConstantsUtils.CALLIBRATION_GENERIC_ERROR);
            }
        });

        // A non-cancelable dialog ignores the back key and outside touches, so OK is the only way
        // to close it. The listener is therefore always called once the user leaves it.
        alertDialog.setCancelable(false);
        alertDialog.setView(dialogView);
        alertDialog.show();
    }

    /**
     * Callibration error dialog for no receiver error.
     *
     * @param context
     * @param dialogCallbackListener
     */
    public static void showNoRecieverCallibrationErrorDialog(final Context context, final DialogCallbackListener
            dialogCallbackListener) {
        // This dialog uses its own layout, with an illustration and a text chosen by device type,
        // and always reports the no-receiver code.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.custom_callibration_error_dialog, null);

        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        Button okButton = dialogView.findViewById(R.id.confirm_ok);
        // The OK button is made visible here explicitly, whatever the layout declares.
        okButton.setVisibility(View.VISIBLE);

        okButton.setOnClickListener(v -> {
            alertDialog.dismiss();
            dialogCallbackListener.onDialogAccepted(context, DialogType.CALLIBRATIONERROR, ConstantsUtils.CALLIBRATION_NO_RECIEVER_ERROR);
        });
        // Casting requires the context to be an AbstractBaseActivity; any other context throws
        // ClassCastException. The last connected device name from the session decides whether the
        // green image and text are used.
        boolean isGreenHvDevice = ((AbstractBaseActivity)context).isGrlGreenHvDevice(Session.getSession().getLastConnectedDeviceName(context));

        ImageView imageView = dialogView.findViewById(R.id.green_or_end_error_dialog);
        TextView dialogTextContentTextView = dialogView.findViewById(R.id.dialog_content);
        if(isGreenHvDevice){
            imageView.setBackgroundResource(R.drawable.img_calibration_user_info_green);
            dialogTextContentTextView.setText(R.string.callibration_reciever_possibility_green);
        } else{
            imageView.setBackgroundResource(R.drawable.img_calibration_user_info);
            dialogTextContentTextView.setText(R.string.callibration_reciever_possibility);
        }

        alertDialog.setView(dialogView);
        // Like the generic calibration error, this dialog is closed only through OK, so the
        // callback always runs.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }



    /**
     * Method to update the gui values based on different incoming calibration dialog types.
     *
     * @param mContext
     * @param eventId
     * @param messageTextView
     */
    private static void updateDialogLayoutBasedOnCalibrationType(final Context mContext, final CalibrationEventId eventId,
                                                                 TextView
                                                                         messageTextView) {
        // X and Y variants of an error share one message, and NO_RECEIVER and TWO_RECEIVER show
        // the same receiver hint. The default case catches any other id with the unknown-error
        // text. A null eventId would throw NullPointerException here.
        switch (eventId) {
            case ERROR_ID_UNKNOWN:
                messageTextView.setText(mContext.getString(R.string.calibration_error_unknown));
                break;
            case ERROR_ID_NO_RECEIVER:

                // This path needs the same AbstractBaseActivity context as
                // showNoRecieverCallibrationErrorDialog to pick the green or standard receiver
                // hint.
                if(((AbstractBaseActivity)mContext).isGrlGreenHvDevice(Session.getSession().getLastConnectedDeviceName(mContext))) {
                    messageTextView.setText(mContext.getString(R.string.callibration_reciever_possibility_green));
                } else {
                    messageTextView.setText(mContext.getString(R.string.callibration_reciever_possibility));
                }

                break;
            case ERROR_ID_TWO_RECEIVER:

                if(((AbstractBaseActivity)mContext).isGrlGreenHvDevice(Session.getSession().getLastConnectedDeviceName(mContext))) {
                    messageTextView.setText(mContext.getString(R.string.callibration_reciever_possibility_green));
                } else {
                    messageTextView.setText(mContext.getString(R.string.callibration_reciever_possibility));
                }

                break;
            case ERROR_ID_RECEIVER_LOST_X:
            case ERROR_ID_RECEIVER_LOST_Y:
                messageTextView.setText(mContext.getString(R.string.calibration_error_communication_to_receiver_lost));
                break;
            case ERROR_ID_ABORTED_BY_RECEIVER_X:
            case ERROR_ID_ABORTED_BY_RECEIVER_Y:
                messageTextView.setText(mContext.getString(R.string.calibration_error_calibration_aborted));
                break;
            case ERROR_ID_TIMEOUT_X:
            case ERROR_ID_TIMEOUT_Y:
                messageTextView.setText(mContext.getString(R.string.calibration_error_calibration_time_out));
                break;
            case ERROR_ID_GENERAL_ERR_X:
            case ERROR_ID_GENERAL_ERR_Y:
                messageTextView.setText(mContext.getString(R.string.calibration_error_calibration_general));
                break;
            default:
                messageTextView.setText(mContext.getString(R.string.calibration_error_unknown));
                break;
        }
    }

    /**
     * Method to display the indeterminate progress dialog, unless the given dialog is already showing.
     *
     * @param alertDialog
     * @param context
     * @param dialogType
     * @return AlertDialog
     */
    public static AlertDialog showInDeterminateProgressDialog(AlertDialog alertDialog, final Context context, DialogType dialogType) {
        // Reuse check: a dialog that exists and is showing is returned untouched and nothing new
        // appears, so repeated calls while it is visible do not stack dialogs. Example: a first
        // call with null builds and shows dialog A; a second call passing A while it shows returns
        // A; once A is dismissed, passing A builds a new dialog B.
        if (alertDialog == null || !alertDialog.isShowing()) {
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_rotary_laser_progress_dialog, null);

            // The parameter is reassigned, so the caller only gets the new dialog by keeping the
            // return value.
            alertDialog = new AlertDialog.Builder(context).create();

            TextView tvHeader = (TextView) dialogView.findViewById(R.id.rotary_laser_orientation_changed_header);
            TextView tvSubTitle = (TextView) dialogView.findViewById(R.id.subtitle);
            GifImageView centerLineAnim = (GifImageView) dialogView.findViewById(R.id.gifView);
            Button okButton = (Button) dialogView.findViewById(R.id.ignore_dialog_ok_button);
            ProgressBar progressBar = (ProgressBar) dialogView.findViewById(R.id.progress_circular);
            View dividerView = dialogView.findViewById(R.id.divider_view);

            // Four dialog types are configured. Any other type keeps the layout's default texts
            // and views.
            if (dialogType == DialogType.OUTOFLEVEL) {
                tvHeader.setText(context.getString(R.string.out_of_level));
                tvSubTitle.setVisibility(View.GONE);
            } else if (dialogType == DialogType.CENTERFIND) {
                tvSubTitle.setText(context.getString(R.string.center_line_in_progress));
                tvHeader.setText(context.getString(R.string.centerfind));
                // The same device check chooses the green or standard center-line animation.
                if(((AbstractBaseActivity)context).isGrlGreenHvDevice(Session.getSession().getLastConnectedDeviceName(context))) {
                    centerLineAnim.setBackgroundResource(R.drawable.centerline_lock_green_anim);
                } else {
                    centerLineAnim.setBackgroundResource(R.drawable.centerline);
                }

                // For center finding, the animation replaces the spinner.
                centerLineAnim.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else if (dialogType == DialogType.CENTERFINDCOMPLETED) {
                tvHeader.setText(context.getString(R.string.dialog_info));
                tvSubTitle.setText(context.getString(R.string.center_line_finished));
                progressBar.setVisibility(View.GONE);
                // This is the only branch that makes OK visible. Because the dialog is not
                // cancelable, where OK stays hidden the caller must dismiss it through the
                // returned reference.
                okButton.setVisibility(View.VISIBLE);
            } else if (dialogType == DialogType.CALLIBRATIONDIALOG) {
                tvHeader.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                tvSubTitle.setVisibility(View.GONE);
                tvHeader.setText(context.getString(R.string.callibration_inprogress));
                dividerView.setVisibility(View.GONE);
                // getWindow() is already set after create(), so the background dim can be set to
                // half strength before the dialog is shown.
                alertDialog.getWindow().setDimAmount(0.5f);
            }
            // The lambda needs an effectively final variable, and alertDialog was reassigned
            // above, so the reference is copied first.
            AlertDialog finalAlertDialog = alertDialog;
            okButton.setOnClickListener(view -> finalAlertDialog.dismiss());

            alertDialog.setView(dialogView);
            // Together these settings block the back key and outside touches, leaving OK or the
            // caller's dismiss as the only ways to close the dialog.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
        // Returns either the dialog that was passed in and is still showing, or the newly built
        // one.
        return alertDialog;
    }

    /**
     * No method here creates a DialogUtils instance or registers it as a listener, so this method
     * is not reached from these dialogs.
     */
    @Override
    public void onClick(View v) {

    }
}
