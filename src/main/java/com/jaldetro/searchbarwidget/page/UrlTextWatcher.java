/*
 * Watches the address field of SelectWebItemActivity and, after each edit, makes the add button
 * clickable only when both the trimmed name and the trimmed address are non-empty. It switches the
 * button's background between two colour resources to match. It uses the activity's
 * package-visible fields directly, so those views must be assigned before this watcher is
 * attached.
 */
package com.jaldetro.searchbarwidget.page;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jaldetro.operation.StringIdManager;

/**
 * 网址输入变化后，更新添加按钮的状态
 */
final class UrlTextWatcher implements TextWatcher {

    final SelectWebItemActivity activity;

    UrlTextWatcher(SelectWebItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // 判断是否输入了名字和地址，如果是，就改变添加按钮的状态
        if (TextUtils.isEmpty(activity.nameEditText.getText().toString().trim()) || TextUtils.isEmpty(activity.addressEditText.getText().toString().trim())) {
            activity.addButton.setBackgroundResource(activity.idManager.getID("custom_add_unclick", StringIdManager.ResIDType.COLOR));
            activity.addButton.setClickable(false);
        } else {
            activity.addButton.setBackgroundResource(activity.idManager.getID("custom_add_click", StringIdManager.ResIDType.COLOR));
            activity.addButton.setClickable(true);
        }
    }
}
