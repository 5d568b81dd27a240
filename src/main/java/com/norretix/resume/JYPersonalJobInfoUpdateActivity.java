/*
 * Form for editing a graduate's employment record. onCreate binds the views and pre-fills them
 * from FragmentJYJobInfo.instance.jobInfo. Coded fields keep their display name as text and their
 * code in the view tag. Tapping such a field or its icon goes through showOptions into
 * loadOptions, which either shows a cached OptionData or starts LoadOptionsTask; buildOptions,
 * reached through access$1300, turns the loaded OptionItem list into OptionData and calls
 * loadOptions again to cache and show it. submitForm validates the inputs in a fixed order, builds
 * a new JobInfo from tags and texts, and submitRequest sends it with SubmitTask4 behind a progress
 * dialog.
 */
package com.norretix.resume;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import app.model.JobInfo;
import app.model.OptionItem;
import slidemenu.FragmentJYJobInfo;
import utility.DialogUtils;
import utility.NetworkUtils;

public class JYPersonalJobInfoUpdateActivity extends BaseActivity implements View.OnClickListener {
	Button returnButton, sendButton;
	TextView titleView;
	EditText graduateDestinationInput;
	EditText companyCodeInput;
	EditText companyNameInput;
	EditText companyNatureInput;
	EditText provinceInput;
	EditText cityInput;
	EditText industryInput;
	EditText jobCategoryInput;
	EditText salaryTypeInput;
	EditText salaryInput;
	EditText remarkInput;
	EditText regionInput;

	ImageView graduateIcon;
	ImageView companyNatureIcon;
	ImageView provinceIcon;
	ImageView cityIcon;
	ImageView industryIcon;
	ImageView jobCategoryIcon;
	ImageView salaryTypeIcon;
	ImageView regionIcon;

	/**
	 * Used only to pre-fill the form; submitForm builds a fresh JobInfo instead of changing this
	 * one.
	 */
	JobInfo jobInfo;
	

