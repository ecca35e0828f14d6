/*
 * Shows device-specific FAQ pages, bundled as HTML assets, in a WebView. The asset path is built
 * from the device type and from the language of the default locale. The device type comes from the
 * arguments or from setCurrentDeviceType. If the WebView reports an error, the English page is
 * loaded instead. On each resume setAppLocale picks the app language from the session store or the
 * system configuration. When a language is already stored, it also changes the default locale and
 * the resources configuration before the title is set.
 */
package com.bosch.boschlevellingremoteapp.ui.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioGroup;

import com.bosch.boschlevellingremoteapp.R;
import com.bosch.boschlevellingremoteapp.Session;
import com.bosch.boschlevellingremoteapp.ui.activity.SegmentedRadioGroup;
import com.bosch.boschlevellingremoteapp.utils.ConstantsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class HelpFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    private static final String ARG_HELP_PARAM1 = "param1";
    private static final String ARG_HELP_PARAM2 = "param2";
    /**
     * Format for the default FAQ page, where %s is the language folder; used for unlisted and null
     * device types.
     */
    private static final String FAQ_GCL = "%s/FAQ_Levelling_Remote_GCL.html";
    /**
     * Read from the arguments in onCreateView and replaceable through setCurrentDeviceType;
     * decides which page getFilename picks.
     */
    private String levellingDeviceType;
    private WebView webView;
    private onHelpFragmentInteractionListener mListener;
    SegmentedRadioGroup segmentText;
    /**
     * Locale chosen by the most recent setAppLocale call; null before the first resume.
     */
    private Locale locale;

    public HelpFragment() {
        // Required empty public constructor
    }

    public static HelpFragment newInstance(String param1, String param2) {
        HelpFragment fragment = new HelpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_HELP_PARAM1, param1);
        args.putString(ARG_HELP_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the type under the key that onCreateView reads back.
     */
    public static HelpFragment newInstance(String levellingDeviceType) {

        HelpFragment helpFragment = new HelpFragment();
        Bundle bundle = new Bundle();
        bundle.putString("LEVELLING_DEVICE_TYPE", levellingDeviceType);
        helpFragment.setArguments(bundle);
        return helpFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        // When arguments exist, this overwrites any type given through setCurrentDeviceType before
        // the view was built, and a missing key yields null.
        if (getArguments() != null) {
            levellingDeviceType = getArguments().getString("LEVELLING_DEVICE_TYPE", null);
        }

        webView = (WebView) view.findViewById(R.id.help_webview);
        // JavaScript is enabled for the asset pages, text zoom comes from a shared constant, and
        // pinch zoom works without the on-screen zoom buttons.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setTextZoom(ConstantsUtils.WEBVIEW_ZOOM_LEVEL);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        loadWebPage();
        return view;

    }


    /**
     * Does nothing until onCreateView has created the WebView. It uses Locale.getDefault(), so it
     * reflects a default set by setAppLocale only if that ran before this call.
     */
    private void loadWebPage() {
        if (webView != null) {
            String fileToLoad = getFilename(Locale.getDefault());
            if (null != fileToLoad)
                webView.loadUrl("file:///android_asset/faq/" + fileToLoad);
            // On a load error the fallback calls getFilename with null, which picks the "en"
            // folder for the same device type.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                    // Fall back to the English page
                    webView.loadUrl("file:///android_asset/faq/" + getFilename(null));
                }
            });
        }
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /**
     * With no stored language, the configuration language is kept if it appears in R.array.locale,
     * otherwise the lang_en resource is used, and either way the choice is stored in the session.
     * A stored language is turned into a Locale and applied to both the default locale and the
     * resources.
     */
    private void setAppLocale() {
        Locale locale = null;

        String result = Session.getSession().getLanguage(getContext());
        if (result == null) {
            String lang = getResources().getConfiguration().locale.getLanguage();
            String[] spinnerItemLocales = getResources().getStringArray(R.array.locale);
            List<String> spinnerLocalesList = new ArrayList<String>(Arrays.asList(spinnerItemLocales));
            if (spinnerLocalesList.contains(lang)) {
                locale = getResources().getConfiguration().locale;
                setLocale(locale);
                Session.getSession().setLanguage(getContext(), getLocale().getLanguage());
            } else {
                locale = new Locale(getResources().getString(R.string.lang_en));
                setLocale(locale);
                Session.getSession().setLanguage(getContext(), getLocale().getLanguage());
            }
        }
        else {
            // The stored codes "zh-rCN" and "zh-rTW" map to the two Chinese Locale constants,
            // matched case-insensitively.
            if(result.equalsIgnoreCase("zh-rCN")){
                locale=Locale.SIMPLIFIED_CHINESE;
            } else if(result.equalsIgnoreCase("zh-rTW")){
                locale=Locale.TRADITIONAL_CHINESE;
            }
            else
                locale = new Locale(result, Resources.getSystem().getConfiguration().locale.getCountry());

            setLocale(locale);
            Locale.setDefault(getLocale());
            Resources resources = getContext().getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = getLocale();
            // updateConfiguration makes later getString calls on these resources resolve in the
            // chosen language.
            resources.updateConfiguration(configuration, metrics);
        }
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onHelpFragmentInteraction(uri);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * setAppLocale runs before the title lookup, so when a language is stored the title comes from
     * the updated configuration.
     */
    @Override
    public void onResume() {
        setAppLocale();
        getActivity().setTitle(getResources().getString(R.string.help_text));
        super.onResume();
    }

    /**
     * Throws a RuntimeException if the host does not implement onHelpFragmentInteractionListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof onHelpFragmentInteractionListener) {
            mListener = (onHelpFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Released here so onButtonPressed does nothing after detaching.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    public interface onHelpFragmentInteractionListener {
        void onHelpFragmentInteraction(Uri uri);
    }


    /**
     * Builds "<language>/<page>.html" relative to the faq asset folder. A null locale gives "en";
     * otherwise the locale's language is lower-cased with Locale.US so the case mapping does not
     * depend on the device locale. Example: a French locale and a null type give
     * "fr/FAQ_Levelling_Remote_GCL.html". Device types are matched exactly and case-sensitively.
     */
    private String getFilename(Locale locale) {

        String language = "en";
        if (locale != null) {
            language = locale.getLanguage().toLowerCase(Locale.US);
        }

        if (levellingDeviceType != null) {

            switch (levellingDeviceType) {
                case "GCL 2-50 C":
                case "GCL 2-50 CG":
                    return String.format(FAQ_GCL, language);

                case "GLL 3-80 C AP":
                case "GLL 3-80 CG AP":
                    return String.format("%s/FAQ_Levelling_Remote_GLL_AP.html", language);


                case "GCL100-80C":
                case "GCL100-80CG":
                    return String.format("%s/FAQ_Levelling_Remote_GCL_NA.html", language);

                case "GLL3-330C":
                case "GLL3-330CG":
                    return String.format("%s/FAQ_Levelling_Remote_GLL_NA.html", language);

                case "GRL4000-90CHVG SAMPLE":
                case "GRL 600 CHV AP":
                case "GRL4000-80CHV":
                case "GRL 600 CHV":
                case "GRL 4000 C":
                case "GRL 650 CHVG":
                case "GRL4000-80CH":
                case "GRL4000-90CHVG":
                    return String.format("%s/FAQ_Levelling_Remote_GRL.html", language);

                case "GLL 3-80 C":
                case "GLL 3-80 CG":
                    return String.format("%s/FAQ_Levelling_Remote_GLL.html", language);

                // Any type string not listed here falls back to the default page.
                default:
                    return String.format(FAQ_GCL, language);


            }
        } else {
            return String.format(FAQ_GCL, language);
        }
    }

    /**
     * Reloads at once if the WebView already exists; before that, only the field changes.
     */
    public void setCurrentDeviceType(String deviceType) {
        this.levellingDeviceType = deviceType;
        loadWebPage();

    }

}
