package app.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import c.w.n;
import c.w.o;
import c.w.q;

import com.bumptech.glide.Glide;

import com.teldanix.ganeshchaturthiphotoframe.Analytics;
import com.teldanix.ganeshchaturthiphotoframe.R;
import com.teldanix.ganeshchaturthiphotoframe.adutils.AdConfig;
import app.video.downloader.core.AdHelper;
import app.video.downloader.core.network.ConnectionUtils;
import app.video.downloader.core.constants.LinkConstants;
import util.prefs.Prefs;

import download.video.downloader.free.DataActivityMain.ActBookMarkAccc;
import download.video.downloader.free.DataActivityMain.SearchActivityDataaa;
import download.video.downloader.free.WAStatus.MainActivityWA;
import download.video.downloader.free.activities.DownloadActivity;
import download.video.downloader.free.activities.HintActivity;
import download.video.downloader.free.activities.SettingActivity;

/**
 * Home screen: a search field that opens typed text either as a web address or as a query, a grid
 * of site tiles that each open SearchActivityDataaa with a start address in the "WebSearchUrl"
 * extra, and an overflow menu shown as a popup.
 */
public class HomeFragment extends Fragment {
    private EditText searchView;
    private ImageView searchButton;
    ConstraintLayout googleLayout, facebookLayout, instagramLayout, dailymotionLayout, vimeoLayout, sharechatLayout, vkLayout, likeeLayout, roposoLayout, vidStatusLayout, chingariLayout, mitronLayout, nineGagLayout, imdbLayout, tedLayout, waStatusLayout, moreLayout;
    ConstraintLayout hintLayout, hintLayout2, parentLayout;
    ImageView moreButton, bookmarkButton, likeeIcon;
    TextView likeeText;
    PopupWindow menuPopup;
    /**
     * Tile index from 0 to 15, following con_1 to con_16 minus one. The Likee tile sets it only on
     * its second tap, when it actually opens the site.
     */
    int selectedSite;
    private String[] underDevelopmentSites;
    String appVersion;
    /**
     * Public static, so the value is shared by every instance of this fragment and outlives a
     * recreated view. It is set just before the bookmarks activity is started.
     */
    public static boolean bookmarkRequested = false;
    private boolean unsupportedSiteFound = false;
    /**
     * One timestamp is shared by all debounced menu items, so a tap on one item also blocks the
     * other debounced items for the next 1000 ms.
     */
    private long lastClickTime = 0;
    /**
     * Instance field, so a newly created fragment always starts with the extra sites row
     * collapsed.
     */
    boolean likeeExpanded = false;

