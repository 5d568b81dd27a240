/*
 * Opens SignControlDetailActivity for a tapped row of the sign summary list. The tab index
 * selectedIndex, from 0 to 5, picks which of six period lists the row comes from. From that row
 * the code reads managerName and orgID, then sends them on with a period label and a numeric type
 * code.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class SignControlItemClickListener implements AdapterView.OnItemClickListener {
    final SignControlActivity activity;

    SignControlItemClickListener(SignControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        // These start empty, so an index outside 0 to 5 still sends the intent, with blank values.
        String orgID = "";
        String managerName = "";
        String curstr = "";
        // The position must index the list that matches selectedIndex, which is the list the
        // adapter was built from.
        switch(activity.selectedIndex) {
            case 0:
                // toString throws if either key is missing from the row map.
                managerName = ((Map) activity.todayList.get(position)).get("managerName").toString();
                orgID = ((Map) activity.todayList.get(position)).get("orgID").toString();
                // curstr is the period label for cases 0 to 5: today, yesterday, this week, last
                // week, this month and this semester.
                curstr = "今天";
                break;
            case 1:
                managerName = ((Map) activity.yesterdayList.get(position)).get("managerName").toString();
                orgID = ((Map) activity.yesterdayList.get(position)).get("orgID").toString();
                curstr = "昨天";
                break;
            case 2:
                managerName = ((Map) activity.weekList.get(position)).get("managerName").toString();
                orgID = ((Map) activity.weekList.get(position)).get("orgID").toString();
                curstr = "本周";
                break;
            case 3:
                managerName = ((Map) activity.preWeekList.get(position)).get("managerName").toString();
                orgID = ((Map) activity.preWeekList.get(position)).get("orgID").toString();
                curstr = "上周";
                break;
            case 4:
                managerName = ((Map) activity.monthList.get(position)).get("managerName").toString();
                orgID = ((Map) activity.monthList.get(position)).get("orgID").toString();
                curstr = "本月";
                break;
            case 5:
                managerName = ((Map) activity.termList.get(position)).get("managerName").toString();
                orgID = ((Map) activity.termList.get(position)).get("orgID").toString();
                curstr = "本学期";
                break;
        }

        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), SignControlDetailActivity.class);
        intent.putExtra("orgID", orgID);
        intent.putExtra("managerName", managerName);
        intent.putExtra("curstr", curstr);
        // type is the index counted from one, so last week (index 3) is sent as "4".
        intent.putExtra("type", String.valueOf(activity.selectedIndex + 1));
        activity.startActivity(intent);
    }
}
