/*
 * Shows a list of info categories and opens a detail screen for the tapped one. Launch extras pick
 * one of two modes. In top-level mode the list holds phone info, plus library versions and other
 * data when their JSON strings are non-empty. In other mode, otherJson is parsed as a JSON array
 * and each object's "title" becomes a row. A tap turns the chosen data into single-key JSON object
 * strings for LmsChildInfoActivity, except top-level "other data", which reopens this activity in
 * other mode; JSON errors are printed and otherwise ignored.
 */
package com.dorritro.lms.sdk.activity.info;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;
import com.dorritro.lms.sdk.activity.LmsBaseActivity;
import com.dorritro.lms.sdk.activity.info.adpter.InfoAdapter;
import com.dorritro.lms.sdk.weiget.TToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LmsInfoActivity extends LmsBaseActivity {

    private ListView mListView;
    private List<String> arrays = new ArrayList<>();
    private String mLibJson;
    private String mOtherJson;
    private boolean mIsOther;

    /**
     * Opens other mode when isOther is true; no libJson extra is put, so a top-level list opened
     * this way has no library row. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the
     * screen.
     */
    public static void startActivity(Context context, String otherJson, boolean isOther) {
        Intent intent = new Intent(context, LmsInfoActivity.class);
        intent.putExtra("otherJson", otherJson);
        intent.putExtra("isOther", isOther);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens top-level mode: the isOther extra is absent, so initView reads it as false.
     */
    public static void startActivity(Context context, String libJson, String otherJson) {
        Intent intent = new Intent(context, LmsInfoActivity.class);
        intent.putExtra("libJson", libJson);
        intent.putExtra("otherJson", otherJson);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutResID() {
        return R.layout.lms_activity_base_info;
    }

    @Override
    public void initView() {
        super.initView();
        // Missing extras read as null, which TextUtils.isEmpty treats as empty, so absent JSON
        // simply hides its row.
        mLibJson = getIntent().getStringExtra("libJson");
        mOtherJson = getIntent().getStringExtra("otherJson");
        mIsOther = getIntent().getBooleanExtra("isOther", false);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mListView = findViewById(R.id.list_view);
        try {
            // Other mode needs a non-empty otherJson; if isOther is set but otherJson is empty,
            // the else branch builds the top-level rows instead.
            if (mIsOther && !TextUtils.isEmpty(mOtherJson)) {
                arrays.clear();
                JSONArray jsonArray = new JSONArray(mOtherJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Only the first "title" key of each object is taken, and an object with no
                    // "title" adds no row.
                    Iterator<String> it = jsonObject.keys();
                    while (it.hasNext()) {
                        String bKey = it.next();
                        if (TextUtils.equals("title", bKey)) {
                            String value = jsonObject.getString(bKey);
                            arrays.add(value);
                            break;
                        }
                    }
                }
            } else {
                // The phone info row is always present and always at position 0, whatever the JSON
                // extras hold.
                arrays.add("手机信息");
                if (!TextUtils.isEmpty(mLibJson)) {
                    arrays.add("第三方库版本");
                }
                if (!TextUtils.isEmpty(mOtherJson)) {
                    arrays.add("其他数据");
                }
            }
        } catch (JSONException e) {
            // A malformed element stops parsing at that point; rows already added stay and the
            // adapter is still set below.
            e.printStackTrace();
        }
        InfoAdapter infoAdapter = new InfoAdapter(this, arrays, 0);
        mListView.setAdapter(infoAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each entry is one JSON object holding a single label and value, for example
                // {"机型":"value"}, and the child screen gets the whole list.
                List<String> list = new ArrayList<>();
                try {
                    // In the top-level mode, positions 0, 1 and 2 mean phone info, library
                    // versions and other data; other data moves to 1 when libJson is empty.
                    if (!mIsOther) {
                        if (i == 0) {
                            // Mobile info comes from the LMS singleton as a JSON string; when it
                            // is empty a toast is shown and no screen opens.
                            String mobileInfo = LMS.getInstance().getMobileInfo();
                            if (!TextUtils.isEmpty(mobileInfo)) {
                                JSONObject object = new JSONObject(mobileInfo);
                                // Known keys are renamed to Chinese labels, and keys not matched
                                // by this chain are dropped. Entries follow the key iteration
                                // order of the parsed object.
                                Iterator<String> stringIterator = object.keys();
                                while (stringIterator.hasNext()) {
                                    String key = stringIterator.next();
                                    JSONObject jsonObject = new JSONObject();
                                    if (TextUtils.equals("sdkVersion", key)) {
                                        jsonObject.put("LMS版本", object.getString(key));
                                        list.add(jsonObject.toString());
                                    } else if (TextUtils.equals("versionName", key)) {
                                        jsonObject.put("APP版本", object.getString(key));
                                        list.add(jsonObject.toString());
                                    } else if (TextUtils.equals("versionCode", key)) {
                                        jsonObject.put("版本code", object.getString(key));
                                        list.add(jsonObject.toString());
                                    } else if (TextUtils.equals("brand", key)) {
                                        jsonObject.put("手机品牌", object.getString(key));
                                        list.add(jsonObject.toString());
                                    } else if (TextUtils.equals("model", key)) {
                                        jsonObject.put("机型", object.getString(key));
                                        list.add(jsonObject.toString());
                                    } else if (TextUtils.equals("phoneVersion", key)) {
                                        jsonObject.put("系统版本", object.getString(key));
                                        list.add(jsonObject.toString());
                                    } else if (TextUtils.equals("display", key)) {
                                        jsonObject.put("系统内核版本", object.getString(key));
                                        list.add(jsonObject.toString());
                                    } else if (TextUtils.equals("availExternalStorage", key)) {
                                        jsonObject.put("可用存储空间", object.getString(key));
                                        list.add(jsonObject.toString());
                                    } else if (TextUtils.equals("availMemory", key)) {
                                        jsonObject.put("可用内存空间", object.getString(key));
                                        list.add(jsonObject.toString());
                                    } else if (TextUtils.equals("currentTime", key)) {
                                        jsonObject.put("当前手机时间", object.getString(key));
                                        list.add(jsonObject.toString());
                                    } else if (TextUtils.equals("timeZone", key)) {
                                        jsonObject.put("当前手机时区", object.getString(key));
                                        list.add(jsonObject.toString());
                                    } else if (TextUtils.equals("language", key)) {
                                        jsonObject.put("当前APP语言", object.getString(key));
                                        list.add(jsonObject.toString());
                                    } else if (TextUtils.equals("systemLanguage", key)) {
                                        jsonObject.put("系统语言", object.getString(key));
                                        list.add(jsonObject.toString());
                                    } else if (TextUtils.equals("email", key)) {
                                        jsonObject.put("用户邮箱", object.getString(key));
                                        list.add(jsonObject.toString());
                                    } else if (TextUtils.equals("userId", key)) {
                                        jsonObject.put("用户id", object.getString(key));
                                        list.add(jsonObject.toString());
                                    } else if (TextUtils.equals("dorritroId", key)) {
                                        jsonObject.put("DORRITRO ID", object.getString(key));
                                        list.add(jsonObject.toString());
                                    }
                                }
                                LmsChildInfoActivity.startActivity(LmsInfoActivity.this, list);
                            } else {
                                // Empty mobile info shows the R.string.http_code_z60118 message
                                // instead of navigating.
                                TToast.shortToast(mContext, getString(R.string.http_code_z60118));
                            }
                        } else if (i == 1 && !TextUtils.isEmpty(mLibJson)) {
                            JSONObject jsonObject = new JSONObject(mLibJson);
                            Iterator<String> stringIterator = jsonObject.keys();
                            while (stringIterator.hasNext()) {
                                String key = stringIterator.next();
                                JSONObject entryJson = new JSONObject();
                                entryJson.put(key, jsonObject.getString(key));
                                list.add(entryJson.toString());
                            }
                            LmsChildInfoActivity.startActivity(LmsInfoActivity.this, list);
                        } else if (i == 1 || i == 2) {
                            LmsInfoActivity.startActivity(LmsInfoActivity.this, mOtherJson, true);
                        }
                    } else {
                        // otherJson is parsed again on each tap, and the row position is used as
                        // the array index. Every key except "title" becomes an entry.
                        JSONArray jsonArray = new JSONArray(mOtherJson);
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Iterator<String> it = jsonObject.keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            if (!TextUtils.equals("title", key)) {
                                JSONObject object = new JSONObject();
                                object.put(key, jsonObject.getString(key));
                                list.add(object.toString());
                            }
                        }
                        LmsChildInfoActivity.startActivity(LmsInfoActivity.this, list);
                    }
                } catch (JSONException e) {
                    // A JSON error during a tap is printed and no screen opens.
                    e.printStackTrace();
                }
            }
        });
    }
}