    private void readScreenMetrics() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    }

    /**
     * Flags of 0 rather than HIDE_IMPLICIT_ONLY, so a keyboard the user opened explicitly is
     * hidden too.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Builds the overflow popup and assigns menuPopup only at the end. The item handlers read
     * menuPopup when they are tapped, which is after that assignment.
     */
    private void showMenuPopup() {
        // inflate the popup menu layout
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_menu, null);

        //initializing all views
        ConstraintLayout con_bookmark = popupView.findViewById(R.id.con_bookmark);
        ConstraintLayout con_history = popupView.findViewById(R.id.con_history);
        ConstraintLayout con_my_downloads = popupView.findViewById(R.id.con_my_downloads);
        ConstraintLayout con_settings = popupView.findViewById(R.id.con_settings);
        ConstraintLayout con_share_app = popupView.findViewById(R.id.con_share_app);
        ConstraintLayout con_terms = popupView.findViewById(R.id.con_terms_and_condition);
        ConstraintLayout con_privacy = popupView.findViewById(R.id.con_privacy_policy);
        ConstraintLayout con_info = popupView.findViewById(R.id.con_info);

        con_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated taps within one second
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                // elapsedRealtime is monotonic, so changing the wall clock cannot shorten or
                // stretch the one-second window.
                lastClickTime = SystemClock.elapsedRealtime();
                Intent bookmarkIntent = new Intent(getActivity(), ActBookMarkAccc.class);
                // Both the bookmark and history items open the same activity. Only this extra
                // differs: 0 from the bookmark item, 1 from the history item.
                bookmarkIntent.putExtra("settab", 0);
                // Set before startActivity, so the flag is already true when the new activity
                // starts.
                bookmarkRequested = true;
                startActivity(bookmarkIntent);
                menuPopup.dismiss();
            }
        });

        con_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                Intent historyIntent = new Intent(getActivity(), ActBookMarkAccc.class);
                historyIntent.putExtra("settab", 1);
                bookmarkRequested = true;
                startActivity(historyIntent);
                menuPopup.dismiss();
            }
        });

        con_my_downloads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                Intent myDownloadsIntent = new Intent(getActivity(), DownloadActivity.class);
                startActivity(myDownloadsIntent);
            }
        });

        con_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settingsIntent = new Intent(getActivity(), SettingActivity.class);
                getActivity().startActivity(settingsIntent);
            }
        });

        // Read once, when the popup is built. If the lookup throws, appVersion stays null and the
        // info item shows nothing.
        try {
            appVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        con_share_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the debounce check, so a tap that is ignored within the
                // one-second window still closes the menu.
                menuPopup.dismiss();

                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);

                sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                        getResources().getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        getString(R.string.share_suggetion)
                                + Uri.parse("https://play.google.com/store/apps/details?id="
                                + getActivity().getPackageName()));
                sendIntent.setType("text/plain");

                startActivity(Intent.createChooser(sendIntent,
                        getString(R.string.share_via)));
            }
        });

        con_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPopup.dismiss();
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                try {
                    if (ConnectionUtils.isConnected(getActivity())) {
                        Uri uri = Uri.parse(Prefs.getString(LinkConstants.TERMS_KEY, ""));
                        Analytics.log("gygdyw", "onClick: " + uri);
                        String.valueOf(uri);
                    } else {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        con_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPopup.dismiss();
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                try {
                    if (ConnectionUtils.isConnected(getActivity())) {
                        Uri uri = Uri.parse(Prefs.getString(LinkConstants.PRIVACY_POLICY_KEY, ""));
                        Analytics.log("gygdyw", "onClick: " + uri);
                        String.valueOf(uri);
                    } else {
                        Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        con_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuPopup.dismiss();
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                // Null only when the package lookup above failed.
                if (appVersion != null) {
                    Toast.makeText(getActivity(), appVersion, Toast.LENGTH_SHORT).show();
                }
            }
        });

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The popup takes half the screen width. For example, a 1080 px wide display gives a 540
        // px wide menu.
        int width = displaymetrics.widthPixels / 2;

        //instantiate our popup window object
        menuPopup = new PopupWindow(popupView, width, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        // setElevation is only available from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            menuPopup.setElevation(10);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        new AdHelper(getContext());
        // Loaded before the search listeners are attached, because both of them loop over this
        // array.
        underDevelopmentSites = getResources().getStringArray(R.array.under_development_sites);

        searchView = view.findViewById(R.id.home_screen_searchView);

        searchButton = view.findViewById(R.id.search_url_btn);

        hintLayout = view.findViewById(R.id.con_hint);
        hintLayout2 = view.findViewById(R.id.con_hint_2);
        moreLayout = view.findViewById(R.id.con_more);

        likeeIcon = view.findViewById(R.id.iv_8);
        likeeText = view.findViewById(R.id.tv_8);

        parentLayout = view.findViewById(R.id.con_parent);

        ConstraintLayout homeScreenMainLayout = view.findViewById(R.id.home_screen_main_layout);

        LinearLayout native_container_tools = view.findViewById(R.id.native_container_tools);
        // Ads are requested only when a connection is present. Otherwise the user is shown the
        // no-connection message instead.
        if (ConnectionUtils.isConnected(getActivity())) {
            AdConfig.loadAd(getContext(), false);
        } else {
            ConnectionUtils.showNoConnectionMessage(getContext());
        }

        hintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HintActivity.class);
                intent.putExtra("value", "noSplash");
                startActivity(intent);
            }
        });

        hintLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HintActivity.class);
                intent.putExtra("value", "noSplash");
                startActivity(intent);
            }
        });

        ImageView settings = view.findViewById(R.id.iv_settings);

        // Must run before the more button gets its listener, because that listener shows
        // menuPopup.
        showMenuPopup();

        moreButton = view.findViewById(R.id.iv_more);

        googleLayout = view.findViewById(R.id.con_1);
        facebookLayout = view.findViewById(R.id.con_2);
        instagramLayout = view.findViewById(R.id.con_3);
        dailymotionLayout = view.findViewById(R.id.con_4);
        vimeoLayout = view.findViewById(R.id.con_5);
        sharechatLayout = view.findViewById(R.id.con_6);
        vkLayout = view.findViewById(R.id.con_7);
        likeeLayout = view.findViewById(R.id.con_8);
        roposoLayout = view.findViewById(R.id.con_9);
        vidStatusLayout = view.findViewById(R.id.con_10);
        chingariLayout = view.findViewById(R.id.con_11);
        mitronLayout = view.findViewById(R.id.con_12);
        nineGagLayout = view.findViewById(R.id.con_13);
        imdbLayout = view.findViewById(R.id.con_14);
        tedLayout = view.findViewById(R.id.con_15);

        waStatusLayout = view.findViewById(R.id.con_16);
        // The status tile is hidden from API 30 onward and shown on earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            waStatusLayout.setVisibility(View.GONE);
        } else {
            waStatusLayout.setVisibility(View.VISIBLE);
        }

        bookmarkButton = view.findViewById(R.id.iv_bookmark);

        bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bookmarkIntent = new Intent(getActivity(), ActBookMarkAccc.class);
                bookmarkIntent.putExtra("settab", 0);
                bookmarkRequested = true;
                startActivity(bookmarkIntent);
            }
        });

        googleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tile follows the same pattern: record its index, then open the browser
                // activity at a fixed start address.
                selectedSite = 0;
                Intent i = new Intent(getActivity(), SearchActivityDataaa.class);
                i.putExtra("WebSearchUrl", "https://www.google.co.in/");
                getActivity().startActivity(i);
            }
        });

        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSite = 1;
                Intent i = new Intent(getActivity(), SearchActivityDataaa.class);
                i.putExtra("WebSearchUrl", "https://www.facebook.com/");
                getActivity().startActivity(i);
            }
        });

        instagramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSite = 2;
                Intent i = new Intent(getActivity(), SearchActivityDataaa.class);
                i.putExtra("WebSearchUrl", "https://www.instagram.com/accounts/login/");
                getActivity().startActivity(i);
            }
        });

        dailymotionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSite = 3;
                Intent i = new Intent(getActivity(), SearchActivityDataaa.class);
                i.putExtra("WebSearchUrl", "https://www.dailymotion.com/in");
                getActivity().startActivity(i);
            }
        });

        vimeoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSite = 4;
                Intent i = new Intent(getActivity(), SearchActivityDataaa.class);
                i.putExtra("WebSearchUrl", "https://vimeo.com/watch");
                getActivity().startActivity(i);
            }
        });

        sharechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSite = 5;
                Intent i = new Intent(getActivity(), SearchActivityDataaa.class);
                i.putExtra("WebSearchUrl", "https://sharechat.com/");
                getActivity().startActivity(i);
            }
        });

        vkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSite = 6;
                Intent i = new Intent(getActivity(), SearchActivityDataaa.class);
                i.putExtra("WebSearchUrl", "https://vk.com/just_vid");
                getActivity().startActivity(i);
            }
        });

        likeeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two-step tile. The first tap only expands the extra sites row and swaps this
                // tile's icon and label. Every tap after that opens the site.
                if (likeeExpanded) {
                    selectedSite = 7;
                    Intent i = new Intent(getActivity(), SearchActivityDataaa.class);
                    i.putExtra("WebSearchUrl", "https://likee.video/m_index");
                    getActivity().startActivity(i);
                } else {
                    // first tap reveals the extra sites row with a slide animation
                    hintLayout.setVisibility(View.GONE);
                    o transitionSet = new n(Gravity.TOP);
                    transitionSet.W(600);
                    transitionSet.b(moreLayout);
                    transitionSet.a(new o.f_2() {
                        @Override
                        public void a(o transition) {

                        }

                        @Override
                        public void b(o transition) {

                        }

                        @Override
                        public void c(o transition) {

                        }

                        @Override
                        public void d(o transition) {

                        }

                        @Override
                        public void e(o transition) {

                        }
                    });

                    q.a(parentLayout, transitionSet);
                    moreLayout.setVisibility(View.VISIBLE);
                    Glide.with(getContext())
                            .load(R.drawable.ic_round_likee)
                            .into(likeeIcon);
                    likeeText.setText("Likee");
                    // Set last, so any later tap on this tile goes to the branch above.
                    likeeExpanded = true;
                }
            }
        });

        roposoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSite = 8;
                Intent i = new Intent(getActivity(), SearchActivityDataaa.class);
                i.putExtra("WebSearchUrl", "https://www.roposo.com/search?q=%23trending");
                getActivity().startActivity(i);
            }
        });

        vidStatusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSite = 9;
                Intent i = new Intent(getActivity(), SearchActivityDataaa.class);
                i.putExtra("WebSearchUrl", "https://vidstatusapp.com/");
                getActivity().startActivity(i);
            }
        });

        chingariLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSite = 10;
                Intent i = new Intent(getActivity(), SearchActivityDataaa.class);
                i.putExtra("WebSearchUrl", "https://chingari.io/post/latest");
                getActivity().startActivity(i);
            }
        });

        mitronLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSite = 11;
                Intent i = new Intent(getActivity(), SearchActivityDataaa.class);
                i.putExtra("WebSearchUrl", "https://web.mitron.tv/main/swiper");
                getActivity().startActivity(i);
            }
        });

        nineGagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSite = 12;
                Intent i = new Intent(getActivity(), SearchActivityDataaa.class);
                i.putExtra("WebSearchUrl", "https://9gag.com/");
                getActivity().startActivity(i);
            }
        });

        imdbLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSite = 13;
                Intent i = new Intent(getActivity(), SearchActivityDataaa.class);
                i.putExtra("WebSearchUrl", "https://www.imdb.com/");
                getActivity().startActivity(i);
            }
        });

        tedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedSite = 14;
                Intent i = new Intent(getActivity(), SearchActivityDataaa.class);
                i.putExtra("WebSearchUrl", "https://www.ted.com/");
                getActivity().startActivity(i);
            }
        });

        waStatusLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedSite = 15;
                Intent intent = new Intent(getActivity(), MainActivityWA.class);
                getActivity().startActivity(intent);
            }
        });


        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(getActivity());
                menuPopup.showAsDropDown(v);
            }
        });

        // The keyboard's search action and the search button run the same sequence of checks. A
        // change to one handler must be copied to the other.
        searchView.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled here. Any other action falls straight through
                // to return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String url = searchView.getText().toString();

                    // The flag is an instance field, so it is reset on every search. Without the
                    // reset, a match from an earlier search would block all later ones.
                    unsupportedSiteFound = false;
                    // Substring match against the whole input, and the loop checks every entry
                    // instead of stopping at the first hit. An entry found anywhere in the text,
                    // even inside a plain query, triggers the dialog.
                    for (String unsupportedSite : underDevelopmentSites) {
                        if (url.contains(unsupportedSite)) {
                            unsupportedSiteFound = true;
                        }
                    }

                    // The unsupported-site check runs before the empty check and before any
                    // navigation, so matching text never opens a page.
                    if (unsupportedSiteFound) {
                        new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                                .setTitle("Unsupported Site")
                                .setMessage("This site is not supported yet.")
                                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create()
                                .show();
                    } else if (url.equals("")) {
                        Toast.makeText(getActivity(), "Search field is empty", Toast.LENGTH_SHORT).show();
                    } else {
                        long time = System.currentTimeMillis();

                        if (!url.isEmpty()) {
                            // Text that fully matches Patterns.WEB_URL is opened as typed.
                            // Anything else is wrapped in a video search query.
                            if (Patterns.WEB_URL.matcher(url).matches()) {
                                // The toast appears only while the device clock is before the
                                // fixed timestamp, and it does not stop navigation: the address
                                // below is opened either way.
                                if (((url.contains("youtube")) || (url.contains("youtu.be"))) && time < 1603148400000L) {
                                    Toast.makeText(getActivity().getApplicationContext(), "Youtube Not Support For Its Terms of Service(TOS) please select other sites.", Toast.LENGTH_SHORT).show();
                                }
                                Intent i = new Intent(getActivity(), SearchActivityDataaa.class);
                                i.putExtra("WebSearchUrl", url);
                                getActivity().startActivity(i);

                                getActivity().getPackageManager().getLaunchIntentForPackage(url);
                            } else {
                                String searchUrl = "https://www.google.com/search?q=" + url + "&source=lnms&tbm=vid&sa=";
                                Intent i = new Intent(getActivity(), SearchActivityDataaa.class);
                                i.putExtra("WebSearchUrl", searchUrl);
                                getActivity().startActivity(i);

                                getActivity().getPackageManager().getLaunchIntentForPackage(searchUrl);
                            }
                        }
                    }
                    readScreenMetrics();
                }

                // Returning false leaves the event unconsumed, so the editor's default handling
                // for the action still runs.
                return false;
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = searchView.getText().toString();

                // Same reset-then-scan as the keyboard handler, for the same reason.
                unsupportedSiteFound = false;
                for (String unsupportedSite : underDevelopmentSites) {
                    if (url.contains(unsupportedSite)) {
                        unsupportedSiteFound = true;
                    }
                }

                // Same order as the keyboard handler: unsupported dialog, then the empty-field
                // toast, then navigation.
                if (unsupportedSiteFound) {
                    new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                            .setTitle("Unsupported Site")
                            .setMessage("This site is not supported yet.")
                            .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                } else if (url.equals("")) {
                    Toast.makeText(getActivity(), "Search field is empty", Toast.LENGTH_SHORT).show();
                } else {
                    long time = System.currentTimeMillis();

                    if (!url.isEmpty()) {
                        if (Patterns.WEB_URL.matcher(url).matches()) {
                            // As in the keyboard handler, this toast is time-gated and the page
                            // below still opens.
                            if (((url.contains("youtube")) || (url.contains("youtu.be"))) && time < 1603148400000L) {
                                Toast.makeText(getActivity().getApplicationContext(), "Youtube Not Support For Its Terms of Service(TOS) please select other sites.", Toast.LENGTH_SHORT).show();
                            }
                            Intent i = new Intent(getActivity(), SearchActivityDataaa.class);
                            i.putExtra("WebSearchUrl", url);
                            getActivity().startActivity(i);

                            getActivity().getPackageManager().getLaunchIntentForPackage(url);
                        } else {
                            // Same unencoded query format as the keyboard handler.
                            String searchUrl = "https://www.google.com/search?q=" + url + "&source=lnms&tbm=vid&sa=";
                            Intent i = new Intent(getActivity(), SearchActivityDataaa.class);
                            i.putExtra("WebSearchUrl", searchUrl);
                            getActivity().startActivity(i);

                            getActivity().getPackageManager().getLaunchIntentForPackage(searchUrl);
                        }
                    }
                }
            }
        });

        readScreenMetrics();
        return view;
    }
}
