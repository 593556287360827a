/*
 * Lists the phone numbers in the device address book inside a CommonContactActivity. It either
 * returns one tapped entry to the caller or toggles entries into a selection list that the
 * activity owns and shows. onCreateView copies the activity's selection list, limit, model and
 * selection type. onViewCreated builds the adapter and checks READ_CONTACTS, and once that is
 * allowed getPhoneContactData reads, relinks, sorts and displays the entries. The search button
 * and the letter side bar then filter or scroll that same adapter, and the submit button hands the
 * shared selection list back to the activity.
 */
package cn.fenritor.android.commonly.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CommonContactActivity;
import cn.fenritor.android.commonly.adapter.PhoneContactAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.libary.customview.ContactListSlidBar;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.commons.lang.StringUtils;

@SuppressLint("ValidFragment")
public class ContactListFragment extends BaseFragment {
    private PhoneContactAdapter contactAdapter;
    /**
     * Full address-book result. Search results are separate lists given to the adapter, so this
     * list keeps every entry.
     */
    private ArrayList<Contact> phonecontactList = new ArrayList<Contact>();
    /**
     * Same list object as the activity's haschoosecontactlist, so adds and removes here are what
     * the activity's choosedAdapter displays and what doFinish receives.
     */
    private ArrayList<Contact> choosedEmp;
    private ListView contactlv;
    private ClearEditText contact_search_edit;
    private TextView contact_search_btn;
    private ContactListSlidBar slidbar;
    private TextView dialogview;
    private SubmitButton submitButton;
    private int maxcount;
    int model;
    /**
     * 1 means a single pick returned straight to the caller; any other value toggles selections.
     */
    private int selecttype;

