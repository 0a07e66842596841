package com.dorritro.lms.sdk.activity.info.adpter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorritro.lms.sdk.utils.SystemUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

/**
 * Rows of the diagnostic info screens. type 0 (LmsInfoActivity): each entry is a section title.
 * type 1 (LmsChildInfoActivity): each entry is a one-key JSON object, shown as "key: value"
 * (an entry that is not such an object is shown as it is).
 */
public class InfoAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mDatas;
    private final int mType;

    public InfoAdapter(Context context, List<String> datas, int type) {
        mContext = context;
        mDatas = datas;
        mType = type;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(mContext);
            int padding = SystemUtil.dip2px(mContext, 15);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
        textView.setText(mType == 0 ? mDatas.get(position) : toLine(mDatas.get(position)));
        return textView;
    }

    private static String toLine(String entry) {
        try {
            JSONObject object = new JSONObject(entry);
            Iterator<String> keys = object.keys();
            if (keys.hasNext()) {
                String key = keys.next();
                return key + ": " + object.optString(key);
            }
        } catch (JSONException e) {
            // not an object: shown as it is
        }
        return entry;
    }
}
