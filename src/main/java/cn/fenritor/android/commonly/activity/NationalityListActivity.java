/*
 * Loads the countries once from VeDbUtils and groups them for a pinned-header list, whose adapter
 * gets the passed choice. A second list for search results sits in the same space and starts
 * hidden. Typing swaps the two lists: non-empty trimmed text shows the search list, refreshed from
 * a lookup, and empty text shows the full list again.
 */
package cn.fenritor.android.commonly.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.commonly.adapter.NationalityListAdapter;
import cn.fenritor.android.commonly.adapter.NationalitySearchListAdapter;
import cn.fenritor.android.commonly.entity.ContactGroupData;
import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.PinnedHeaderListView;
import cn.fenritor.android.libary.customview.topview.TopView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Picks a nationality (country) from the local base data: common countries first, then all by
 * pinyin letter, or those matching the typed text. The choice goes back under "Nationality"
 * with result code 100; the current one comes in under the same extra and is ticked.
 */
public class NationalityListActivity extends BaseActivity {
    /** Country codes shown in the first ("0", common) group. */
    private static final List<String> HOT_CODES = Arrays.asList("CN", "HK", "MO", "TW", "US", "JP", "KR", "GB");
    private ListView listView;
    private ListView searchListView;
    /**
     * Kept so the text watcher can hand it new results without rebuilding the list.
     */
    private NationalitySearchListAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidget() {
        // May be null when the caller passes no current nationality; it goes to the adapter as is.
        Nationality choose = (Nationality) getIntent().getSerializableExtra("Nationality");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TopView topView = new TopView(this, null);
        topView.setTitle("选择国籍");
        root.addView(topView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        EditText search = new EditText(this);
        search.setHint("中文/拼音/英文");
        search.setSingleLine(true);
        root.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        listView = new PinnedHeaderListView(this);
        // The grouped list is built once here and is not rebuilt during searching.
        listView.setAdapter(new NationalityListAdapter(this, groups(), choose));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        searchListView = new ListView(this);
        searchAdapter = new NationalitySearchListAdapter(this);
        searchListView.setAdapter(searchAdapter);
        // Starts hidden, so the full list shows until text is typed.
        searchListView.setVisibility(ListView.GONE);
        root.addView(searchListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so typing only spaces keeps the full list.
                String text = s.toString().trim();
                boolean searching = !TextUtils.isEmpty(text);
                listView.setVisibility(searching ? ListView.GONE : ListView.VISIBLE);
                searchListView.setVisibility(searching ? ListView.VISIBLE : ListView.GONE);
                if (searching) {
                    // Every change queries the database again. A null result becomes an empty
                    // list, so the adapter always gets a list.
                    List<Nationality> found = VeDbUtils.searchNationalByLike(text);
                    searchAdapter.updateListView(found == null ? new ArrayList<Nationality>() : found);
                }
            }
        });
    }

    /** The common countries as group "0", then every country under its pinyin letter. */
    private List<ContactGroupData> groups() {
        // Reads the countries through the same lookup the search uses.
        List<Nationality> all = VeDbUtils.searchNationalByLike("");
        List<ContactGroupData> groups = new ArrayList<ContactGroupData>();
        ArrayList<Nationality> hot = new ArrayList<Nationality>();
        // TreeMap sorts the letter keys, so the groups come out in letter order, A before B,
        // whatever order the database returns.
        Map<String, ArrayList<Nationality>> byLetter = new TreeMap<String, ArrayList<Nationality>>();
        // A null lookup leaves only the empty 0 group.
        if (all != null) {
            for (Nationality nationality : all) {
                // A country in HOT_CODES is also added to its letter group below, so it shows
                // twice: once under 0 and once under its letter.
                if (HOT_CODES.contains(nationality.getGjezm())) {
                    hot.add(nationality);
                }
                String letter = nationality.getFirstLetter();
                if (!byLetter.containsKey(letter)) {
                    byLetter.put(letter, new ArrayList<Nationality>());
                }
                // Within a group, countries keep the order the lookup returned them in.
                byLetter.get(letter).add(nationality);
            }
        }
        // Group 0 is added even when no common country is found, so it can be empty. Its countries
        // follow the lookup's order, not the order of HOT_CODES.
        groups.add(new ContactGroupData("0", hot));
        for (Map.Entry<String, ArrayList<Nationality>> entry : byLetter.entrySet()) {
            groups.add(new ContactGroupData(entry.getKey(), entry.getValue()));
        }
        return groups;
    }
}
