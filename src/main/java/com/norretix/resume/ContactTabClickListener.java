/*
 * Switches MainHomeActivity to its contact tab when clicked: it refreshes the icons and header for
 * index 3, adds a tab whose content is ContactMainActivity, selects that tab by its tag and hides
 * the edit button.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

class ContactTabClickListener implements View.OnClickListener {
    final MainHomeActivity activity;

    ContactTabClickListener(MainHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The same index 3 goes to all three updaters so the icons, tab images and title stay in
        // step.
        this.activity.updateIconVisibility(3);
        this.activity.updateTabIcons(3);
        this.activity.updateHeaderTitle(3);

        TabHost.TabSpec contactTab = this.activity.tabHost.newTabSpec("联系人").setIndicator("联系人");
        contactTab.setContent(new Intent(this.activity, ContactMainActivity.class));
        this.activity.tabHost.addTab(contactTab);
        this.activity.tabHost.setCurrentTabByTag("联系人");
        this.activity.editButton.setVisibility(View.INVISIBLE);
    }
}