	/**
	 * Holds the dialog opened by submitRequest while SubmitTask4 runs.
	 */
	ProgressDialog progressDialog;
	/**
	 * Type codes 0–7, one per option list. loadOptions passes them to LoadOptionsTask as strings,
	 * and they come back as ints to buildOptions, so the values must stay distinct.
	 */
	int typeGraduate = 0, typeCompanyNature = 1, typeProvince = 2,
			typeCity = 3, typeRegion = 4;
	int typeIndustry = 5, typeJobCategory = 6, typeSalaryType = 7;
	/**
	 * Per-type option caches that start null. Once one is filled, later taps show the dialog at
	 * once without loading again.
	 */
	OptionData graduateOptions = null, companyNatureOptions = null,
			provinceOptions = null, cityOptions = null, regionOptions = null;
	OptionData industryOptions = null, jobCategoryOptions = null,
			salaryTypeOptions = null;
	
	
	/**
	 * Each picker's EditText and ImageView both register this activity, so either one opens the
	 * same list. Company code, company name, salary and remark are typed directly and get no click
	 * listener.
	 */
	private void initViews() {
		
		returnButton = (Button) findViewById(R.id.btnJYJIInfoReturn);
		returnButton.setOnClickListener(this);
		sendButton = (Button) findViewById(R.id.btnJYJIInfoSend);
		sendButton.setOnClickListener(this);
		graduateDestinationInput = (EditText) findViewById(R.id.etJYJIBYQX);
		graduateDestinationInput.setOnClickListener(this);
		companyCodeInput = (EditText) findViewById(R.id.etYJIDWZZJGDM);
		companyNameInput = (EditText) findViewById(R.id.etJYJIDWMCT);
		companyNatureInput = (EditText) findViewById(R.id.etJYJIDWXZT);
		companyNatureInput.setOnClickListener(this);
		provinceInput = (EditText) findViewById(R.id.etJYJIDWSZDTPro);
		provinceInput.setOnClickListener(this);
		cityInput = (EditText) findViewById(R.id.etJYJIDWSZDTCity);
		cityInput.setOnClickListener(this);
		regionInput = (EditText) findViewById(R.id.etJYJIDWSZDTRegion);
		regionInput.setOnClickListener(this);
		industryInput = (EditText) findViewById(R.id.etJYJIDWHY);
		industryInput.setOnClickListener(this);
		jobCategoryInput = (EditText) findViewById(R.id.etJYJIGZZWLB);
		jobCategoryInput.setOnClickListener(this);
		salaryTypeInput = (EditText) findViewById(R.id.etJYJISalaryT);
		salaryTypeInput.setOnClickListener(this);
		salaryInput = (EditText) findViewById(R.id.etJYJISalary);
		remarkInput = (EditText) findViewById(R.id.etJYJIBZT);
		this.titleView = (TextView) findViewById(R.id.tvJYJIInfoTitle);
		
		graduateIcon = (ImageView) findViewById(R.id.imgJYJIBYQX);
		graduateIcon.setOnClickListener(this);
		companyNatureIcon = (ImageView) findViewById(R.id.imgJYJIDWXZT);
		companyNatureIcon.setOnClickListener(this);
		provinceIcon = (ImageView) findViewById(R.id.imgJYJIDWSZDTPro);
		provinceIcon.setOnClickListener(this);
		cityIcon = (ImageView) findViewById(R.id.imgJYJIDWSZDTCity);
		cityIcon.setOnClickListener(this);
		regionIcon = (ImageView) findViewById(R.id.imgJYJIDWSZDTRegion);
		regionIcon.setOnClickListener(this);
		industryIcon = (ImageView) findViewById(R.id.imgJYJIDWHY);
		industryIcon.setOnClickListener(this);
		jobCategoryIcon = (ImageView) findViewById(R.id.imgJYJIGZZWLB);
		jobCategoryIcon.setOnClickListener(this);
		salaryTypeIcon = (ImageView) findViewById(R.id.imgJYJISalaryT);
		salaryTypeIcon.setOnClickListener(this);
	}
    /**
     * Passes null items, so loadOptions only looks up the cache and never overwrites it.
     */
    private void showOptions(int type){
    	this.loadOptions(type, null);
    }
    
    
    // Caches the given options for the type, then shows them or loads them first
    private void loadOptions(int type, OptionData items) {
		OptionData optionData = null;
		EditText input = null;
		String title = "";
		if (type == typeGraduate) {
			if (items != null)
				graduateOptions = items;
			title = "毕业去向";
			input = graduateDestinationInput;
			// Equivalent to assigning graduateOptions itself; null means the list has not been
			// loaded yet.
			optionData=graduateOptions!=null?graduateOptions:null;
			
		} else if (type == typeCompanyNature) {
			if (items != null)
				companyNatureOptions = items;
			title = "单位性质";
			input = companyNatureInput;
			optionData=companyNatureOptions!=null?companyNatureOptions:null;
		}	else if (type == typeProvince) {
			if (items != null)
				provinceOptions = items;
			title = "单位所在地省";
			input = provinceInput;
			optionData=provinceOptions!=null?provinceOptions:null;
		}
		else if (type == typeCity) {
			if (items != null)
				cityOptions = items;
			title = "单位所在地市";
			input = cityInput;
			optionData=cityOptions!=null?cityOptions:null;
		}
		else if (type == typeRegion) {
			if (items != null)
				regionOptions = items;
			title = "单位所在地区";
			input = regionInput;
			optionData=regionOptions!=null?regionOptions:null;
		}
		else if(type == typeIndustry){
			if (items != null)
				industryOptions = items;
			title = "行业性质";
			input = industryInput;
			optionData=industryOptions!=null?industryOptions:null;
		}
		else if(type == typeJobCategory){
			if (items != null)
				jobCategoryOptions = items;
			title = "工作职位";
			input = jobCategoryInput;
			optionData=jobCategoryOptions!=null?jobCategoryOptions:null;
		}
		else if(type == typeSalaryType){
			if (items != null)
				salaryTypeOptions = items;
			title = "工资类型";
			input = salaryTypeInput;
			optionData=salaryTypeOptions!=null?salaryTypeOptions:null;
		}
		// Example: the first tap on province finds provinceOptions null, so the task runs with
		// "2". buildOptions later calls loadOptions(2, data), which caches the data and opens the
		// dialog. An unknown type leaves input null, and nothing happens.
		if (optionData != null && input != null) {
			showOptionDialog(optionData, title, input);
		} else if (input != null) {
			new LoadOptionsTask(this).execute(String.valueOf(type));
		}
	}

	/**
	 * Static entry point that forwards the activity, item list and type to buildOptions.
	 */
	static void access$1300(JYPersonalJobInfoUpdateActivity activity, List items, int type) {
		activity.buildOptions(items, type);
	}

	private void submitRequest(JobInfo jobInfo) {
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在提交数据...");
		new SubmitTask4(this).execute(jobInfo);
	}
    
	/**
	 * A null list returns early, so no dialog opens and the cache stays empty. ids and names are
	 * parallel arrays indexed by list position, so three items give two arrays of length 3. An
	 * empty list still caches zero-length arrays and opens a dialog with no rows.
	 */
	void buildOptions(List items, int type) {
		OptionData optionData;
		if (items == null) {
			return;
		}
		optionData = new OptionData(this);
		optionData.ids = new String[items.size()];
		optionData.names = new String[items.size()];
		for (int j = 0; j < items.size(); j++) {
			optionData.ids[j] = ((OptionItem) items.get(j)).id;
			optionData.names[j] = ((OptionItem) items.get(j)).name;
		}
		this.loadOptions( type, optionData);
	}
	
