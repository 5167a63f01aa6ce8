/*
 * Search bar that queries a server as the user types and shows the results in a panel that it adds
 * to its parent below the search group. Each text change or focus gain runs search, which cancels
 * the previous NodeRequest and starts a new one. A status-5 reply goes to the main thread and is
 * shown only if its request is still the current one. showResults builds the panel once, then
 * refills the shared result list and refreshes the adapter. Submitting opens the text as a URL or
 * as a search URL. The context must be an Activity and the parent a RelativeLayout, since both are
 * cast.
 */
package com.drarobex.main.View;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarobex.main.R;
import com.drarobex.main.adapter.SearchItemAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppGlobals;
import unnamed.AppUtils;
import unnamed.HttpRequest;
import unnamed.NodeRequest;
import unnamed.StringDecoder;
import unnamed.UrlConfig;

public class SearchView extends RelativeLayout {

    /**
     * Each constructor fills this with the same 24 entries before inflating the layout.
     */
    public String[]                   defaultKeywords;
    /**
     * The request whose reply may still be shown. It is replaced on every search and set to null
     * for blank input.
     */
    public NodeRequest                searchRequest;
    /**
     * The same list instance is handed to the adapter. Its first entry is a header row built from
     * the keyword, followed by the parsed results.
     */
    public List                       searchResults = new CopyOnWriteArrayList();

    /**
     * Created together with searchPanel on the first results.
     */
    public RecyclerView               resultList;

    public ViewGroup                  searchContainer, searchPanel;
    public EditText                   searchInput;

    /**
     * Chooses the panel's backgrounds, side padding and height. The panel is built and sized once,
     * so this must be set before the first results arrive.
     */
    public boolean                    inMainFragment;

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        defaultKeywords = new String[] {
        StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
        };

        initView(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        defaultKeywords = new String[] {
        StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
        };

        initView(context);
    }

    public SearchView(Context context) {
        super(context);

        defaultKeywords = new String[] {
        StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
        };

        initView(context);
    }

    /**
     * Returns true only if the panel was attached and got removed. It then restores the
     * bottom-rounded background on the search bar.
     */
    public final boolean hideResultView() {
        if (searchPanel != null && searchPanel.getParent() != null) {
            ((ViewGroup) searchPanel.getParent()).removeView(searchPanel);
            searchContainer.setBackgroundResource(R.drawable.bg_bottom_round_white);

            return true;
        }
        return false;
    }

    public final void initView(Context context) {
        // Attaching to this view makes the inflated children its own, so bindViews can find them
        // by id.
        LayoutInflater.from(context).inflate(R.layout.view_search, this, true);

        bindViews(this);
    }

