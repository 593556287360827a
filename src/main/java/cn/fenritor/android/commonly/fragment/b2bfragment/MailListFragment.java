/*
 * Lists the device's phone contacts in a pinned-header list grouped by the first letter of each
 * name's pinyin, with a letter side bar for jumping and a substring search. onCreateView binds the
 * views, then loads the data directly when READ_CONTACTS is held or the platform predates runtime
 * permissions; when it has to be requested, the list stays empty until initPhoneContactData is
 * called. initPhoneContactData reads the phone rows, drops some, groups the rest, builds the group
 * adapter and side bar, and keeps an unfiltered copy of the groups. doSearch rebuilds the
 * adapter's data from that copy, while refreshDataChoose only redraws.
 */
package cn.fenritor.android.commonly.fragment.b2bfragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.adapter.ContactListGroupAdapter;
import cn.fenritor.android.commonly.adapter.PhoneContactAdapter;
import cn.fenritor.android.commonly.adapter.ToBookRangeAdapter;
import cn.fenritor.android.commonly.entity.ContactGroupData;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.libary.customview.ContactListSlidBar;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.PinnedHeaderListView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class MailListFragment extends BaseFragment {
   private LinearLayout indexes_layout;
   //手机联系人list
   private PinnedHeaderListView listview;
   //手机联系人index
   private ContactListSlidBar slidBar;
   private TextView index_tv;
   private ListView searchListView;
   /**
    * Backed by phonecontactList, the flat list that initPhoneContactData appends to; the field
    * initializer runs at construction, so the list exists before onCreateView uses it.
    */
   private PhoneContactAdapter searchAdapter;
   /**
    * Request code passed with the READ_CONTACTS permission request.
    */
   private final int REQUEST_CODE = 1;

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.mail_list_fragment, container, false);
      indexes_layout = (LinearLayout) view.findViewById(R.id.mail_list_fragment_indexes_layout);
      listview = (PinnedHeaderListView) view.findViewById(R.id.mail_list_fragment_listview);
      slidBar = (ContactListSlidBar) view.findViewById(R.id.mail_list_fragment_indexes);
      index_tv = (TextView) view.findViewById(R.id.contact_list_fragment_index);
      searchListView = (ListView) view.findViewById(R.id.mail_list_fragment_search_listview);
      searchAdapter = new PhoneContactAdapter(getActivity(), phonecontactList);
      searchListView.setAdapter(searchAdapter);
      checkPhonePermissionandgetPhoneContact();
      return view;
   }

   public void checkPhonePermissionandgetPhoneContact() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         int hasReadPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS);
         if (hasReadPermission != PackageManager.PERMISSION_GRANTED) {
            // The request goes through the activity, so the grant result is reported to the
            // activity rather than to this fragment.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CODE);
         } else {
            initPhoneContactData();
         }
      } else {
         initPhoneContactData();
      }
   }

   //手机联系人数据
   // 联系人属性数组
   private static final String[] PHONES_PROJECTION = new String[]{
      Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID};
   // 联系人名称
   private static final int PHONES_DISPLAY_NAME_INDEX = 0;
   // 联系人号码
   private static final int PHONES_NUMBER_INDEX = 1;
   private ArrayList<Contact> phonecontactList = new ArrayList<Contact>();
   /**
    * One entry per adapter row in flattened order: each group's letter followed by one empty
    * string per contact in it. With groups A of 2 and B of 1 it is A, "", "", B, "", so indexOf of
    * B gives 3, the B header row.
    */
   ArrayList<String> stringposit;
   ContactListGroupAdapter contactAdapter;
   /**
    * Copy of the grouped list taken when the adapter is built; doSearch reads it and never changes
    * it.
    */
   private ArrayList<ContactGroupData> allContactGroupDatas;

   public void initPhoneContactData() {
      Map<String, ArrayList<Contact>> phonecontactShowListDatamap = new HashMap<String, ArrayList<Contact>>();
      String letter;
      // 得到手机通讯录联系人信息
      Cursor phoneCursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
      if (phoneCursor != null) {
         while (phoneCursor.moveToNext()) {
            boolean isin = true;
            String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
            if (TextUtils.isEmpty(phoneNumber))
               continue;
            String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
            Contact data = new Contact();
            data.setName(contactName);
            // Every occurrence of +86 is removed and nothing else, so +86 138 becomes 138 with its
            // leading space left in place.
            data.setPhone(StringUtils.isNotBlank(phoneNumber) ? phoneNumber.replaceAll("\\+86", "") : "");
            data.setChoosetype("3");
            if (getActivity() instanceof SelectCommonContactsActivity) {
               ArrayList<Contact> unconatctlist = ((SelectCommonContactsActivity) getActivity()).uncontacts;
               if (!unconatctlist.isEmpty()) {
                  for (Contact unconcontact : unconatctlist) {
                     // A row is excluded only when both the name and the raw number, before the
                     // +86 removal above, equal an entry in the host's uncontacts list.
                     if (contactName.equals(unconcontact.getName()) && phoneNumber.equals(unconcontact.getPhone())) {
                        isin = false;
                        break;
                     }
                  }
               }
            }
            if (isin) {
               data.setNamepinying(PinYinUtil.getPinYin(contactName));
               // The group key is the first character of the pinyin as a one-character string, so
               // keys differing in case form separate groups.
               letter = String.valueOf(data.getNamepinying().charAt(0));
               ArrayList<Contact> contactDatas = phonecontactShowListDatamap.get(letter);
               if (contactDatas == null) {
                  contactDatas = new ArrayList<>();
                  phonecontactShowListDatamap.put(letter, contactDatas);
               }
               contactDatas.add(data);
               // Kept contacts go both to their letter group and, in cursor order, to the flat
               // list behind the search adapter.
               phonecontactList.add(data);
            }
         }
         phoneCursor.close();
      }
      String[] lettersarr;
      // With no kept contacts nothing is built and contactAdapter stays null, which makes
      // refreshDataChoose and doSearch no-ops.
      if (!phonecontactShowListDatamap.isEmpty()) {
         lettersarr = new String[phonecontactShowListDatamap.keySet().size()];
         int i = 0;
         for (String key : phonecontactShowListDatamap.keySet()) {
            lettersarr[i] = key;
            i++;
         }
         // Keys are sorted as plain strings so the sections and the side bar share the same order.
         Arrays.sort(lettersarr);
         ArrayList<ContactGroupData> contactGroupDatas = new ArrayList<>();
         for (String letter1 : lettersarr) {
            // A blank key gets no group, though it stays in lettersarr for the side bar.
            if (StringUtils.isNotBlank(letter1)) {
               contactGroupDatas.add(new ContactGroupData(letter1, phonecontactShowListDatamap.get(letter1)));
            }
         }
         contactAdapter = new ContactListGroupAdapter(getActivity(), contactGroupDatas, new ToBookRangeAdapter.RangeCallBack() {
            @Override
            public void execut() {
               // The adapter's callback reaches the host only when it is a
               // SelectCommonContactsActivity; otherwise it is ignored.
               if (getActivity() instanceof SelectCommonContactsActivity) {
                  SelectCommonContactsActivity commonactivity = (SelectCommonContactsActivity) getActivity();
                  commonactivity.refreshBootomView(MailListFragment.this);
               }
            }
         });
         allContactGroupDatas = new ArrayList<>(contactGroupDatas);
         listview.setAdapter(contactAdapter);
         // contactAdapter must be assigned before this call, because initslidBar asks it for each
         // section's row count.
         initslidBar(lettersarr, contactGroupDatas);
      }
   }

   private void initslidBar(String[] lettersarr, ArrayList<ContactGroupData> contactGroupDatas) {
      if (lettersarr != null) {
         slidBar.refreshSlidBarData(lettersarr);
      }
      slidBar.setTextView(index_tv);
      // Rebuilt on each load from the groups passed in.
      stringposit = new ArrayList<>();
      for (int i = 0; i < contactGroupDatas.size(); i++) {
         String letter = contactGroupDatas.get(i).getLetter();
         stringposit.add(letter);
         int countForSection = contactAdapter.getCountForSection(i);
         for (int j = 0; j < countForSection; j++) {
            stringposit.add("");
         }
      }
      slidBar.setOnTouchingLetterChangedListener(new ContactListSlidBar.OnTouchingLetterChangedListener() {
         @Override
         public void onTouchingLetterChanged(String s) {
            // Maps the touched letter to its header row in the flattened list.
            int position = stringposit.indexOf(s);
            listview.setSelection(position);
         }
      });
   }

   //刷新列表显示
   public void refreshDataChoose() {
      if (contactAdapter != null) {
         contactAdapter.notifyDataSetChanged();
      }
   }


   /**
    * Filters by substring of name or pinyin, keeping only groups with a match. It always starts
    * from the full loaded group list, so an earlier search does not narrow a later one.
    * Without an adapter it does nothing.
    */
   public void doSearch(String filterString) {
      if (contactAdapter != null) {
         ArrayList<ContactGroupData> datalist = new ArrayList<>();
         List<ContactGroupData> contactGroupDatas = allContactGroupDatas;
         if (contactGroupDatas != null && !contactGroupDatas.isEmpty()) {
            for (int i = 0; i < contactGroupDatas.size(); i++) {
               ContactGroupData contactGroupData = contactGroupDatas.get(i);
               ArrayList<Contact> intercontactDatas = (ArrayList<Contact>) contactGroupData.getItemEntityList();
               List<Contact> contactList = new ArrayList<>();
               if (intercontactDatas != null && !intercontactDatas.isEmpty()) {
                  for (int j = 0; j < intercontactDatas.size(); j++) {
                     Contact contactData = intercontactDatas.get(j);
                     // Matching is case-sensitive String.contains on both fields, so an empty
                     // filter keeps every contact and restores the full list.
                     if (contactData.getName().contains(filterString) || contactData.getNamepinying().contains(filterString)) {
                        contactList.add(contactData);
                     }
                  }
                  if (!contactList.isEmpty()) {
                     datalist.add(new ContactGroupData(contactGroupData.getLetter(), contactList));
                  }
               }
            }
         }
         // The result is passed even when it is empty, when no group matched.
         contactAdapter.refreshData(datalist);
      }
   }
}
