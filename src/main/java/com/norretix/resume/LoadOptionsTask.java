/*
 * Loads the choices for one selection field off the main thread and passes them to the job-info
 * screen. The field kind arrives as a numeric string in params[0]. fetchOptions matches it against
 * the activity's type fields and calls the matching StudentApi lookup, or builds a fixed
 * salary-type list. The parsed kind is kept in optionType so that onOptionsLoaded can tell
 * buildOptions which field the list belongs to.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import app.api.StudentApi;
import app.model.ApiConstants;
import app.model.LeaveTypeConst;
import app.model.OptionItem;

class LoadOptionsTask extends AsyncTask<String, String, Object> {
	private int optionType;
	final JYPersonalJobInfoUpdateActivity activity;

	LoadOptionsTask(JYPersonalJobInfoUpdateActivity activity) {
		this.activity = activity;
	}

	protected List fetchOptions(String params[]) {
		List result = null;
		try {
			String typeStr = params[0];
			// Parsed before any matching, so a non-numeric string throws here, is caught below,
			// and yields a null result.
			optionType = Integer.parseInt(typeStr);
			// City lists are children of the site id in the province input's tag, and region lists
			// are children of the city input's tag, so that tag must be set first. These tags are
			// read here on the background thread.
			if (typeStr.equals(String.valueOf(activity.typeGraduate)))
				result = StudentApi.getByqxdm();
			else if (typeStr.equals(String.valueOf(activity.typeCompanyNature)))
				result = StudentApi.getDwxzdm();
			else if (typeStr.equals(String.valueOf(activity.typeProvince)))
				result = StudentApi.getAllSite();
			else if (typeStr.equals(String.valueOf(activity.typeCity)))
				result = StudentApi.getChildrenSite(activity.provinceInput
						.getTag().toString());
			else if (typeStr.equals(String.valueOf(activity.typeRegion)))
				result = StudentApi.getChildrenSite(activity.cityInput
						.getTag().toString());
			else if (typeStr.equals(String.valueOf(activity.typeIndustry)))
				result = StudentApi.getAllIndustry();
			else if (typeStr.equals(String.valueOf(activity.typeJobCategory)))
				result = StudentApi.getGzzwlbdm();
			else if (typeStr.equals(String.valueOf(activity.typeSalaryType))) {
				// Fixed two-entry list built from local constants
				List list = new ArrayList();
				OptionItem item = new OptionItem();
				item.name = ApiConstants.MONTHLY_SALARY;
				item.id = LeaveTypeConst.CODE_1;
				list.add(item);
				item = new OptionItem();
				item.name = ApiConstants.YEARLY_SALARY;
				item.id = LeaveTypeConst.CODE_2;
				list.add(item);
				result = list;
			}
		} catch (Exception ex) {
		}
		return result;
	}

	protected void onProgress(String params[]) {
	}

	protected void onOptionsLoaded(List result) {
		super.onPostExecute(result);
		// A null result, from an unknown kind or a failed lookup, builds nothing.
		if (result != null)
			activity.buildOptions(result, optionType);
	}

	@Override
	protected Object doInBackground(String... params) {
		return fetchOptions(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onOptionsLoaded((List) result);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		onProgress(values);
	}
}