	/**
	 * Each picker field gets the name as text and the code as tag. Because submitForm reads the
	 * codes from the tags, a pre-filled record can be submitted without reopening any picker.
	 * Company name, salary, remark and orgCode get text only.
	 */
	private void fillForm() {
		if (jobInfo != null) {
			graduateDestinationInput.setText(jobInfo.graduationYear);
			graduateDestinationInput.setTag(jobInfo.graduationYearCode);
			
			remarkInput.setText(jobInfo.remark);
			industryInput.setText(jobInfo.companyIndustry);
			industryInput.setTag(jobInfo.companyIndustryCode);
			companyNameInput.setText(jobInfo.companyName);
			cityInput.setText(jobInfo.secondSite);
			cityInput.setTag(jobInfo.secondSiteId);
			provinceInput.setText(jobInfo.firstSite);
			provinceInput.setTag(jobInfo.firstSiteId);
			regionInput.setText(jobInfo.thirdSite);
			regionInput.setTag(jobInfo.thirdSiteId);
			companyNatureInput.setText(jobInfo.companyProperty);
			companyNatureInput.setTag(jobInfo.companyPropertyCode);
			jobCategoryInput.setText(jobInfo.jobType);
			jobCategoryInput.setTag(jobInfo.jobTypeCode);
			salaryInput.setText(jobInfo.salary);
			salaryTypeInput.setText(jobInfo.salaryTypeName);
			salaryTypeInput.setTag(jobInfo.salaryType);
			companyCodeInput.setText(jobInfo.orgCode);
		}
	}
    
    /**
     * Checks network first. sendButton is disabled during validation and re-enabled before each
     * early return. The required order is destination, company name, nature, industry, job
     * category, salary type, then salary; the first missing one shows its toast. Province, city,
     * region, company code and remark are optional.
     */
    private void submitForm(){
    	hideKeyboard();
    	if (!NetworkUtils.checkNetworkOrToast(this)) {
			return;
		}
    	JobInfo info = null;
		String graduateDestination = "", companyNature = "", province = "", city = "", region = "", industry = "", jobCategory = "", salaryType = "", salary = "",companyCode="",
		companyName="",remark="";

		sendButton.setClickable(false);
		// The tag, not the visible text, decides whether a destination was chosen, so text with no
		// code attached fails this check.
		graduateDestination = graduateDestinationInput.getTag() == null ? ""
				: graduateDestinationInput.getTag().toString();
		if (graduateDestination.trim().length() == 0) {
			this.showToast(graduateDestinationInput, "请选择毕业去向!");
			sendButton.setClickable(true);
			return;
		}
		
		companyCode=this.companyCodeInput.getText().toString().trim();
		companyName=this.companyNameInput.getText().toString().trim();
		if(companyName.length()==0){
			this.showToast(companyNameInput, "请填写单位名称!");
			sendButton.setClickable(true);
			return;
		}
		
		companyNature = companyNatureInput.getTag() == null ? ""
				: companyNatureInput.getTag().toString();
		if (companyNature.trim().length() == 0) {
			this.showToast(companyNatureInput, "请选择单位性质!");
			sendButton.setClickable(true);
			return;
		}

	
		// Location codes are not validated; an unset location is sent as "".
		province = this.provinceInput.getTag() == null ? ""
				: provinceInput.getTag().toString();
		city = cityInput.getTag() == null ? "" : cityInput.getTag().toString();
		region = this.regionInput.getTag() == null ? ""
				: regionInput.getTag().toString();
		industry = this.industryInput.getTag() == null ? ""
				: industryInput.getTag().toString();
		if (industry.trim().length() == 0) {
			this.showToast(industryInput, "请选择单位行业性质!");
			sendButton.setClickable(true);
			return;
		}
		jobCategory = this.jobCategoryInput.getTag() == null ? ""
				: jobCategoryInput.getTag().toString();
		if (jobCategory.trim().length() == 0) {
			this.showToast(jobCategoryInput, "请选择工作职位!");
			sendButton.setClickable(true);
			return;
		}
		salaryType = this.salaryTypeInput.getTag() == null ? ""
				: salaryTypeInput.getTag().toString();
		if (salaryType.trim().length() == 0) {
			this.showToast(salaryTypeInput, "请选择工资类型!");
			sendButton.setClickable(true);
			return;
		}
		 salary=this.salaryInput.getText().toString().trim();
		if(salary.length()==0){
			this.showToast(salaryInput, "请填写工资!");
			sendButton.setClickable(true);
			return;
		}
		
		remark=this.remarkInput.getText().toString().trim();


		// From here both buttons stay unclickable; this method does not re-enable them once the
		// request is handed to submitRequest.
		this.returnButton.setClickable(false);
		// Each coded field stores both its code, taken from the tag, and its display name, taken
		// from the trimmed text.
		info = new JobInfo();
		info.graduationYearCode=graduateDestination;
		info.graduationYear=this.graduateDestinationInput.getText().toString().trim();
		info.orgCode=companyCode;
		info.companyName=companyName;
		info.companyPropertyCode=companyNature;
		info.companyProperty=this.companyNatureInput.getText().toString().trim();
		info.firstSiteId=province;
		info.secondSiteId=city;
		info.thirdSiteId=region;
		info.firstSite=this.provinceInput.getText().toString().trim();
		info.secondSite=this.cityInput.getText().toString().trim();
		info.thirdSite=this.regionInput.getText().toString().trim();
		info.companyIndustryCode=industry;
		info.companyIndustry=this.industryInput.getText().toString().trim();
		info.jobTypeCode=jobCategory;
		info.jobType=this.jobCategoryInput.getText().toString().trim();
		info.salaryType=salaryType;
		info.salaryTypeName=this.salaryTypeInput.getText().toString().trim();
		info.salary=salary;
		info.remark=remark;
		
		this.submitRequest(info);
    }
    
