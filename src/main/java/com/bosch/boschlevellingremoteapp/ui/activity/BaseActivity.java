/*
 * Settings screen that lets the user switch the app language. onCreate registers the activity with
 * gclApp, rebuilds a static map from each localized language name to a Locale, and notes which
 * entry matches the current locale. Tapping the language row opens a list dialog built from the
 * same names. Choosing a language whose code differs from the one stored in Session saves it and
 * relaunches this activity. attachBaseContext routes the base context through the app's locale
 * manager, and a LANGUAGE preference change reported to this listener recreates the activity
 * without animation.
 */
package com.bosch.boschlevellingremoteapp.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.Session;
import com.bosch.boschlevellingremoteapp.app.gclApp;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BaseActivity extends FragmentActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final static String TAG = BaseActivity.class.getName();
    /**
     * Static, so every instance shares it. Its keys are language names in the current UI language,
     * which is why onCreate clears it before rebuilding.
     */
    private static final Map<String, Locale> languages = new HashMap<>();
    /**
     * Display names from the languages array. Both the dialog rows and the map keys come from this
     * array, so a tapped row's text is a key in the map.
     */
    private String[] langs;

    /**
     * Index in langs of the entry whose language matches the current locale, or -1 when none
     * matches.
     */
    private int selectedPos = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_app_settings);
        RelativeLayout languageContainer = (RelativeLayout) findViewById(R.id.language_layout);
        gclApp.setActivity(BaseActivity.this);
        selectedPos = -1;
        // Clearing before updateAppLangLocale keeps names from a previously shown UI language out
        // of the map.
        languages.clear();
        updateAppLangLocale();

        languageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createLangAlert();
            }
        });
    }

    private void createLangAlert() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.choose_language);

        final ListView modelList = new ListView(this);
        modelList.setAdapter(new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, langs));


        builder.setView(modelList);
        // Created before the item listener is attached, so that the listener can dismiss this
        // exact dialog.
        final AlertDialog languageAlertDialog = builder.create();

        modelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Animation

                Animation animation = AnimationUtils.loadAnimation(v.getContext(), android.R.anim.fade_in);
                // Starts a 15 ms fade-in on the tapped row just before the dialog is dismissed.
                animation.setDuration(15);
                v.startAnimation(animation);
                languageAlertDialog.dismiss();
                String lang = ((TextView) v).getText().toString();
                if (!lang.equals("") || lang == null || languages != null) {
                    // The map value supplies the chosen language code, which is compared with the
                    // code Session has stored.
                    String langSelected = languages.get(lang).getLanguage();
                    String currentLang = Session.getSession().getLanguage(BaseActivity.this);
                    // Picking the language already in use, or having no stored language, leaves
                    // everything as it is.
                    if (langSelected != null && currentLang != null && !langSelected.equals(currentLang)) {
                        Session.getSession().setLanguage(BaseActivity.this, langSelected);
                        restartApplication();
                    } else {
                        Log.d(TAG, "Empty Block");
                    }
                }
            }
        });

        languageAlertDialog.show();
    }

    private void restartApplication() {
        // Relaunches this screen with CLEAR_TOP and NEW_TASK. The new instance passes its base
        // context through the locale manager again in attachBaseContext.
        Intent mStartActivity = new Intent(this, BaseActivity.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mStartActivity);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void blinkAnimation(TextView txt){
        // Fades the text from transparent to opaque over 50 ms after a 20 ms offset, reversing
        // forever. The text keeps blinking until the animation is cleared or replaced.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(50);
        animation.setStartOffset(20);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        txt.startAnimation(animation);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    private void restartActivity(){
        // Reuses the launching intent. The zero transitions and the NO_ANIMATION flag around
        // finish and startActivity hide the swap, so the screen is simply rebuilt.
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);

        startActivity(intent);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Only the LANGUAGE key triggers a restart. A null key or any other key is ignored.
        if (key != null && key.equals("LANGUAGE")) {
            restartActivity();
        }
    }

    private void updateAppLangLocale() {
        langs = getResources().getStringArray(R.array.languages);
        // The current configuration locale decides which entry becomes selectedPos.
        Locale newLoc = getResources().getConfiguration().locale;

        // Each display name is checked against the localized name resources in turn. A name that
        // matches none of them maps to the lang_en code.
        for (int i = 0; i < langs.length; i++) {
            String lang = langs[i];
            Locale loc;
            if (getResources().getString(R.string.lang_bulgarian).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_bg));
            } else if (getResources().getString(R.string.lang_czech).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_cs));
            } else if (getResources().getString(R.string.lang_danish).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_da));
            } else if (getResources().getString(R.string.lang_german).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_de));
            } else if (getResources().getString(R.string.lang_greek).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_el));
            } else if (getResources().getString(R.string.lang_spanish).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_es));
            } else if (getResources().getString(R.string.lang_estonian).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_et));
            } else if (getResources().getString(R.string.lang_finnish).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_fi));
            } else if (getResources().getString(R.string.lang_french).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_fr));
            } else if (getResources().getString(R.string.lang_croatian).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_hr));
            } else if (getResources().getString(R.string.lang_hungarian).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_hu));
            } else if (getResources().getString(R.string.lang_indonesian).equals(lang)) {
                // Unlike the other branches, this builds the Locale from a literal ISO 639-1 code
                // instead of a language-code resource.
                loc = new Locale("id");
            } else if (getResources().getString(R.string.lang_italian).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_it));
            } else if (getResources().getString(R.string.lang_japanese).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_ja));
            } else if (getResources().getString(R.string.lang_korean).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_ko));
            } else if (getResources().getString(R.string.lang_lithuanian).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_lt));
            } else if (getResources().getString(R.string.lang_latvian).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_lv));
            } else if (getResources().getString(R.string.lang_macedonian).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_mk));
            } else if (getResources().getString(R.string.lang_dutch).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_nl));
            } else if (getResources().getString(R.string.lang_polish).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_pl));
            } else if (getResources().getString(R.string.lang_portuguese).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_pt));
            } else if (getResources().getString(R.string.lang_romanian).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_ro));
            } else if (getResources().getString(R.string.lang_russian).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_ru));
            } else if (getResources().getString(R.string.lang_slovakian).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_sk));
            } else if (getResources().getString(R.string.lang_slovenian).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_sl));
            } else if (getResources().getString(R.string.lang_swedish).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_sv));
            } else if (getResources().getString(R.string.lang_turkish).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_tr));
            } else if (getResources().getString(R.string.lang_serbian).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_sr));
            } else if (getResources().getString(R.string.lang_vietnamese).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_vi));
            } else if (getResources().getString(R.string.lang_traditional_chinese).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_tw));
            } else if (getResources().getString(R.string.lang_simplified_chinese).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_cn));
            } else if (getResources().getString(R.string.lang_norwegian).equals(lang)) {
                loc = new Locale(getResources().getString(R.string.lang_no));
            } else {
                loc = new Locale(getResources().getString(R.string.lang_en));
            }
            languages.put(lang, loc);
            // Compares language codes only, so the region is ignored. If several entries share a
            // code, the last one wins.
            if (newLoc != null && newLoc.getLanguage()
                    .equals(loc.getLanguage())) {
                selectedPos = i;
            }

        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context before the activity uses it, so resources loaded from onCreate
        // onward follow the locale the manager applies.
        super.attachBaseContext(gclApp.localeManager.setLocale(base));
    }
}
