// Stand-in for the SalesIQ chat SDK's chat screen (com.zoho.livechat.android.ui.activities.ChatActivity); the SDK
// is not served by the registry (chat service: plain stand-in). The app only tests whether an activity is this one.
package com.zoho.livechat.android.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

public class ChatActivity extends AppCompatActivity {
}