    private final int REQUEST_CODE = 1;
    /**
     * Set to true whenever a load from the contacts provider starts, including a load that finds
     * no rows.
     */
    public boolean getphonecontactdata;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs before inflation and casts getActivity(), so the fragment must be attached to a
        // CommonContactActivity whose fields are already set. Any other host throws
        // ClassCastException.
        initJumpData();
        View view = inflater.inflate(R.layout.contact_list_fragment_layout, container, false);
        contactlv = (ListView) view.findViewById(R.id.contact_list_fragment_listview);
        slidbar = (ContactListSlidBar) view.findViewById(R.id.contact_list_fragment_sidrbar);
        dialogview = (TextView) view.findViewById(R.id.contact_list_fragment_index);
        contact_search_edit = (ClearEditText) view.findViewById(R.id.contact_list_fragment_search_edit);
        contact_search_btn = (TextView) view.findViewById(R.id.contact_search_btn);
        submitButton = (SubmitButton) view.findViewById(R.id.contact_local_submitbutton);
        // Hands the shared selection list, including contacts chosen before this screen opened, to
        // the activity's doFinish.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ContactListFragment.class);
                ((CommonContactActivity) getActivity()).doFinish(getChoose());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        return view;
    }

    private void initJumpData() {
        choosedEmp = ((CommonContactActivity) getActivity()).haschoosecontactlist;
        this.maxcount = ((CommonContactActivity) getActivity()).maxcount;
        this.model = ((CommonContactActivity) getActivity()).model;
        this.selecttype = ((CommonContactActivity) getActivity()).selecttype;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        initData();

        contactlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                MethodInfo.onItemClickEnter(view, position, ContactListFragment.class);
                // 列表可能已被搜索过滤，按适配器当前数据取联系人
                Contact contact = contactAdapter.getItem(position);
                // In single-pick mode the tapped contact goes back with result code 301, and the
                // selection list is not touched.
                if (selecttype == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("chooseContact", contact);
                    getActivity().setResult(301, intent);
                    getActivity().finish();
                } else {
                    // 根据model，判断能否选中

                    if (1 == model
                            && choosedEmp.size() >= maxcount
                            && !contactAdapter.getItem(position).isCheck()
                            && !FlightCommonLogic.booleanisCanChoose(contact,
                            choosedEmp, maxcount)) {

                    } else if (2 == model
                            && choosedEmp.size() >= maxcount
                            && !contactAdapter.getItem(position).isCheck()) {
                        ToastUtils.Toast_default("你能选择的最大乘车人不能超过" + maxcount + "个!");
                    } else if (3 == model
                            && choosedEmp.size() >= maxcount
                            && !contactAdapter.getItem(position).isCheck()) {
                        ToastUtils.Toast_default("你能选择的最大入住人不能超过" + maxcount + "个!");
                    } else if (choosedEmp.size() >= maxcount && !contact.isCheck()) {
                        ToastUtils.Toast_default("你能选择的最大人数不能超过" + maxcount
                                + "个!");
                    } else {
                        // Reached only when the list is below maxcount or the tapped contact is
                        // already checked, so unchecking is always possible. Example with maxcount
                        // 2 and two chosen: tapping an unchecked entry under model 2 shows the
                        // passenger-limit toast. Under model 1 the tap is ignored when
                        // booleanisCanChoose is false and gets the general toast otherwise.
                        // Tapping a checked entry lands here, unchecks it and leaves one chosen.
                        if (contact.isCheck()) {
                            contact.setCheck(false);
                            choosedEmp.remove(contact);
                        } else {
                            contact.setCheck(true);
                            choosedEmp.add(contact);

                        }
                        // Both adapters are refreshed because the toggled object is shared by this
                        // list and the activity's selection view.
                        contactAdapter.notifyDataSetChanged();
                        ((CommonContactActivity) getActivity()).choosedAdapter.notifyDataSetChanged();

                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
            }
        });

        // 设置右侧触摸监听
        slidbar.setOnTouchingLetterChangedListener(new ContactListSlidBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = contactAdapter.getPositionForSection(s.charAt(0));
                // -1 means no entry starts with that letter, so the list stays where it is.
                if (position != -1) {
                    contactlv.setSelection(position);
                }

            }
        });
        contact_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ContactListFragment.class);
                String searchtext = contact_search_edit.getText().toString().trim();
                // An empty query restores the full list. Otherwise the match is a case-sensitive
                // substring test on the name or its pinyin, always run over the full
                // phonecontactList rather than the previous result.
                if (TextUtils.isEmpty(searchtext)) {
                    contactAdapter.updateData(phonecontactList);
                } else {
                    ArrayList<Contact> searchlist = new ArrayList<Contact>();
                    for (int i = 0; i < phonecontactList.size(); i++) {
                        Contact contact = phonecontactList.get(i);
                        if (contact.getName().contains(searchtext) || contact.getNamepinying().contains(searchtext)) {
                            searchlist.add(contact);
                        }
                    }
                    contactAdapter.updateData(searchlist);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    public void initData() {
        contactAdapter = new PhoneContactAdapter(getActivity(), choosedEmp);
        contactlv.setAdapter(contactAdapter);
        slidbar.setTextView(dialogview);
        checkPhonePermissionandgetPhoneContact();
    }

    public void checkPhonePermissionandgetPhoneContact() {
        // Below Android 6.0 the permission is granted at install, so loading starts at once. On
        // newer versions without the grant, the request is made and this returns, leaving the list
        // empty until onRequestPermissionsResult sees a grant for REQUEST_CODE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE);
                return;
            } else {
                getPhoneContactData();
            }
        } else {
            getPhoneContactData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE && grantResults.length > 0) {

            // Only the first entry is checked because exactly one permission was requested. A
            // denial loads nothing.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getPhoneContactData();
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            }
        }
        LogUtils.e("grantResults", "授权结果" + (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED));
    }

    // 查询手机联系人所需的列
    private static final String[] PHONES_PROJECTION = new String[]{Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID};
    // 联系人的名字索引
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    // 联系人的电话号码索引
    private static final int PHONES_NUMBER_INDEX = 1;

    private void getPhoneContactData() {
        getphonecontactdata = true;
        // Clearing first keeps a repeated load from duplicating entries.
        phonecontactList.clear();
        // Phone.CONTENT_URI returns one row per phone number, so a contact with two numbers
        // becomes two entries. Columns are read by the index constants, which must follow the
        // order of PHONES_PROJECTION.
        Cursor contactsCursor = getActivity().getContentResolver().query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null,
                null);
        if (contactsCursor != null) {
            while (contactsCursor.moveToNext()) {
                // 得到手机号码
                String phoneNumber = contactsCursor.getString(PHONES_NUMBER_INDEX);
                // 当手机号码为空或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber)) {
                    continue;
                }

                // 得到联系人名称
                String contactName = contactsCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                Contact contact = new Contact();
                contact.setName(contactName);
                contact.setPhone(phoneNumber);
                // The "3" choosetype tags entries from the address book, and the relinking loop
                // below matches selected contacts by this tag.
                contact.setChoosetype("3");
                contact.setNamepinying(PinYinUtil.getPinYin(contactName));
                contact.setdeFefaultContactListData(model - 1);
                phonecontactList.add(contact);
            }
            contactsCursor.close();
        }
        // Selected contacts carried in with type "3" are distinct objects from the freshly built
        // entries. So each one is swapped, at the same index, for the entry with equal name and
        // phone, and that entry is checked; later toggles then remove the object the list shows.
        // Example: [A(type 1), B(type 3)] with a matching B' becomes [A, B'], and B' shows as
        // checked. Unmatched ones stay as they were.
        for (int i = 0; i < choosedEmp.size(); i++) {
            Contact contact = choosedEmp.get(i);
            if ("3".equals(contact.getChoosetype())) {
                for (int j = 0; j < phonecontactList.size(); j++) {
                    Contact contact2 = phonecontactList.get(j);
                    if (contact.getName().equals(contact2.getName()) && contact.getPhone().equals(contact2.getPhone())) {
                        contact2.setCheck(true);
                        choosedEmp.remove(contact);
                        choosedEmp.add(i, contact2);
                        break;
                    }
                }
            }
        }
        // Sorting only by the first pinyin letter keeps the cursor order within each letter, since
        // Collections.sort is stable.
        if (phonecontactList != null)
            Collections.sort(phonecontactList, new FirstLetterComparator());
        contactAdapter.updateData(phonecontactList);
    }

    /**
     * Returns the live shared list, not a copy.
     */
    public ArrayList<Contact> getChoose() {
        return choosedEmp;
    }

    public void refreshAdapter() {
        // The adapter exists only after onViewCreated, hence the null check.
        if (contactAdapter != null) contactAdapter.notifyDataSetChanged();
    }

    /**
     * 使用首字母实现排序功能
     */
    private class FirstLetterComparator implements Comparator<Contact> {

        @Override
        public int compare(Contact contact1, Contact contact2) {
            // Contacts with a blank pinyin are placed after all others.
            boolean blank1 = StringUtils.isBlank(contact1.getNamepinying());
            boolean blank2 = StringUtils.isBlank(contact2.getNamepinying());
            if (blank1 || blank2)
                return blank1 == blank2 ? 0 : (blank1 ? 1 : -1);
            // Single characters compare by UTF-16 value, so "li" sorts before "zhang" since 'l' <
            // 'z', and uppercase letters sort before all lowercase ones.
            String first1 = String.valueOf(contact1.getNamepinying().charAt(0));
            String first2 = String.valueOf(contact2.getNamepinying().charAt(0));
            return first1.compareTo(first2);
        }

    }

}
