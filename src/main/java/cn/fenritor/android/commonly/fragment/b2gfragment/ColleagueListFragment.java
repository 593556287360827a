/*
 * Lets the user pick colleagues inside CommonContactActivity, either by walking a department
 * hierarchy or by searching with a keyword, and hands the picked contacts back through the
 * activity. refreshDeptView loads one level of departments into the horizontal strip and selects
 * one entry, then calls refreshView to page that department's employees into the pull-to-refresh
 * list. The back and next buttons move up and down levels by pushing and popping department lists
 * on a stack. The selected-contacts list is the activity's own list, shared with the employee
 * adapter. One BookRangeRequest carries department, search term and offset from one call to the
 * next.
 */
package cn.fenritor.android.commonly.fragment.b2gfragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.CommonContactActivity;
import cn.fenritor.android.commonly.adapter.ColleagudDeptAdapter;
import cn.fenritor.android.commonly.adapter.ToBookRangeAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.BookSection;
import cn.fenritor.android.commonly.entity.b2gentity.ClkMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.b2glogic.ContactLogic;
import cn.fenritor.android.commonly.request.B2GRequest.BookRangeDeptRequest;
import cn.fenritor.android.commonly.request.B2GRequest.BookRangeRequest;
import cn.fenritor.android.commonly.request.B2GRequest.BookRangeResponse;
import cn.fenritor.android.commonly.response.B2GResponse.SearchDeptResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentLayout;
import cn.fenritor.android.libary.customview.HorizontalListView;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.Stack;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class ColleagueListFragment extends BaseFragment {

    SubmitButton back_button;
    SubmitButton next_button;
    private PullToRefreshListView listView;
    private ToBookRangeAdapter mAdapter;
    private ColleagudDeptAdapter deptAdapter;
    /**
     * Reused for every employee query, so its department code, search term and offset persist
     * between calls; refreshView and doSearch overwrite only the fields they need.
     */
    private BookRangeRequest request = new BookRangeRequest();
    private ContentLayout contentLayout;
    /**
     * Same list instance as the activity's haschoosecontactlist (assigned in initJumpData), so the
     * adapter, the submit button and the activity all see the same contents.
     */
    private ArrayList<Contact> choosedEmp;
    /**
     * Row count reported by the last successful employee response; start is the offset of the last
     * requested page and moves in steps of 20.
     */
    private int total;
    private int start;
    /**
     * Each push saves the department level being left when drilling into subdepartments, and the
     * back button pops it; an empty stack means the top level and greys the back button.
     */
    private Stack<ArrayList<BookSection>> stack = new Stack<>();
    /**
     * Department level currently shown in the horizontal strip.
     */
    private ArrayList<BookSection> bookdepartmentlist = new ArrayList<>();
    private ArrayList<BookSection> beforebookdepartmentlist = new ArrayList<>();
    private HorizontalListView deptListView;
    private ClearEditText contact_search_edit;
    private TextView contact_search_btn;
    private SubmitButton colleagesubmitbutton;
    /**
     * Set to true whenever a department response reports success; nothing here resets it.
     */
    public boolean refreshdeptviewcomplete;
    private int selecttype;
    private int maxcount;
    private int model;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment casts its host to CommonContactActivity here and in the listeners, so any
        // other host activity throws ClassCastException.
        selecttype = ((CommonContactActivity) getActivity()).selecttype;
        model = ((CommonContactActivity) getActivity()).model;
        maxcount = ((CommonContactActivity) getActivity()).maxcount;
        // Runs after model was read from the activity, so the intent's "MODEL" extra (default 1)
        // replaces that value before the adapters are built.
        initJumpData();
        View view = inflater.inflate(R.layout.colleague_list_fragment_layout, null);
        contentLayout = (ContentLayout) view.findViewById(R.id.colleague_list_fragment_content);
        contact_search_edit = (ClearEditText) view.findViewById(R.id.contact_search_edit);
        contact_search_btn = (TextView) view.findViewById(R.id.contact_search_btn);
        deptListView = (HorizontalListView) view.findViewById(R.id.colleague_list_fragment_dept_listview);
        back_button = (SubmitButton) view.findViewById(R.id.colleague_list_fragment_back_button);
        next_button = (SubmitButton) view.findViewById(R.id.colleague_list_fragment_next_button);
        colleagesubmitbutton = (SubmitButton) view.findViewById(R.id.colleague_submitbutton);

        // Must follow the assignments above, since the employee adapter is built from model,
        // selecttype, choosedEmp and maxcount.
        initDataListView();
        initDeptView();
        colleagesubmitbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty selection only shows a toast; otherwise the whole shared list goes to
                // doFinish.
                if (((CommonContactActivity) getActivity()).haschoosecontactlist.isEmpty()) {
                    ToastUtils.Toast_default("请至少选择一人!");
                } else {
                    ((CommonContactActivity) getActivity()).doFinish(((CommonContactActivity) getActivity()).haschoosecontactlist);
                }
            }
        });

        contact_search_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                doSearch();
            }
        });

        contact_search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) contact_search_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the focused view's window token before searching;
                    // returning true consumes the search action, any other action falls through to
                    // default handling.
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    //初始化已选联系人和模式
    private void initJumpData() {
        choosedEmp = ((CommonContactActivity) getActivity()).haschoosecontactlist;
        model = getActivity().getIntent().getIntExtra("MODEL", 1);
    }

    //初始化列表
    private void initDataListView() {
        listView = new PullToRefreshListView(getActivity());
        contentLayout.init(listView);
        mAdapter = new ToBookRangeAdapter(model, selecttype, getActivity(), choosedEmp, maxcount, new ToBookRangeAdapter.RangeCallBack() {
            @Override
            public void execut() {
                ((CommonContactActivity) getActivity()).choosedAdapter.notifyDataSetChanged();
            }
        });
        listView.setAdapter(mAdapter);
        // Only pulling past the bottom triggers onRefresh, which is used to load the next page.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example with total 45: pulls request offsets 20 and 40; the third pull makes
                // start 60, which is not below 45, so no request is sent.
                start = start + 20;
                if (start < total) {
                    request.setStart(start);
                    refreshView(true, "");
                } else {
                    // With no page left, the refresh indicator is closed and the toast shown 500
                    // ms later via a Handler on the thread running onRefresh.
                    Handler handle = new Handler();
                    handle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("未查询到更多员工");
                        }
                    }, 500);
                }
            }
        });
    }

    //初始化部门列表
    private void initDeptView() {
        deptAdapter = new ColleagudDeptAdapter(getActivity());
        deptListView.setAdapter(deptAdapter);
        deptListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped department checked, loads its employees from offset 0, updates
                // the next button for it and tells the adapter the current position; the stack is
                // untouched.
                BookSection adapter = deptAdapter.getItem(position);
                adapter.setIschecked(true);
                refreshView(false, adapter.getBmbh());
                refreshBottomButonShow(adapter);
                deptAdapter.refreshCurrentDepId(position);
            }
        });
    }

    //请求可代订员工列表数据
    private void refreshView(final boolean isAdd, final String departmentId) {
        // A null, empty or whitespace-only id sends an empty department code.
        if (StringUtils.isNotBlank(departmentId))
            request.setBmbh(departmentId);
        else
            request.setBmbh("");

        // A fresh load restarts at offset 0; an append keeps the offset already set by the pull
        // handler.
        if (!isAdd) {
            start = 0;
            request.setStart(start);
        }
        contentLayout.hideErrorView();
        ContactLogic.getBookRangeData(getActivity(), request, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String message) {
                // Closed before the activity check so the list leaves its loading state even when
                // the result is then discarded.
                listView.onRefreshComplete();
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                BookRangeResponse response = PraseUtils.parseJson(message, BookRangeResponse.class);
                if (response.isSuccess()) {
                    // Taken from the request so start matches the page actually returned.
                    start = request.getStart();
                    total = response.getTol();
                    ArrayList<ClkMx> ygjh = response.getYgjh();
                    mAdapter.addAll(response.formatData(new ArrayList<Contact>(), null, false, model, null, false), 1, isAdd);
                    if (ygjh == null || ygjh.isEmpty()) {
                        // Appending or having no search term gives the generic message; a search
                        // for "wang" with no rows shows "未搜索到与wang相关的员工".
                        if (isAdd || !StringUtils.isNotBlank(request.getCxtj()))
                            contentLayout.showErrorMessage("暂无可代订员工");
                        else
                            contentLayout.showErrorMessage("未搜索到与" + request.getCxtj() + "相关的员工");
                    }
                } else {
                    // Server message shown when the response reports failure.
                    contentLayout.showErrorMessage(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog dialog) {
            }
        });
    }

    //获取部门列表
    public void refreshDeptView(final String departmentId, final boolean isfirst) {
        // A first load asks with an empty code for the top level; otherwise it asks for the
        // children of departmentId.
        BookRangeDeptRequest deptRequst = new BookRangeDeptRequest();
        if (isfirst)
            deptRequst.setBmbh("");
        else
            deptRequst.setBmbh(departmentId);
        ContactLogic.getDeptData(getActivity(), deptRequst, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String message) {
                SearchDeptResponse response = PraseUtils.parseJson(message, SearchDeptResponse.class);
                ArrayList<BookSection> bmjh = new ArrayList<>();
                if (response.isSuccess()) {
                    refreshdeptviewcomplete = true;
                    ArrayList<BookSection> bmjhtemp = response.getBmjh();
                    // On a first load an empty or failed answer becomes one entry built from the
                    // logged-in member's department, so only a drill-down into a department
                    // without children reaches the empty branch below.
                    if (bmjhtemp == null || bmjhtemp.isEmpty()) {
                        if (isfirst) bmjh.add(getDeptFailFormatData());
                    } else {
                        bmjh.addAll(bmjhtemp);
                    }
                } else {
                    if (isfirst) bmjh.add(getDeptFailFormatData());
                }
                if (bmjh.isEmpty()) {
                    if (isfirst) {
                        bookdepartmentlist.clear();
                        beforebookdepartmentlist.clear();
                        stack.clear();
                    }
                    // A drill-down with no children still pushes the level being left, so the back
                    // button turns active; passing null greys the next button.
                    if (!isfirst) stack.push(bookdepartmentlist);
                    bookdepartmentlist = bmjh;
                    deptListView.setVisibility(View.GONE);
                    contentLayout.showErrorMessage("暂无可代订员工");
                    refreshBottomButonShow(null);
                    return null;
                }

                deptListView.setVisibility(View.VISIBLE);
                BookSection currentbooksection = null;
                // Moves the entry whose code equals departmentId to the front, comparing null
                // codes as ""; with codes [A,B,C] and departmentId C the strip shows [C,A,B].
                for (int i = bmjh.size() - 1; i >= 0; i--) {
                    BookSection bookSection = bmjh.get(i);
                    String id = bookSection.getBmbh() == null ? "" : bookSection.getBmbh();
                    if (id.equals(departmentId)) {
                        currentbooksection = bmjh.remove(i);
                        break;
                    }
                }
                if (currentbooksection != null)
                    bmjh.add(0, currentbooksection);
                // A first load starts a fresh hierarchy; otherwise the displayed level is saved on
                // the stack before being replaced.
                if (isfirst) {
                    bookdepartmentlist.clear();
                    beforebookdepartmentlist.clear();
                    stack.clear();
                }
                if (!isfirst) stack.push(bookdepartmentlist);
                bookdepartmentlist = bmjh;
                boolean isfound = false;
                // A match was moved to index 0, so the loop selects it there and stops; without a
                // match every entry is left unchecked.
                for (int i = 0; i < bookdepartmentlist.size(); i++) {
                    BookSection bookSection = bookdepartmentlist.get(i);
                    String id = bookSection.getBmbh() == null ? "" : bookSection.getBmbh();
                    bookSection.setIschecked(false);
                    if (id.equals(departmentId)) {
                        bookSection.setIschecked(true);
                        deptAdapter.refrshAdd(false, bookdepartmentlist);
                        refreshView(false, departmentId);
                        refreshBottomButonShow(bookSection);
                        isfound = true;
                        break;
                    }
                }
                // With no match, a first load puts the logged-in member's department at the front,
                // matched by name.
                if (!isfound) {
                    if (isfirst) {
                        BookSection failData = getDeptFailFormatData();
                        currentbooksection = null;
                        // Scanning backwards removes every entry whose name equals the member's
                        // department name and keeps the last removed, the lowest index: matches at
                        // 1 and 4 are both removed and the former index 1 is reinserted at front;
                        // with none, the synthetic entry is inserted.
                        for (int i = bookdepartmentlist.size() - 1; i >= 0; i--) {
                            BookSection bookSection = bookdepartmentlist.get(i);
                            String mc = bookSection.getBmmc() == null ? "" : bookSection.getBmmc();
                            if (mc.equals(failData.getBmmc()))
                                currentbooksection = bookdepartmentlist.remove(i);
                        }
                        if (currentbooksection != null)
                            bookdepartmentlist.add(0, currentbooksection);
                        else
                            bookdepartmentlist.add(0, failData);
                    }
                    // Whatever sits at index 0 (the matched entry, the member's department, or the
                    // first child after a drill-down) becomes selected, its employees load and the
                    // buttons update.
                    bookdepartmentlist.get(0).setIschecked(true);
                    deptAdapter.refrshAdd(false, bookdepartmentlist);
                    refreshView(false, bookdepartmentlist.get(0).getBmbh());
                    refreshBottomButonShow(bookdepartmentlist.get(0));
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog dialog) {
            }
        });
    }

    /**
     * Replaces the contents of the shared list, and thus the activity's list, keeping only
     * non-null contacts with a non-blank name; null or empty input leaves the list untouched.
     */
    private void initChoosedData(ArrayList<Contact> choosedemp) {
        if (null != choosedemp && 0 < choosedemp.size()) {
            choosedEmp.clear();
            for (int i = 0; i < choosedemp.size(); i++) {
                Contact emp = choosedemp.get(i);
                if (emp != null && StringUtils.isNotBlank(emp.getName()))
                    choosedEmp.add(emp);
            }
        }
    }

    /**
     * 确认选择的联系人
     */
    public ArrayList<Contact> getChoose() {
        // Returns the shared list itself, so callers see later changes.
        return choosedEmp;
    }

    /**
     * Synthetic department built from the cached login member, with a null code stored as "";
     * sfyxjjd "1" makes refreshBottomButonShow grey the next button, so this entry offers no
     * drill-down.
     */
    private BookSection getDeptFailFormatData() {
        LoginResponse member = CacheLoginMemberInfo.getVipMember();
        BookSection section = new BookSection();
        section.setBmbh(member.getBmbh() == null ? "" : member.getBmbh());
        String bmmc = member.getBmmc();
        if (!TextUtils.isEmpty(bmmc)) {
            section.setBmmc(bmmc);
        } else {
            section.setBmmc(member.getBmmc());
        }
        section.setSfyxjjd("1");
        return section;
    }

    private void refreshBottomButonShow(final BookSection bookSection) {
        // The back button's colour and action follow the stack depth at the time of this call.
        if (stack.isEmpty()) {
            back_button.setBackgroundColor(Color.GRAY);
            back_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //nothing
                }
            });
        } else {
            back_button.setBackgroundColor(Color.parseColor("#FFFF6600"));
            back_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Restores the previous level; its entries keep their checked flags, so the
                    // adapter reports the department chosen before drilling down, which is
                    // reloaded, and the recursive call rebinds the back button for the smaller
                    // stack. If the adapter reports none, the employee list and next button stay
                    // as they were.
                    ArrayList<BookSection> pop = stack.pop();
                    bookdepartmentlist = pop;
                    if (pop == null || pop.isEmpty())
                        deptListView.setVisibility(View.GONE);
                    else
                        deptListView.setVisibility(View.VISIBLE);
                    deptAdapter.refrshAdd(false, pop);
                    BookSection beforeclich = deptAdapter.getChoosedDepartMent();
                    if (beforeclich != null) {
                        refreshView(false, beforeclich.getBmbh());
                        refreshBottomButonShow(beforeclich);
                    }
                }
            });
        }

        // A null section (no subdepartments) or sfyxjjd "1" disables drill-down; otherwise the
        // button names the department and opens its children with isfirst false.
        if (bookSection == null || "1".equals(bookSection.getSfyxjjd())) {
            next_button.setBackgroundColor(Color.GRAY);
            next_button.setText("无可代订下属部门");
            next_button.setOnClickListener(null);
        } else {
            next_button.setBackgroundColor(Color.parseColor("#FFFF6600"));
            next_button.setText(bookSection.getBmmc() + "下属部门");
            next_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    refreshDeptView(bookSection.getBmbh() == null ? "" : bookSection.getBmbh(), false);
                }
            });
        }
    }

    /**
     * The null check covers calls made before onCreateView has built the adapter.
     */
    public void refreshAdapter() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    private void doSearch() {
        String key = contact_search_edit.getText().toString();
        // A keyword searches across departments: department code cleared, strip and navigation
        // buttons hidden, first page loaded. An empty keyword clears the search term, restores the
        // controls and reloads the top level with the member's department selected, which also
        // reloads employees.
        if (!TextUtils.isEmpty(key)) {
            start = 0;
            request.setStart(start);
            request.setCxtj(key);
            request.setBmbh("");
            deptListView.setVisibility(View.GONE);
            back_button.setVisibility(View.GONE);
            next_button.setVisibility(View.GONE);
            refreshView(false, "");
        } else {
            start = 0;
            request.setStart(start);
            request.setBmbh("");
            request.setCxtj("");
            deptListView.setVisibility(View.VISIBLE);
            back_button.setVisibility(View.VISIBLE);
            next_button.setVisibility(View.VISIBLE);
            refreshDeptView(CacheLoginMemberInfo.getVipMember().getBmbh(), true);
        }
    }
}