    public final void bindViews(ViewGroup view) {
        searchContainer = view.findViewById(R.id.searchContainer);

        searchInput = view.findViewById(R.id.searchInput);
        searchInput.setOnFocusChangeListener((v, hasFocus) -> handleFocusChange(v, hasFocus));

        // A tap anywhere on the bar focuses the input and shows the keyboard.
        setOnClickListener(v -> focusInput(v));

        view.findViewById(R.id.searchAction).setOnClickListener(v -> submitSearch(v));

        // Every edit runs a new search, so each keystroke replaces the request in flight.
        TextWatcher searchTextWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    searchFromText(SearchView.this, s.toString());
                } else {
                    searchFromText(SearchView.this, null);
                }
            }

        };
        // Done and next on the keyboard submit the text, the same as the search action button.
        TextView.OnEditorActionListener searchActionListener = (v, actionId, event) -> handleEditorAction(v, actionId, event);
        searchInput.setOnEditorActionListener(searchActionListener);
        searchInput.addTextChangedListener(searchTextWatcher);
    }

    /**
     * On focus, forces the soft keyboard visible. If no panel is showing, it reruns the search on
     * the current text so the results come back.
     */
    public final void handleFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            ((Activity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            if (searchPanel == null || searchPanel.getParent() == null) {
                Editable s = ((EditText) v).getText();
                if (s != null) {
                    search(s.toString());
                }
            }
        }
    }

    public final void focusInput(View view) {
        searchInput.requestFocus();

        // The system service is cast to InputMethodManager and asked to show the keyboard for the
        // search input.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(StringDecoder.decode("", ""));
        imm.showSoftInput(searchInput, 0);
    }

    public final void submitSearch(View view) {
        Editable s = searchInput.getText();
        if (s != null) {
            String text = s.toString();
            openInputTarget((Activity) getContext(), text);
        }
    }

    /**
     * Returns false in every case, so the editor's default handling of the action still runs after
     * submitting.
     */
    public final boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
            String text = v.getText().toString();

            openInputTarget((Activity) getContext(), text);
        }
        return false;
    }

    /**
     * Blank text does nothing and URL-like text is opened directly. Any other text is
     * percent-encoded and appended to a fixed prefix; for example "cats & dogs" becomes
     * "cats%20%26%20dogs".
     */
    public static void openInputTarget(Activity activity, String text) {
        if (AppUtils.isBlank(text)) {
            return;
        } else if (AppUtils.isUrl(text)) {
            AppUtils.openUrl(activity, text, null);
        } else {
            AppUtils.openUrlWithoutFlagNoSource(activity, StringDecoder.decode("", "") + Uri.encode(text));
        }
    }

    public static void searchFromText(SearchView searchView, String text) {
        searchView.search(text);
    }

    /**
     * The old request is cancelled before anything else, so a stale reply cannot show. Blank text
     * then hides the panel and leaves no request pending.
     */
    public final void search(String text) {
        if (searchRequest != null) {
            searchRequest.cancel();
            searchRequest = null;
        }
        if (AppUtils.isBlank(text)) {
            hideResultView();
            return;
        }

        searchRequest = new NodeRequest();
        // The lambda captures the text, so each reply is shown with the keyword that produced it.
        searchRequest.setListener((request, status, data) -> onSearchResult(text, request, status, data));
        // Caching is turned off, so every query goes to the server.
        searchRequest.setCacheEnabled(false).getAsync(UrlConfig.endpoint + Uri.encode(text));
    }

    public final void onSearchResult(String keyword, HttpRequest request, int status, Object data) {

        // Only status 5 is handled, with data read as a String; all other statuses are ignored.
        if (status == 5) {
            final String result = (String) data;

            AppGlobals.runOnMainThread(() -> {
                // A reply to a request that a newer search replaced is dropped
                if (request == searchRequest) {
                    showResults(keyword, result);
                }
            });
        }

    }

    /**
     * Runs on the main thread. A null request means the input was cleared after this reply was
     * queued, so nothing is shown.
     */
    public final void showResults(String keyword, String result) {
        try {
            if (searchRequest == null) {
                return;
            }

            // The list is cleared and refilled in place because the adapter holds this same
            // instance.
            searchResults.clear();
            searchResults.add(keyword + getContext().getString(R.string.content_and_relative_accounts));

            searchResults.addAll(AppGlobals.parseAttributeList(result));

            // The panel and its list are built only once. Tapping the panel outside the list hides
            // it and clears focus.
            if (searchPanel == null) {
                searchPanel = new FrameLayout(getContext());
                searchPanel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        hideResultView();
                        Activity activity = (Activity) getContext();

                        View focusedView = activity.getCurrentFocus();
                        if (focusedView != null) {
                            focusedView.clearFocus();
                        }
                    }
                });
                resultList = new RecyclerView(getContext());
                resultList.setLayoutManager(new LinearLayoutManager(getContext()));
                if (inMainFragment) {
                    resultList.setBackgroundResource(R.drawable.bg_bottom_main_fragment_card);
                } else {
                    resultList.setBackgroundResource(R.drawable.bg_bottom_round_white_light);
                }

                // Receives the shared result list and the first keyword; later calls only update
                // the keyword and notify.
                SearchItemAdapter adapter = new SearchItemAdapter(getContext(), searchResults, keyword);
                resultList.setAdapter(adapter);

                FrameLayout.LayoutParams listLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                searchPanel.addView(resultList, listLp);

                // The main-fragment layout uses the card margin as side padding; otherwise the
                // activity margin is used.
                int horizontalMargin = getContext().getResources().getDimensionPixelSize(R.dimen.activity_margin);
                if (inMainFragment) {
                    horizontalMargin = getContext().getResources().getDimensionPixelSize(R.dimen.card_margin);
                }

                searchPanel.setPadding(horizontalMargin, 0, horizontalMargin, 0);
            }

            // The panel is re-added after each hide. Layout params are created only when the panel
            // has none.
            if (searchPanel.getParent() == null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) searchPanel.getLayoutParams();
                if (lp == null) {

                    if (inMainFragment) {
                        ViewGroup parentNavigationTop = (ViewGroup) this.getParent();
                        ViewGroup parentNavigation = (ViewGroup) parentNavigationTop.getParent();

                        // In the main fragment the panel is the grandparent's height minus 82 dp;
                        // elsewhere it takes the parent's full height.
                        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parentNavigation.getHeight() - AppUtils.dpToPxApplication(82));
                    } else {
                        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((ViewGroup) this.getParent()).getHeight());
                    }

                    lp.addRule(RelativeLayout.BELOW, R.id.circle_fragment_search_group);

                    // A -1 dp top margin lets the panel overlap the search group's lower edge
                    // slightly.
                    lp.topMargin = AppUtils.dpToPxApplication(-1);
                }

                ((RelativeLayout) this.getParent()).addView(searchPanel, lp);
            }

            updateResults(keyword);
        } catch (Exception e) {
            // Any failure here, such as a parent that is not a RelativeLayout, is only printed,
            // and the panel may stay hidden.
            e.printStackTrace();
        }
    }

    /**
     * Passes the current keyword to the adapter and rebinds all rows. It then gives the search bar
     * a top-rounded background while the panel shows; hideResultView switches it back.
     */
    public final void updateResults(String keyword) {
        SearchItemAdapter adapter = (SearchItemAdapter) resultList.getAdapter();
        adapter.setKeyword(keyword);
        adapter.notifyDataSetChanged();

        searchContainer.setBackgroundResource(R.drawable.bg_top_round_white);
    }

    public void setInMainFragment(boolean inMainFragment) {
        this.inMainFragment = inMainFragment;
    }

    /**
     * Returns true when back closed the result panel, clearing focus so focus gain can later bring
     * it back.
     */
    public boolean handleBackPress() {
        if (hideResultView()) {
            View focusedView = ((Activity) getContext()).getCurrentFocus();
            if (focusedView != null) {
                focusedView.clearFocus();
            }
            return true;
        }
        return false;
    }

    /**
     * Focuses the input only while the result panel is showing.
     */
    public void requestSearchFocus() {
        if (searchPanel != null && searchPanel.getParent() != null) {
            searchInput.requestFocus();
        }
    }
}
