/*
 * Looks up seven views, the title bar and six MessageSettingItem rows, in a
 * MessageSettingActivity's view tree and assigns them to the activity's fields. unbind then drops
 * every one of those references. Construction has to follow the layout being set, and unbind works
 * only once per binding instance.
 */
package com.dorritro.diag.topscan.tab.msg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorritro.diag.topscan.R;
import com.dorritro.diag.topscan.widget.MessageSettingItem;
import com.dorritro.diag.topscan.widget.TitleBar;

public class MessageSettingActivity_ViewBinding implements Unbinder {
  private MessageSettingActivity target;

  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    // The decor view covers the whole window, so each id below is searched across the full layout
    // of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public MessageSettingActivity_ViewBinding(MessageSettingActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    // The six item fields share one type, so only the resource id tells them apart, and swapping
    // an id would bind the wrong row without any error.
    target.messageSettingItemSale = Utils.findRequiredViewAsType(source, R.id.item_sale, "field 'messageSettingItemSale'", MessageSettingItem.class);
    target.messageSettingItemActivities = Utils.findRequiredViewAsType(source, R.id.item_activities, "field 'messageSettingItemActivities'", MessageSettingItem.class);
    target.messageSettingItemSystem = Utils.findRequiredViewAsType(source, R.id.item_system, "field 'messageSettingItemSystem'", MessageSettingItem.class);
    target.messageSettingItemPush = Utils.findRequiredViewAsType(source, R.id.item_system_push, "field 'messageSettingItemPush'", MessageSettingItem.class);
    target.itemSetting = Utils.findRequiredViewAsType(source, R.id.item_setting, "field 'itemSetting'", MessageSettingItem.class);
    target.itemRecommend = Utils.findRequiredViewAsType(source, R.id.item_recommend, "field 'itemRecommend'", MessageSettingItem.class);
  }

  @Override
  public void unbind() {
    MessageSettingActivity target = this.target;
    // The target reference is the single-use flag: once it is null, further calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset, so the activity keeps no view references after
    // unbinding.
    target.titleBar = null;
    target.messageSettingItemSale = null;
    target.messageSettingItemActivities = null;
    target.messageSettingItemSystem = null;
    target.messageSettingItemPush = null;
    target.itemSetting = null;
    target.itemRecommend = null;
  }
}
