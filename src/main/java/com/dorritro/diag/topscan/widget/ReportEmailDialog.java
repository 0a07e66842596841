/*
 * A bottom popup that collects a recipient address and a subject, checks both on every edit, and
 * passes them to a Listener together with success and failure callbacks. Past recipients are read
 * from a per-user JSON array in the preferences store, then shown in a dropdown panel placed just
 * below the address field. That list is written back when an entry is deleted or a send succeeds.
 * The sending flag locks the form from the send click until the caller runs one of the two
 * callbacks. updateHistoryBounds re-places the panel whenever the root's layout changes or the
 * form scrolls.
 */
package com.dorritro.diag.topscan.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorritro.commons.util.PreUtil;
import com.dorritro.diag.topscan.R;
import com.dorritro.lms.sdk.LMS;
import com.dorritro.lms.sdk.bean.PersonInfoBean;
import com.dorritro.lms.sdk.weiget.BaseBottomPopupView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ReportEmailDialog extends BaseBottomPopupView {
    /**
     * Past recipients with no duplicates; a successful send puts its address at index 0, and index
     * 0 prefills the recipient field.
     */
    private final List<String> history = new ArrayList<>();
    private final String initialSubject;
    private final Listener listener;
    private EditText recipient;
    private EditText subject;
    private TextView send;
    private LinearLayout historyView;
    private FrameLayout historyRoot;
    private ScrollView historyPanel;
    private View historyAnchor;
    private View historyDismissArea;
    /**
     * Preferences key built in onCreate from the current user id, so each user keeps a separate
     * history.
     */
    private String historyKey;
    /**
     * True from a send click until the failure callback runs; while set, it blocks cancel, field
     * edits, the history panel and repeat sends.
     */
    private boolean sending;

    public ReportEmailDialog(Context context, String initialSubject, Listener listener) {
        super(context);
        this.initialSubject = initialSubject;
        this.listener = listener;
    }

    @Override protected int getImplLayoutId() { return R.layout.dialog_report_email; }

    @Override protected void onCreate() {
        super.onCreate();
        recipient = findViewById(R.id.report_recipient);
        subject = findViewById(R.id.report_email_subject);
        send = findViewById(R.id.tv_sure);
        historyView = findViewById(R.id.report_email_history);
        historyRoot = findViewById(R.id.report_email_content_root);
        historyPanel = findViewById(R.id.report_email_history_panel);
        historyAnchor = findViewById(R.id.report_email_address_container);
        historyDismissArea = findViewById(R.id.report_email_history_dismiss);
        historyDismissArea.setOnClickListener(view -> hideHistory());
        // The anchor moves when the root is laid out again or the form scrolls, so both events
        // recompute the panel's top and height.
        historyRoot.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateHistoryBounds());
        ((ScrollView) findViewById(R.id.report_email_form)).setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> updateHistoryBounds());
        PersonInfoBean user = LMS.getInstance().getLocalUserInfo();
        String userEmail = user != null && user.getEmail() != null ? user.getEmail() : "";
        historyKey = "recipients_" + LMS.getInstance().getDorritroId();
        try {
            // The default "[]" gives an empty list when nothing is stored; malformed stored JSON
            // throws before the loop, so the history stays empty.
            JSONArray stored = new JSONArray(PreUtil.getInstance(getContext()).get(historyKey, "[]"));
            for (int i = 0; i < stored.length(); i++) {
                String email = stored.optString(i);
                // Stored entries that are not valid addresses, or exact repeats, are dropped.
                if (Patterns.EMAIL_ADDRESS.matcher(email).matches() && !history.contains(email)) history.add(email);
            }
        } catch (JSONException ignored) {}
        // Prefill order: the most recent recipient, then the account email, then an empty field.
        recipient.setText(!history.isEmpty() ? history.get(0) : userEmail);
        subject.setText(initialSubject);
        // Builds the rows and hides the toggle when the history is empty.
        renderHistory();
        TextWatcher watcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int i, int c, int a) {}
            public void onTextChanged(CharSequence s, int i, int b, int c) { validate(); }
            public void afterTextChanged(Editable s) {}
        };
        recipient.addTextChangedListener(watcher);
        subject.addTextChangedListener(watcher);
        findViewById(R.id.report_email_history_toggle).setOnClickListener(view -> {
            if (historyPanel.getVisibility() == View.VISIBLE) hideHistory();
            else showHistory();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            if (!sending) dismiss();
        });
        send.setOnClickListener(view -> {
            // Ignores taps while a send is pending or while the form is invalid.
            if (sending || !validate()) return;
            String email = recipient.getText().toString().trim();
            setSending(true);
            listener.onSend(email, subject.getText().toString().trim(), () -> {
                history.removeIf(item -> item.equalsIgnoreCase(email));
                history.add(0, email);
                saveHistory();
                dismiss();
            }, () -> setSending(false));
        });
        // Sets the send button's state for the prefilled values before any edit.
        validate();
    }

    /**
     * The error is shown only for a non-empty invalid address. INVISIBLE keeps its space, so the
     * layout does not jump. Send is allowed only for a valid address, a non-blank subject and no
     * pending send.
     */
    private boolean validate() {
        String email = recipient.getText().toString().trim();
        boolean validAddress = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        findViewById(R.id.report_email_error).setVisibility(!email.isEmpty() && !validAddress ? View.VISIBLE : View.INVISIBLE);
        boolean allowed = validAddress && !TextUtils.isEmpty(subject.getText().toString().trim()) && !sending;
        send.setEnabled(allowed);
        return allowed;
    }

    private void setSending(boolean value) {
        sending = value;
        recipient.setEnabled(!value);
        subject.setEnabled(!value);
        // The history toggle stays disabled while sending or when there is nothing to show.
        findViewById(R.id.report_email_history_toggle).setEnabled(!value && !history.isEmpty());
        findViewById(R.id.tv_cancel).setEnabled(!value);
        if (value) hideHistory();
        validate();
    }

    /**
     * Hides the soft keyboard so the panel is not covered, and shows the dismiss area so a tap
     * outside the panel closes it. Bounds are computed now and again after the next layout pass,
     * when sizes are final.
     */
    private void showHistory() {
        if (sending || history.isEmpty()) return;
        InputMethodManager input = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input != null) input.hideSoftInputFromWindow(recipient.getWindowToken(), 0);
        historyDismissArea.setVisibility(View.VISIBLE);
        historyPanel.setVisibility(View.VISIBLE);
        historyPanel.scrollTo(0, 0);
        findViewById(R.id.report_email_history_toggle).setRotation(180f);
        updateHistoryBounds();
        historyPanel.post(this::updateHistoryBounds);
    }

    private void hideHistory() {
        historyPanel.setVisibility(View.GONE);
        historyDismissArea.setVisibility(View.GONE);
        findViewById(R.id.report_email_history_toggle).setRotation(0f);
    }

    private void updateHistoryBounds() {
        // Skipped while hidden or before the root has been laid out.
        if (historyPanel.getVisibility() != View.VISIBLE || historyRoot.getHeight() == 0) return;
        Rect anchor = new Rect();
        historyAnchor.getDrawingRect(anchor);
        // Converts the address container's rect into historyRoot coordinates so it can be used as
        // the panel's top margin.
        historyRoot.offsetDescendantRectToMyCoords(historyAnchor, anchor);
        // Example at density 2: an anchor bottom of 300 gives top 316. A root height of 1000 gives
        // available 1000-316-32=652, so maxHeight=min(496,652)=496. A content height of 300 then
        // sets the panel to 300.
        int top = anchor.bottom + dp(8);
        int available = historyRoot.getHeight() - top - dp(16);
        // If there is no room below the field, or the field has scrolled above the root, the panel
        // is closed.
        if (available <= 0 || top < 0) {
            hideHistory();
            return;
        }
        int width = Math.max(0, historyRoot.getWidth() - dp(48));
        // Measured at the panel's exact width with unbounded height to get the full height of all
        // rows.
        historyView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int content = historyView.getMeasuredHeight() + historyPanel.getPaddingTop() + historyPanel.getPaddingBottom();
        int maxHeight = Math.min(dp(248), available);
        int desired = Math.min(maxHeight, content);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) historyPanel.getLayoutParams();
        // Params are reassigned only when they change, so repeated calls from the layout and
        // scroll listeners don't request needless layouts.
        if (params.topMargin != top || params.height != desired) {
            params.topMargin = top;
            params.height = desired;
            historyPanel.setLayoutParams(params);
        }
    }

    private void renderHistory() {
        // The scroll offset is kept so that deleting a row does not jump the list back to the top.
        int scroll = historyPanel.getScrollY();
        historyView.removeAllViews();
        for (String item : new ArrayList<>(history)) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_report_email_history, historyView, false);
            // Before addView, the child count equals this row's index, so every row but the last
            // shows a divider. With 3 items, rows 0 and 1 show it and row 2 does not.
            row.findViewById(R.id.report_history_divider).setVisibility(historyView.getChildCount() < history.size() - 1 ? View.VISIBLE : View.GONE);
            TextView value = row.findViewById(R.id.report_history_email);
            value.setText(item);
            value.setOnClickListener(view -> {
                recipient.setText(item);
                recipient.setSelection(recipient.length());
                hideHistory();
            });
            ImageView delete = row.findViewById(R.id.report_history_delete);
            // The address is added to the delete button's description so each button is announced
            // for its own entry.
            delete.setContentDescription(getContext().getString(R.string.report_delete) + ", " + item);
            delete.setOnClickListener(view -> {
                // Removes the exact entry, saves it, and rebuilds the rows; an emptied history
                // hides the panel and the toggle.
                history.remove(item);
                saveHistory();
                renderHistory();
            });
            historyView.addView(row);
        }
        findViewById(R.id.report_email_history_toggle).setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        findViewById(R.id.report_email_history_toggle).setEnabled(!sending && !history.isEmpty());
        if (history.isEmpty()) hideHistory();
        else {
            updateHistoryBounds();
            // Scroll is restored after the new rows are laid out.
            historyPanel.post(() -> historyPanel.scrollTo(0, scroll));
        }
    }

    @Override protected void onDismiss() {
        hideHistory();
        super.onDismiss();
    }

    /**
     * Converts dp to rounded pixels; for example, 8 dp at density 2.75 gives 22.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void saveHistory() {
        // Writes the whole list, in order, as one JSON array under historyKey.
        PreUtil.getInstance(getContext()).put(historyKey, new JSONArray(history).toString());
    }

    /**
     * The caller runs success or failure when the send ends; until one of them runs, the dialog
     * stays locked in the sending state.
     */
    public interface Listener {
        void onSend(String recipient, String subject, Runnable success, Runnable failure);
    }
}
