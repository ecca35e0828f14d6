/*
 * Lists language names and shows a check mark beside the selected one. The selected index is first
 * read from the default shared preferences and later changed only through setLanguage, which
 * redraws the list. Tapping a name only forwards its position and text to the listener; moving the
 * check mark is up to whoever then calls setLanguage.
 */
package com.bosch.boschlevellingremoteapp.ui;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;

import java.util.List;

public class LanguageAdapter extends ArrayAdapter<String> {

    private List<String> languagesList;
    private final OnLanguageSelectedListener mOnLanguageSelectedListener;
    /**
     * Index of the row that shows the check mark; a tap does not change it.
     */
    private int mSelectedPosition = 0;


    public interface OnLanguageSelectedListener {
        void onLanguageSelected(int position, String language);
    }

    public LanguageAdapter(Context context, List<String> languagesList, OnLanguageSelectedListener onLanguageSelectedListener) {
        super(context, 0, languagesList);
        this.languagesList = languagesList;
        mOnLanguageSelectedListener = onLanguageSelectedListener;
        // The position is kept as a string in the default shared preferences; a missing value
        // selects the first row, and a non-numeric value would throw NumberFormatException.
        mSelectedPosition = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(getContext()).getString("lang_value_position", "0"));

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // Check if an existing view is being reused, otherwise inflate the view
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_languages_list, parent, false);
        }

        TextView languageName = (TextView) convertView.findViewById(R.id.tv_language);
        ImageView checked = (ImageView) convertView.findViewById(R.id.iv_checked_language);
        languageName.setText(languagesList.get(position));

        // INVISIBLE rather than GONE keeps the check mark's space, so selected and unselected rows
        // share one layout.
        if (mSelectedPosition == position) {
            checked.setVisibility(View.VISIBLE);
        } else {
            checked.setVisibility(View.INVISIBLE);
        }

        // A fresh listener is set on every bind so a recycled view reports its current position;
        // only the name text responds to taps.
        languageName.setOnClickListener(v -> {
            if (mOnLanguageSelectedListener != null) {
                mOnLanguageSelectedListener.onLanguageSelected(position, languagesList.get(position));
            }
        });

        // Return the completed view to render on screen
        return convertView;
    }

    public void setLanguage(int language) {
        this.mSelectedPosition = language;
        notifyDataSetChanged();
    }
}