    /**
     * Hides the soft keyboard for each input's window token in turn, with flags 0.
     */
    private void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(
				this.graduateDestinationInput.getWindowToken(), 0);
		inputManager
				.hideSoftInputFromWindow(this.remarkInput.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(this.industryInput.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(this.companyNameInput.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(this.cityInput.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(this.provinceInput.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(this.regionInput.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(this.companyNatureInput.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(this.jobCategoryInput.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(this.salaryInput.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(this.salaryTypeInput.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(this.companyCodeInput.getWindowToken(), 0);
	}
	
	protected void showToast(View view, String... tips) {

		// Only the first message is shown, as a long toast.
		Toast.makeText(this, tips[0], Toast.LENGTH_LONG).show();
	}
    
	public void showOptionDialog(OptionData items, String title,
			final EditText field) {
		// The dialog rows are the names array, which shares its index order with items.ids. The
		// field, items and names all go to OptionClickListener, which handles the chosen row.
		final String[] list = items.names;

		// Any exception thrown while building or showing the dialog is caught and ignored, leaving
		// no dialog on screen.
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
					.setIcon(R.drawable.logo)
					.setTitle(title)
					.setNegativeButton("取消",
							new CancelClickListener4(
									this))
					.setItems(list, new OptionClickListener(this, field,items,list));
			builder.show();
		} catch (Exception e) {
		}
	}
    
	@Override
	public void onClick(View view){
		hideKeyboard();
		switch(view.getId()){
		case R.id.btnJYJIInfoReturn:
			hideKeyboard();
			this.finish();
			break;
		case R.id.btnJYJIInfoSend:
			hideKeyboard();
			this.submitForm();
			break;
		case R.id.imgJYJIBYQX:
		case R.id.etJYJIBYQX:
			this.showOptions(typeGraduate);
			break;
		case R.id.imgJYJIDWXZT:
		case R.id.etJYJIDWXZT:
			this.showOptions(typeCompanyNature);
			break;
		case R.id.imgJYJIDWSZDTPro:
		case R.id.etJYJIDWSZDTPro:
			this.showOptions(typeProvince);
			break;
		case R.id.imgJYJIDWSZDTCity:
		case R.id.etJYJIDWSZDTCity:
			this.showOptions(typeCity);
			break;	
		case R.id.imgJYJIDWSZDTRegion:
		case R.id.etJYJIDWSZDTRegion:
			this.showOptions(typeRegion);
			break;
		case R.id.imgJYJIDWHY:
		case R.id.etJYJIDWHY:
			this.showOptions(typeIndustry);
			break;
		case R.id.imgJYJIGZZWLB:
		case R.id.etJYJIGZZWLB:
			this.showOptions(typeJobCategory);
			break;	
		case R.id.imgJYJISalaryT:
		case R.id.etJYJISalaryT:
			this.showOptions(typeSalaryType);
			break;
		default:break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jy_personal_job_info_update);
        initViews();
        // When there is no fragment instance, jobInfo stays null and fillForm leaves the form
        // empty.
        if(FragmentJYJobInfo.instance != null)
        this.jobInfo = FragmentJYJobInfo.instance.jobInfo;
        this.fillForm();
        
        
    }
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		this.hideKeyboard();
	}
}
