/*
 * Handles the keyboard search action from a search field, with the behaviour chosen by the kind
 * fixed at construction and the held activity cast to match. On the main screen it copies the
 * keyword, clears the field and opens the search screen. On the search screen it stores the
 * keyword and reloads both result pages. Empty text shows a toast, and other editor actions return
 * false.
 */
package home;

import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.search.adapter.AdapterBase;
import app.core2.CoroutineBuilders;
import app.ui.binding.MainActivityBinding;
import app.ui.binding.SearchActivityBinding;
import app.search.result.TemplateListFragment;

import com.dralatro.ui.base.activity.BindingActivity;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.search.SearchActivity;

import java.util.ArrayList;

// Search action of the search field: kind 0 is the main screen, any other kind the search screen.
public final class SearchActionListener implements TextView.OnEditorActionListener {
    /**
     * Any value other than 0 makes onEditorAction cast the activity to SearchActivity, so a
     * mismatched activity throws ClassCastException there.
     */
    public final int kind;
    public final BindingActivity activity;

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.activity;
                int companionId = MainActivity.companionId;
                // 3 is EditorInfo.IME_ACTION_SEARCH
                if (i != 3) {
                    return false;
                }
                if (TextUtils.isEmpty(mainActivity.getSearchEditText().getText())) {
                    Toast.makeText(mainActivity, "Please enter search text.", 0).show();
                } else {
                    Editable text = mainActivity.getSearchEditText().getText();
                    // A null Editable becomes the empty string; otherwise String.valueOf gives the
                    // field's current text.
                    String keyword = String.valueOf(text != null ? text : "");
                    // The keyword has already been copied to a String, so clearing the Editable
                    // here does not empty it.
                    Editable currentText = mainActivity.getSearchEditText().getText();
                    if (currentText != null) {
                        currentText.clear();
                    }
                    ((MainActivityBinding) mainActivity.getBinding()).toolbar.collapse();
                    CoroutineBuilders.hideKeyboard(mainActivity, mainActivity.getSearchEditText());
                    // The index of the page shown in the main pager is forwarded to
                    // SearchActivity.Companion.start together with the keyword.
                    int currentItem = ((MainActivityBinding) mainActivity.getBinding()).viewPager.getCurrentItem();
                    SearchActivity.Companion.start(mainActivity, keyword, currentItem, true);
                }
                // Returns true even after the empty-text toast, so the action counts as handled
                // either way.
                return true;
            }
            default: {
                SearchActivity searchActivity = (SearchActivity) this.activity;
                // 3 is EditorInfo.IME_ACTION_SEARCH
                if (i != 3) {
                    return false;
                }
                if (TextUtils.isEmpty(searchActivity.getSearchEditText().getText())) {
                    Toast.makeText(searchActivity, "Please enter search text.", 0).show();
                } else {
                    Editable text = searchActivity.getSearchEditText().getText();
                    // Stored on the activity before the toolbar title and the two loadData calls
                    // that follow.
                    searchActivity.keyword = String.valueOf(text != null ? text : "");
                    CoroutineBuilders.hideKeyboard(searchActivity, searchActivity.getSearchEditText());
                    ((SearchActivityBinding) searchActivity.getBinding()).toolbar.collapse();
                    ((SearchActivityBinding) searchActivity.getBinding()).toolbar.setTitle(searchActivity.keyword);
                    // Pager positions 0 and 1 must hold TemplateListFragment instances, or the
                    // casts throw.
                    Fragment item = searchActivity.getPagerAdapter().fragmentAt(0);
                    TemplateListFragment templateListFragment = (TemplateListFragment) item;
                    templateListFragment.loadData();
                    // For a fragment that is not visible, its adapter also gets an empty list
                    // after loadData is called; a fragment whose adapter is still null is skipped.
                    if (!templateListFragment.isVisible()) {
                        AdapterBase adapterBase = templateListFragment.adapter;
                        if (adapterBase != null) {
                            adapterBase.setItems(new ArrayList());
                        }
                    }
                    // Same steps as for position 0, applied to the fragment at position 1.
                    Fragment secondItem = searchActivity.getPagerAdapter().fragmentAt(1);
                    TemplateListFragment secondFragment = (TemplateListFragment) secondItem;
                    secondFragment.loadData();
                    if (!secondFragment.isVisible()) {
                        AdapterBase secondAdapter = secondFragment.adapter;
                        if (secondAdapter != null) {
                            secondAdapter.setItems(new ArrayList());
                        }
                    }
                }
                return true;
            }
        }
    }

    /**
     * Holds the activity and kind for later calls; the kind picks the branch of onEditorAction.
     */
    public SearchActionListener(BindingActivity bindingActivity, int i) {
        this.kind = i;
        this.activity = bindingActivity;
    }
}
