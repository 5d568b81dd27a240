/*
 * Switches MainHomeActivity to its settings tab: it refreshes the icons and header for index 5,
 * adds a tab whose content is MoreMainActivity, selects it and removes the edit button.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import app.model.UserSession;

class SettingsTabClickListener implements View.OnClickListener {
    final MainHomeActivity activity;

    SettingsTabClickListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.updateIconVisibility(5);
        this.activity.updateTabIcons(5);
        this.activity.updateHeaderTitle(5);

        TabHost.TabSpec settingsTab = this.activity.tabHost.newTabSpec("设置").setIndicator("设置");
        settingsTab.setContent(new Intent(this.activity, MoreMainActivity.class));
        this.activity.tabHost.addTab(settingsTab);
        this.activity.tabHost.setCurrentTabByTag("设置");
        // GONE, unlike INVISIBLE, also frees the button's layout space.
        this.activity.editButton.setVisibility(View.GONE);

        // For a userType of "2", the more screen is not notified.
        if (!UserSession.userType.equals("2")) {
            this.activity.notifyMoreActivity();
        }
    }
}
