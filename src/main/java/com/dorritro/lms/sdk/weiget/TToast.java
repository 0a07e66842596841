/*
 * Shows custom toasts built from one inflated layout, with an optional background, text color and
 * warning icon. Most public overloads fill in defaults, such as short duration, vertical-center
 * gravity and a zero background, then lead into one of three builders: the five-argument
 * showToast, customerToast or the six-argument shortImageToast. Overloads that reach a builder
 * through a Handler on the main Looper wait 100 ms first, so the toast itself is created on the
 * main thread. Only the four-argument showToast reads the LMS singleton to choose between the
 * plain custom toast and the offset one.
 */
package com.dorritro.lms.sdk.weiget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorritro.lms.sdk.Config;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.R;

public class TToast {

    /**
     * Resolves the string on the calling thread, then shows it short with the default
     * vertical-center gravity through the delayed path.
     */
    public static void shortToast(Context context, int stringId) {
        showToast(context, context.getString(stringId), Toast.LENGTH_SHORT);
    }

    public static void shortToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void shortToast(Context context, String text, int gravity) {
        showToast(context, text, Toast.LENGTH_SHORT,gravity);
    }

    /**
     * Posts straight to the five-argument builder after 100 ms, so unlike the overloads without
     * bgRes it skips the isAd800AndAd500 check and keeps the given background.
     */
    public static void shortToast(final Context context, final String text, final int gravity, int bgRes) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> TToast.showToast(context, text, Toast.LENGTH_SHORT, gravity, bgRes), 100);
    }

    public static void longToast(Context context, int stringId) {
        showToast(context, context.getString(stringId), Toast.LENGTH_LONG);
    }

    public static void longToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void shortToast(Context context, int stringId, int gravity) {
        showToast(context, context.getString(stringId), Toast.LENGTH_SHORT,gravity);
    }

    public static void longToast(Context context, int stringId, int gravity) {
        showToast(context, context.getString(stringId), Toast.LENGTH_LONG,gravity);
    }

    public static void longToast(Context context, String text, int gravity) {
        showToast(context, text, Toast.LENGTH_LONG,gravity);
    }

    /**
     * Same as the short variant with a background: it bypasses the device check and uses
     * LENGTH_LONG.
     */
    public static void longToast(final Context context, final String text,final int gravity, int bgRes) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> TToast.showToast(context, text, Toast.LENGTH_LONG, gravity, bgRes), 100);
    }

    public static void showToast(Context context, String text, int duration) {
        showToast(context,text,duration,Gravity.CENTER_VERTICAL);
    }

    public static void showToast(Context context, String text, int duration,int gravity) {
        // The 100 ms post moves the work to the main Looper, so both branches below run there.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // On these devices the requested duration and gravity are dropped: the toast is always
            // short, centered vertically with no offset, and keeps the layout's own background and
            // text color.
            if (LMS.getInstance().isAd800AndAd500()) {
                customerToast(context, text, 0, 0,Gravity.CENTER_VERTICAL);
            } else {
                showToast(context, text, duration, gravity, 0);
            }
        }, 100);
    }

    /**
     * color and bgRes are resource ids, and 0 keeps what the layout defines. Duration is fixed at
     * LENGTH_SHORT. It builds the toast on the caller's thread, which is the main thread when
     * reached from showToast.
     */
    public static void customerToast(Context context, String msg, int color, int bgRes,int gravity) {
        // A null context or a null or empty message shows nothing.
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast toast = new Toast(context);
            View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_toast, null);
            LinearLayout linearLayout = view.findViewById(R.id.ll_parent);
            if (bgRes != 0) {
                linearLayout.setBackgroundResource(bgRes);
            }
            TextView textView = view.findViewById(R.id.toast_message);
            if (color != 0) {
                textView.setTextColor(context.getResources().getColor(color));
            }
            textView.setText(msg);
            // For Gravity.BOTTOM setGravity is not called, so the system's default position is
            // kept.
            if (gravity!= Gravity.BOTTOM) {
                toast.setGravity(gravity,0,0);
            }
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Builds and shows the toast at once on the current thread; the delayed overloads reach it on
     * the main thread.
     */
    public static void showToast(Context context, String text, int duration,int gravity, int bgRes) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast toast = new Toast(context);
            View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_toast, null);
            LinearLayout linearLayout = view.findViewById(R.id.ll_parent);
            if (bgRes != 0) {
                linearLayout.setBackgroundResource(bgRes);
            }
            TextView textView = view.findViewById(R.id.toast_message);
            textView.setText(text);
            // Apart from BOTTOM, the y offset is 0 in landscape and 400 pixels otherwise, so in
            // portrait a CENTER_VERTICAL toast is shifted 400 pixels from center.
            if (gravity!= Gravity.BOTTOM) {
                if (LMS.getInstance().getScreenOrientation() == Config.SCREEN_LANDSCAPE){
                    toast.setGravity(gravity,0,0);
                }else {
                    toast.setGravity(gravity,0,400);
                }
            }
            toast.setView(view);
            toast.setDuration(duration);
            toast.show();
        }
    }

    /**
     * Defaults to the ic_toast_warn icon and a short duration.
     */
    public static void shortImageToast(Context context, int stringId) {
        shortImageToast(context,context.getString(stringId), R.mipmap.ic_toast_warn,Toast.LENGTH_SHORT);
    }

    public static void shortImageToast(Context context, String text) {
        shortImageToast(context,text, R.mipmap.ic_toast_warn,Toast.LENGTH_SHORT);
    }

    public static void shortImageToast(Context context, int stringId,int image) {
        shortImageToast(context, context.getString(stringId), image, Toast.LENGTH_SHORT);
    }
    public static void shortImageToast(Context context, String text,int image) {
        shortImageToast(context, text, image, Toast.LENGTH_SHORT);
    }

    public static void shortImageToast(Context context, String text, int image, int duration) {
        shortImageToast(context, text, image, duration,Gravity.CENTER_VERTICAL);
    }

    /**
     * Posts after 100 ms with a zero background, so the builder below runs on the main thread.
     */
    public static void shortImageToast(Context context, String text, int image, int duration,int gravity) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            TToast.shortImageToast(context, text, image, duration,gravity,0);
        }, 100);
    }

    /**
     * Unlike the other builders, this one makes the iv_warn icon visible and sets its image from
     * the given resource id.
     */
    public static void shortImageToast(Context context, String text, int image, int duration,int gravity, int bgRes) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast toast = new Toast(context);
            View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_toast, null);
            LinearLayout linearLayout = view.findViewById(R.id.ll_parent);
            if (bgRes != 0) {
                linearLayout.setBackgroundResource(bgRes);
            }
            TextView textView = view.findViewById(R.id.toast_message);
            ImageView imageView = view.findViewById(R.id.iv_warn);
            textView.setText(text);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(image);
            // Here the 400-pixel y offset applies in both orientations, unlike the five-argument
            // showToast.
            if (gravity!= Gravity.BOTTOM) {
                toast.setGravity(gravity,0,400);
            }
            toast.setView(view);
            toast.setDuration(duration);
            toast.show();
        }
    }
}
