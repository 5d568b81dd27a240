/*
 * Adds the user's location choice to the activity's locations list when the dialog is confirmed,
 * skipping any id already in the list. It reads selectedLocation and selectedChildLocation, which
 * must be set first. It then refreshes the list and disables the add button once maxChoices is
 * reached.
 */
package com.norretix.resume;

import android.content.DialogInterface;

import app.model.OptionItem;

class AddSelectedItemDialogListener
implements DialogInterface.OnClickListener
{
	AddSelectedItemDialogListener(JYMyResumeExUpdateActivity jyMyResumeExUpdateActivity)
	{
		this.activity=jyMyResumeExUpdateActivity;
	}

	final JYMyResumeExUpdateActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// newItem stays null when nothing is chosen or the choice is already listed, so nothing is
		// added.
		OptionItem newItem = null;
		// 如果选中了，先看看是不是没有下一级，如果没有下一级就先看是保存二级还是一级
		if (this.activity.selectedChildLocation != null)
		{
			// Id "-1" means there is no sub-level, so the parent selectedLocation is stored
			// instead of the child.
			if (this.activity.selectedChildLocation.id.equals("-1"))
			{
				// 没有下一级，先检查二级是否存在
				boolean flag = false;
				for (int i = 0; i < this.activity.locations.size(); i++)
				{
					OptionItem curOptionItem = this.activity
							.locations.get(i);
					if (curOptionItem.id
							.equals(this.activity.selectedLocation.id))
					{
						flag = true;
						break;
					}
				}
				if (flag == false)
				{
					// 当前一级列表中不存在二级
					newItem = this.activity.selectedLocation;
				}
			} else
			{
				boolean flag = false;
				for (int i = 0; i < this.activity.locations.size(); i++)
				{
					OptionItem curOptionItem = this.activity
							.locations.get(i);
					if (curOptionItem.id
							.equals(this.activity.selectedChildLocation.id))
					{
						flag = true;
						break;
					}
				}
				if (flag == false)
				{
					// 当前工作地点列表中没有选中的子工作地点，需要保存子工作地点
					newItem = this.activity.selectedChildLocation;
				}
			}
			// 判断是否已经保存，如果没有保存则进行保存
			if (newItem != null)
			{
				// The button is disabled only when the new size equals maxChoices exactly.
				this.activity.locations.add(newItem);
				this.activity.refreshLocations();
				// 如果列表项个数等于允许的最大个数，就将新增按钮disable
				if (this.activity.locations.size() == this.activity
						.maxChoices)
					this.activity.locationButton.setEnabled(false);
			}
		}
		// Dismissed whether or not anything was added.
		dialog.dismiss();
	}
}
