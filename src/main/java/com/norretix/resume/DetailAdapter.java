/*
 * Builds one list row per sign-in task held in the detail activity's list. Each row shows the
 * task's name, time window, signed count, unsigned count and signed percentage. Rows are recycled:
 * a new view is inflated only when the list supplies none, and the holder kept in its tag is
 * reused after that.
 */
package com.norretix.resume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.holder.ImageFiveTextHolder;
import app.model.ClassSignIn;

import java.text.DecimalFormat;
import java.util.List;

class DetailAdapter extends BaseAdapter {
	
	public DetailAdapter(SignManageDetailActivity activity,
			Context context) {
		this.activity = activity;
		// Holds the activity's list itself, so the row count and rows follow whatever that list
		// holds when the view asks again.
		this.signList = activity.signList;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.signList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ImageFiveTextHolder iatHolder;
        // The first use of a row inflates the layout and caches its five views in a holder, so
        // recycled rows skip the findViewById lookups.
        if (view == null) {
        	iatHolder = new ImageFiveTextHolder();
            view = this.inflater.inflate(R.layout.sign_manage_detail_list,
                    null);
            
            iatHolder.icon = (ImageView) view.findViewById(R.id.imgSignMngDetView);
            iatHolder.title = (TextView) view
                    .findViewById(R.id.tvSignMngDetLstTitle);
            iatHolder.author = (TextView) view
                    .findViewById(R.id.tvSignMngDetLstTime);
            iatHolder.date = (TextView) view
                    .findViewById(R.id.tvSignMngDetLstSigned);
            iatHolder.views = (TextView) view
                    .findViewById(R.id.tvSignMngDetLstUnSign);
            
            iatHolder.summary = (TextView) view
                    .findViewById(R.id.tvSignMngDetLstPercent);
            view.setTag(iatHolder);
        } else {
        	iatHolder = (ImageFiveTextHolder) view.getTag();
        }

        // The cast assumes every element is a ClassSignIn, and the signed and unsigned counts are
        // set as text exactly as they are stored.
        ClassSignIn sign = (ClassSignIn) this.signList.get(position);

        iatHolder.title.setText(sign.taskName);
        iatHolder.author.setText("签到时间："+sign.executeDate+"  "+sign.beginTime+" 到 "+sign.endTime);
        iatHolder.date.setText(sign.signinCount);// 已签人数
        iatHolder.views.setText(sign.unsigninCount);// 未签人数
        // 计算签到百分比
        double percent = 0;
        // If either count fails to parse, the catch leaves the percentage at 0. A total of 0 also
        // leaves it at 0, which avoids a division by zero.
        try {
            int signed = Integer.parseInt(sign.signinCount);
            int unsigned = Integer.parseInt(sign.unsigninCount);
            int total = signed + unsigned;
            if (total > 0) {
                // For example, 3 signed and 1 unsigned gives 3 / 4 = 0.75, which the pattern below
                // shows as "75.00%".
                percent = Integer.parseInt(sign.signinCount) * 1.0 / total;
            }

        } catch (Exception ex) {

        }
        // The percent pattern multiplies by 100 and keeps two decimals, so 0 shows as "0.00%".
        DecimalFormat df = new DecimalFormat("0.00%");

        iatHolder.summary.setText(df.format(percent));

        return view;
	}

	private LayoutInflater inflater;

	final SignManageDetailActivity activity;
	final List signList;
}
