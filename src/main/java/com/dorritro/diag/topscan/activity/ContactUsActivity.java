/*
 * Shows the contact screen: it inflates its view binding, sets the title and back action, and
 * fills in the phone line from string resources.
 */
package com.dorritro.diag.topscan.activity;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.base.BaseActivity;
import com.dorritro.diag.topscan.databinding.ActivityContactUsBinding;

/**
 * 联系我们：AboutActivity 打开，显示应用资源中的联系电话
 */
public class ContactUsActivity extends BaseActivity {

    @Override
    protected void init() {
        ActivityContactUsBinding binding = ActivityContactUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setTitle(R.string.contact_us);
        binding.titleBar.setLeftOnViewClickListener(this::finish);
        // Label, a colon, then the number, taken from two string resources.
        binding.tvPhone.setText(getString(R.string.contact_number) + ": " + getString(R.string.contact_us_phone));
    }
}
